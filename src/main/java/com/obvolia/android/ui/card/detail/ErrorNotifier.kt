/*
 * Logs each Throwable it receives at debug level on the given Timber tree, with no further
 * handling.
 */
package com.obvolia.android.ui.card.detail

import timber.log.Timber

internal class ErrorNotifier(private val logger: Timber.Tree) : (Throwable) -> Unit {

    fun reportError(e: Throwable) {
        logger.d(e)
    }

    override fun invoke(e: Throwable) {
        reportError(e)
    }
}
