/*
 * Scope annotation: marked bindings are cached once per NetworkComponent instance.
 */
package com.obvolia.android.dagger.network

import javax.inject.Scope
import kotlin.annotation.AnnotationRetention

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class NetworkScope
