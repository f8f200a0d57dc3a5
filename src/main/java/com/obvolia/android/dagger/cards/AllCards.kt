/*
 * Declares a memberless marker annotation whose runtime retention keeps it readable by reflection.
 */
package com.obvolia.android.dagger.cards

@Retention(AnnotationRetention.RUNTIME)
annotation class AllCards
