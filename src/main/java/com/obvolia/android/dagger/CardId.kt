package com.obvolia.android.dagger

import javax.inject.Qualifier
import kotlin.annotation.AnnotationRetention.RUNTIME

/**
 * Card ID Dagger2 qualifier
 *
 */
@Qualifier
@Retention(RUNTIME)
annotation class CardId
