/*
 * Connected network state, flagging whether the connection is Wi-Fi.
 */
package com.obvolia.android.models.domain

data class ConnectedState(val isWifi: Boolean): NetworkState()
