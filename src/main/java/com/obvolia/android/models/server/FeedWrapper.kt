/*
 * A batch of feed events, with the current timestamp and an optional timestamp of the last event.
 */
package com.obvolia.android.models.server

import com.google.gson.annotations.SerializedName as c_2

data class FeedWrapper(
    val feed: List<FeedEvent>,
    @c_2("current_timestamp") val currentTimestamp: Long,
    @c_2("last_event_timestamp") val lastEventTimestamp: Long?
)
