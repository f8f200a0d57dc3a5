/*
 * Gson reads attachments, links and an iterkey; absent keys leave those fields null.
 */
package com.obvolia.android.models.server

import com.google.gson.annotations.SerializedName as c_2

data class AttachmentListResponse(
        @c_2("attachments") val attachments: List<FileModel>? = null,
        @c_2("links") val links: List<LinkResponse>? = null,
        @c_2("iterkey") val iterkey: String?
)
