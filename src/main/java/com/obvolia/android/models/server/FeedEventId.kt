/*
 * Names which action hit which entity; Gson gives null for an unknown enum code.
 */
package com.obvolia.android.models.server

import com.google.gson.annotations.SerializedName as c_2

data class FeedEventId(
    val action: FeedAction?,
    val entity: FeedEntity?,
    @c_2("entity_id") val entityId: FeedEntityId
)
