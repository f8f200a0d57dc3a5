/*
 * Carries the ids of deleted messages, read from the JSON key deleted_message_ids.
 */
package com.obvolia.android.models.server

import com.google.gson.annotations.SerializedName as c_2

data class DeleteMessagesModel(
    @c_2("deleted_message_ids") val ids: List<Long>
)
