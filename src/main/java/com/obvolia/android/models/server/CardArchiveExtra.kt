/*
 * FeedExtra subtype carrying only an archived flag, read from the is_archived key.
 */
package com.obvolia.android.models.server

import com.google.gson.annotations.SerializedName as c_2

class CardArchiveExtra(
    @c_2("is_archived")
    val isArchived: Boolean,
) : FeedExtra()
