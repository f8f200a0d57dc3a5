/*
 * Signals that no network connection was available, with a default message.
 */
package com.obvolia.android.data.network.exceptions

open class NetworkUnavailableException(error: String = "network unavailable") :
    RuntimeException(error)
