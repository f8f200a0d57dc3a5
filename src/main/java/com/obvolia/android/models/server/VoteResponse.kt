/*
 * Gson reads a user id and an integer vote from JSON.
 */
package com.obvolia.android.models.server

import com.google.gson.annotations.SerializedName as ColumnName

data class VoteResponse (
    @ColumnName("user_id")
    val userId: Long,
    @ColumnName("vote")
    val vote: Int,
)
