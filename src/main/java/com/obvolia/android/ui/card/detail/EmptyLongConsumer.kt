/*
 * Accepts a nullable Long, null included, and ignores it.
 */
package com.obvolia.android.ui.card.detail

internal object EmptyLongConsumer : (Long?) -> Unit {
    override fun invoke(p1: Long?) {}
}
