/*
 * Function value that logs any Throwable it receives at error level through the given
 * Timber.Forest.
 */
package com.obvolia.android.ui.card.detail

import timber.log.Timber

internal class ErrorReportingFunction(
    private val receiver: Timber.Forest
) : (Throwable) -> Unit {

    override operator fun invoke(throwable: Throwable) {
        receiver.e(throwable)
    }
}
