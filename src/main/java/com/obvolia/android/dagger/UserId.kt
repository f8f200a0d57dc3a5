/*
 * Dagger qualifier; a binding and its injection point must both carry it to match.
 */
package com.obvolia.android.dagger

import javax.inject.Qualifier

@Retention(AnnotationRetention.RUNTIME)
@Qualifier
annotation class UserId
