/*
 * Makes every request for IGroupInteractor resolve to GroupInteractor through Dagger.
 */
package com.obvolia.android.dagger.group

import dagger.Binds
import dagger.Module

@Module
interface GroupModule {

    @Binds
    fun provideGroupInteractor(interactor: GroupInteractor): IGroupInteractor
}
