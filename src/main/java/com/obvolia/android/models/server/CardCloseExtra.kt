/*
 * FeedExtra subclass carrying a card's is_closed flag for Gson.
 */
package com.obvolia.android.models.server

import com.google.gson.annotations.SerializedName as c_2

class CardCloseExtra(
    @c_2("is_closed")
    val isClosed: Boolean
) : FeedExtra()
