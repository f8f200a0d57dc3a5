/*
 * Fragment-scoped subcomponent with no modules and no builder, declaring injection for the sync
 * screen, the main pager and the cards bottom sheet.
 */
package com.obvolia.android.dagger.main

import com.obvolia.android.dagger.FragmentScope
import com.obvolia.android.ui.login.view.SyncFragment
import com.obvolia.android.ui.main.view.MainPagerFragment
import app.velvelix.CardsMainBottomSheetFragment
import dagger.Subcomponent

@FragmentScope
@Subcomponent(modules = [])
interface MainComponent {

    fun inject(fragment: SyncFragment)
    fun inject(fragment: MainPagerFragment)
    fun inject(fragment: CardsMainBottomSheetFragment)
}
