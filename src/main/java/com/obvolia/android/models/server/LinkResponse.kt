/*
 * Server reply carrying one url, usable wherever AllFilesInterface is expected.
 */
package com.obvolia.android.models.server

import com.google.gson.annotations.SerializedName as ColumnName

data class LinkResponse(
    @ColumnName("url")
    val url: String
) : AllFilesInterface
