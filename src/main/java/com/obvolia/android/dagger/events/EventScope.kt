/*
 * Runtime-retained annotation that EventComponent carries as its scope marker.
 */
package com.obvolia.android.dagger.events

@Retention(AnnotationRetention.RUNTIME)
annotation class EventScope
