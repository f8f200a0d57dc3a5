package com.obvolia.android.dagger.tabs

import priberel.PribeRelOrderInteractor
import priberel.PribeRelOrderSource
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
