/*
 * Server file record read by Gson, where missing fields keep their defaults (id -1, null url); it
 * is one of the AllFilesInterface types.
 */
package com.obvolia.android.models.server

import com.obvolia.android.models.db.MetaInfo
import com.google.gson.annotations.SerializedName as ColumnName

data class FileModel(
    @field:ColumnName("id")
    val id: Long = -1,
    @field:ColumnName("created")
    val created: Long = 0,
    @field:ColumnName("url")
    val url: String? = null,
    @field:ColumnName("meta")
    val meta: MetaInfo = MetaInfo(),
    @field:ColumnName("method_type")
    val methodType: String = "",
) : AllFilesInterface
