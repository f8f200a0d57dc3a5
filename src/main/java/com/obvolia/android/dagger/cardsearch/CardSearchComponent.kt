/*
 * Declares a fragment-scoped interface whose single method injects a CardSearchFragment.
 */
package com.obvolia.android.dagger.cardsearch

import com.obvolia.android.dagger.FragmentScope
import com.obvolia.android.ui.cardsearch.CardSearchFragment

@FragmentScope
interface CardSearchComponent {

    fun inject(fragment: CardSearchFragment)
}
