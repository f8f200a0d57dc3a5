/*
 * Declares a marker annotation with no members, retained at runtime for reflection.
 */
package com.obvolia.android.dagger.cards

@Retention(AnnotationRetention.RUNTIME)
annotation class DirectUserCards
