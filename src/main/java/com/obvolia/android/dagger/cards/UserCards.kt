/*
 * Declares a runtime-retained marker annotation with no members or targets.
 */
package com.obvolia.android.dagger.cards

@Retention(AnnotationRetention.RUNTIME)
annotation class UserCards
