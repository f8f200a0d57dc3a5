package com.obvolia.android.dagger

import javax.inject.Qualifier

/**
 * Marks the OkHttpClient that carries the client credentials (OkHttpModule.provideAuthClient).
 */
@Retention(AnnotationRetention.RUNTIME)
@Qualifier
annotation class AuthClient
