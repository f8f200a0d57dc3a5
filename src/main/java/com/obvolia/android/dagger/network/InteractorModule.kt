/*
 * Binds interactor implementations to the interfaces that this graph and its children inject.
 * Because it is an interface holding only @Binds methods, Dagger needs no module instance.
 */
package com.obvolia.android.dagger.network

import app.presenter.NavigationHelper
import app.presenter.TooltipInteractorImpl
import app.organization3.OrganizationInteractor
import app.organization3.ProfileRepository
import app.sync4.MainInteractor
import app.sync4.NetworkSyncStatusSource
import app.sync4.SyncContactsInteractor
import app.sync4.SyncContactsInteractorImpl
import dagger.Binds
import dagger.Module

@Suppress("UNUSED")
@Module
interface InteractorModule {

    @Binds
    fun provideOrganizationInteractor(interactor: OrganizationInteractor): ProfileRepository

    /**
     * The only scoped binding here: one TooltipInteractorImpl is shared as NavigationHelper per
     * NetworkComponent.
     */
    @NetworkScope
    @Binds
    fun provideTooltipInteractor(interactor: TooltipInteractorImpl): NavigationHelper

    @Binds
    fun provideSyncContactsInteractor(interactor: SyncContactsInteractorImpl): SyncContactsInteractor

    @Binds
    fun provideSyncStatusInteractor(interactor: NetworkSyncStatusSource): MainInteractor
}
