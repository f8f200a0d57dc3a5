package com.obvolia.android.dagger

import android.content.Context
import app.auth.AuthInteractor
import app.auth.AuthService
import app.data.AppRepository
import app.messaging.MessageActions
import app.bus.ScreenController
import app.settings.AuthStore
import app.settings.OrganizationStore
import analytics.events.AnalyticsVisitor
import auth.AuthRepository
import auth.AuthRepositoryImpl
import dagger.Module
import dagger.Provides
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import session.CleanRepository

/**
 * Common Dagger2 authentication module
 */
@Module
class CommonAuthModule {

    /**
     * Authentication interactor provider
     */
    @Provides
    fun provideIAuthInteractor(
        cleanRepository: CleanRepository,
        authRepository: AuthRepository,
        backgroundRepository: MessageActions,
        organizationStore: OrganizationStore,
        webSocketBus: ScreenController,
        userRepository: AppRepository
    ): AuthService =
        AuthInteractor(
            userRepository,
            backgroundRepository,
            organizationStore,
            authRepository,
            cleanRepository,
            webSocketBus
        )

    /**
     * Authentication repository provider
     * @param authStore: Authorization storage
     * @param retrofit: Retrofit provider
     * @param client: HTTP client
     * @param analyticsManager: Analytical manager
     * @param context: Application context
     */
    @Provides
    fun provideIAuthRepository(
        authStore: AuthStore,
        retrofit: Retrofit,
        @AuthClient client: OkHttpClient,
        analyticsManager: AnalyticsVisitor,
        context: Context
    ): AuthRepository =
        AuthRepositoryImpl(
            authStore,
            retrofit,
            client,
            analyticsManager,
            context
        )
}
