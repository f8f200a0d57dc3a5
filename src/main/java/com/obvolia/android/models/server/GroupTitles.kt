/*
 * Pairs a group's chat id, read from key chat_id, with its title.
 */
package com.obvolia.android.models.server

import com.google.gson.annotations.SerializedName as ColumnName

data class GroupTitles(
    @ColumnName("chat_id")
    val id: Long,
    val title: String
)
