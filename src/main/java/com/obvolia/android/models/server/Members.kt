/*
 * Pairs nullable user and group id lists, serialized under their property names.
 */
package com.obvolia.android.models.server

data class Members(
    val users: List<Long>?,
    val groups: List<Long>?
)
