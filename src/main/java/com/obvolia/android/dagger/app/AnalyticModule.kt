/*
 * Supplies Firebase analytics and remote config and wraps them in the app's tracking and config
 * types. No provider is scoped, so each injection runs its method again. The Firebase getInstance
 * calls still return shared instances, but every wrapper is built anew.
 */
package com.obvolia.android.dagger.app

import android.content.Context
import app.analytics.AnalyticStore
import app.analytics.FirebaseUserTracker
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import app.remoteconfig.ConfigInteractor
import app.remoteconfig.RemoteConfigSync
import app.settings.AppSettings
import analytics.events.AnalyticsManagerImpl
import analytics.events.AnalyticsVisitor
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import dagger.Module
import dagger.Provides

@Module
class AnalyticModule {

    @Provides
    fun provideFirebaseAnalytics(context: Context): FirebaseAnalytics =
            FirebaseAnalytics.getInstance(context)

    @Provides
    fun provideFirebaseConfig(): FirebaseRemoteConfig =
            FirebaseRemoteConfig.getInstance().apply {
                // A 1-second minimum fetch interval lets fetches reach the server almost every
                // time instead of being answered from the cache.
                val configSettings = FirebaseRemoteConfigSettings.Builder()
                    .setMinimumFetchIntervalInSeconds(1L)
                    .build()
                // The settings are applied asynchronously, and the instance is returned before
                // that task finishes.
                setConfigSettingsAsync(configSettings)
            }

    @Provides
    fun provideConfigInteractor(remoteConfig: FirebaseRemoteConfig, appSettingsStore: AppSettings): ConfigInteractor =
            RemoteConfigSync(remoteConfig, appSettingsStore)

    @Provides
    fun provideStore(firebase: FirebaseAnalytics): AnalyticStore =
            FirebaseUserTracker(firebase)

    @Provides
    fun provideManager(firebase: FirebaseAnalytics): AnalyticsVisitor =
            AnalyticsManagerImpl(firebase)
}
