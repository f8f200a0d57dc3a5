/*
 * A plain runtime exception carrying only a message string.
 */
package com.obvolia.android.data.network.exceptions

class UnexpectedError(message: String) : RuntimeException(message)
