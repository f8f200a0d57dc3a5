/*
 * Gson-mapped metadata for a url: response status, mime type, page text, an optional self-hosted
 * file and an Open Graph block.
 */
package com.obvolia.android.models.server

import com.google.gson.annotations.SerializedName as c_2

data class ServerLinkInfo(
    val url: String,
    @c_2("response_status")
    val responseStatus: Int,
    @c_2("mime_type")
    val mime: String?,
    val title: String?,
    val description: String?,
    val icon: String?,
    val selfhost: ServerLinkInfoFile?,
    val og: ServerLinkOpenGraph?
)
