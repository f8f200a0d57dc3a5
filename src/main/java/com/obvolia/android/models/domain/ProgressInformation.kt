/*
 * Holds a from count and a total count, plus a done flag that defaults to false.
 */
package com.obvolia.android.models.domain

data class ProgressInformation(
    val from: Long,
    val total: Long,
    val isDone: Boolean = false
)
