/*
 * A sealed base with no members; its subclasses must be in this package and module.
 */
package com.obvolia.android.models.domain

sealed class NetworkState
