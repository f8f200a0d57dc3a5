/*
 * Declares a fragment-scoped interface with seven inject overloads, one per fragment type; Kotlin
 * picks the overload from the static type of the argument at the call site.
 */
package com.obvolia.android.dagger.cards

import app.cardactivity.AllCardsFragment
import app.priberel.TabFragment
import com.obvolia.android.dagger.FragmentScope
import app.cards6.CreatedByMeFragment
import evnetix.DraftFragment
import cards.favorite.ui.FavoriteFragment
import app.cards.myplan.MyPlanFragment
import app.inject.RepeatingFragment

@FragmentScope
interface CardsComponent {

    fun inject(fragment: TabFragment)
    fun inject(fragment: AllCardsFragment)
    fun inject(fragment: CreatedByMeFragment)
    fun inject(fragment: FavoriteFragment)
    fun inject(fragment: RepeatingFragment)
    fun inject(fragment: DraftFragment)
    fun inject(fragment: MyPlanFragment)
}
