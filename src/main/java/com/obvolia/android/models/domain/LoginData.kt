/*
 * Sealed base type whose subclasses must sit in this package and module.
 */
package com.obvolia.android.models.domain

sealed class LoginData {
}
