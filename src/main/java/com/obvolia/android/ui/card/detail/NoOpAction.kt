/*
 * A singleton whose invoke does nothing, for slots requiring a () -> Unit.
 */
package com.obvolia.android.ui.card.detail

internal object NoOpAction : () -> Unit {

    fun doNothing() {
        // intentionally empty
    }

    override fun invoke() {
        doNothing()
    }
}
