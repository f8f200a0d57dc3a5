/*
 * Dagger scope annotation; a component annotated with it keeps one instance per marked binding.
 */
package com.obvolia.android.dagger

import javax.inject.Scope

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class ScheduleScope
