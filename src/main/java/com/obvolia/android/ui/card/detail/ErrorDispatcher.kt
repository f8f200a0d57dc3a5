package com.obvolia.android.ui.card.detail

import wy.a_2

/**
 * Hands every throwable to logger.d and does nothing else; it never rethrows.
 */
internal class ErrorDispatcher(private val logger: a_2.b_2) : (Throwable) -> Unit {

    fun reportError(e: Throwable) {
        logger.d(e)
    }

    override fun invoke(e: Throwable) {
        reportError(e)
    }
}
