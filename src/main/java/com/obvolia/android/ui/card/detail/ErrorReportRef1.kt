/*
 * Sends every Throwable it receives to the Timber forest's error log.
 */
package com.obvolia.android.ui.card.detail

import timber.log.Timber

internal class ErrorReportRef1(private val logger: Timber.Forest) : (Throwable) -> Unit {
    override fun invoke(p1: Throwable) = logger.e(p1)
}
