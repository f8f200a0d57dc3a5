/*
 * Holds the single code string read from the JSON key "code".
 */
package com.obvolia.android.models.server

import com.google.gson.annotations.SerializedName as ColumnName

data class ModerateUserResponse(
    @field:ColumnName("code")
    val code: String,
)
