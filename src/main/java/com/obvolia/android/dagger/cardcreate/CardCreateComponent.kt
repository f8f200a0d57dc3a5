/*
 * Dagger subcomponent, scoped to @CardCreateScope, that injects the card creation fragment and two
 * related fragments. Listing no modules, it relies on the parent graph and @Inject constructors.
 */
package com.obvolia.android.dagger.cardcreate

import com.obvolia.android.dagger.CardCreateScope
import com.obvolia.android.ui.card.create.CardCreateFragment
import com.obvolia.android.ui.card.create.rendanex.CardCreateRendaNexFragment
import com.obvolia.android.ui.card.create.rendanex.CardCreateRendaNexTabsFragment
import dagger.Subcomponent

@CardCreateScope
@Subcomponent(

)
interface CardCreateComponent {

    fun inject(fragment: CardCreateFragment)
    fun inject(fragment: CardCreateRendaNexFragment)
    fun inject(fragment: CardCreateRendaNexTabsFragment)

}
