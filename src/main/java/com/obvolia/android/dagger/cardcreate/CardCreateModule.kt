/*
 * Binds CardCreateFacade as CardEditView and PrineTraStore as PrineTraView. Both are
 * @CardCreateScope, so any component installing this module must carry that scope and keeps one
 * instance of each.
 */
package com.obvolia.android.dagger.cardcreate

import app.prinetra.CardCreateFacade
import app.prinetra.CardEditView
import app.prinetra.PrineTraStore
import app.prinetra.PrineTraView
import com.obvolia.android.dagger.CardCreateScope
import dagger.Binds
import dagger.Module

@Module
abstract class CardCreateModule {

    @CardCreateScope
    @Binds
    abstract fun bindCreateInteractor(
        createInteractor: CardCreateFacade
    ): CardEditView

    @CardCreateScope
    @Binds
    abstract fun bindCreateSelectMembersInteractor(
        createSelectMembersInteractor: PrineTraStore
    ): PrineTraView

}
