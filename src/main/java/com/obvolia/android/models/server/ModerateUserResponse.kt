package com.obvolia.android.models.server

import serialization.ColumnName

/**
 * Server reply to a moderate-user call; only "code" is mapped.
 */
data class ModerateUserResponse(
    @field:ColumnName("code")
    val code: String,
)
