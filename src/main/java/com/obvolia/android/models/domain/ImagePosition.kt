/*
 * Immutable pair of a current position and a total count.
 */
package com.obvolia.android.models.domain

data class ImagePosition(val current: Int, val count: Int)
