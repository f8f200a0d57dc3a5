/*
 * Single shared network state value used when no connection exists.
 */
package com.obvolia.android.models.domain

object DisconnectedState: NetworkState()
