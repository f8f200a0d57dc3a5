/*
 * Wires authentication and logout. The LogoutManager built here is fed the user, profile, auth,
 * sequence and organization stores, the database, notifications, analytics and a bus. It is
 * exposed as CleanRepository and in turn handed to AuthDelegateImpl together with the router and
 * Context.
 */
package com.obvolia.android.dagger.app

import android.content.Context
import androidx.core.app.NotificationManagerCompat
import app.navigation2.AppRouter
import app.settings.AuthStore
import app.settings.OrganizationStore
import app.settings.ProfileStore
import app.settings.SequenceStore
import app.settings.UserSettingsStore
import app.bus.ScreenController
import background.ServiceProvider
import com.obvolia.android.data.db.TgzDatabase
import dagger.Module
import dagger.Provides
import session.CleanRepository
import session.LogoutManager
import app.analytics.AnalyticStore

@Module
class AuthNetworkModule {

    /**
     * Depends on the CleanRepository binding below, so building the auth delegate also builds a
     * LogoutManager with all its dependencies.
     */
    @Provides
    fun provideAuthDelegate(router: AppRouter, cleanRepository: CleanRepository, context: Context): app.auth2.AuthDelegate =
        app.auth2.AuthDelegateImpl(router, cleanRepository, context)

    /**
     * Arguments are positional: companyStore is passed before authStore, unlike the parameter
     * list. Keep the call matched to LogoutManager's constructor order when editing either.
     */
    @Provides
    fun provideCleanRepo(currentUserStore: UserSettingsStore,
                         authStore: AuthStore,
                         companyStore: ProfileStore,
                         serviceProvider: ServiceProvider,
                         webSocketBus: ScreenController,
                         notificationManager: NotificationManagerCompat,
                         db: TgzDatabase,
                         analyticStore: AnalyticStore,
                         syncStore: SequenceStore,
                         organizationStore: OrganizationStore): session.CleanRepository =
            LogoutManager(currentUserStore, companyStore, authStore, serviceProvider, webSocketBus, notificationManager, db, analyticStore, syncStore, organizationStore)
}
