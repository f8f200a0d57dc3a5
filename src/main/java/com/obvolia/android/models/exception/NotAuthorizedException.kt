/*
 * Declares an exception type that carries no message or cause of its own.
 */
package com.obvolia.android.models.exception

class NotAuthorizedException : Exception()
