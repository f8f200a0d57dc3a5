package com.obvolia.android.dagger.tabs

import app.domain.CardTabsOrderInteractor as PribeRelOrderInteractor
import app.domain.CardTabsOrderInteractor as PribeRelOrderSource
import dagger.Binds
import dagger.Module

@Module
interface PribeRelOrderModule {

    /**
     * Requests for PribeRelOrderInteractor are served by PribeRelOrderSource. Unscoped here.
     */
    @Binds
    fun bindPribeRelOrderInteractor(interactor: PribeRelOrderSource): PribeRelOrderInteractor
}
