package com.obvolia.android.dagger

import javax.inject.Scope
import kotlin.annotation.AnnotationRetention.RUNTIME

/**
 * Chat image Dagger2 scope
 *
 */
@Scope
@Retention(RUNTIME)
annotation class ChatImageScope
