/*
 * Maps organization JSON fields to renamed properties: creator_name becomes creator, and the
 * nullable attachment becomes avatar.
 */
package com.obvolia.android.models.server

import com.google.gson.annotations.SerializedName as ColumnName

data class OrgInfoResponse(
    @field:ColumnName("id")
    val id: Long,
    @field:ColumnName("title")
    val title: String,
    @field:ColumnName("slug")
    val slug: String,
    @field:ColumnName("creator_name")
    val creator: String,
    @field:ColumnName("attachment")
    val avatar: FileAttachmentServer?,
)
