package com.obvolia.android.ui.card.detail

import timber.log.Timber as a_2

/**
 * Hands every throwable to logger.d and does nothing else; it never rethrows.
 */
internal class ErrorReporter(private val logger: a_2.Tree) : (Throwable) -> Unit {

    fun reportError(e: Throwable) {
        logger.d(e)
    }

    override fun invoke(e: Throwable) {
        reportError(e)
    }
}
