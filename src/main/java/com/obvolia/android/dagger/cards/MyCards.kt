/*
 * Declares a memberless annotation kept at runtime, so reflection can see it.
 */
package com.obvolia.android.dagger.cards

@Retention(AnnotationRetention.RUNTIME)
annotation class MyCards
