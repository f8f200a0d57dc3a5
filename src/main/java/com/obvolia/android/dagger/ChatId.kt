package com.obvolia.android.dagger

import javax.inject.Qualifier
import kotlin.annotation.AnnotationRetention.RUNTIME

/**
 * Chat ID Dagger2 qualifier
 *
 */
@Qualifier
@Retention(RUNTIME)
annotation class ChatId
