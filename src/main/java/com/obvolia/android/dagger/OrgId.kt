/*
 * Declares a marker annotation whose retention lets reflection read it at runtime.
 */
package com.obvolia.android.dagger

@Retention(AnnotationRetention.RUNTIME)
annotation class OrgId
