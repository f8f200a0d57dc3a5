/*
 * Immutable snapshot of the socket lifecycle kept by SocketIo.
 */
package com.obvolia.android.data.background.socket

data class SocketState constructor(
    val isOpen: Boolean = false,
    val isOpening: Boolean = false,
    val requestClose: Boolean = false,
    val enabled: Boolean = true
) {
    /**
     * Computed per instance; enabled false makes it false, so open() does nothing.
     */
    val isIdle = !isOpen && !isOpening && enabled
}
