package com.obvolia.android.models.server

import ye.c_2

/**
 * A FeedExtra carrying only the closed flag, with no card id.
 */
class CardCloseExtra(
    @c_2("is_closed")
    val isClosed: Boolean
) : FeedExtra()
