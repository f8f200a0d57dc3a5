/*
 * Describes the server's reply to an upload: a status, an optional list of files, and an optional
 * code and message.
 */
package com.obvolia.android.models.server

import com.google.gson.annotations.SerializedName as c_2

/**
 * Only status is required; the other three fields are nullable and default to null.
 */
data class UploadModel (
    @c_2("status") val status: String,
    @c_2("data") val data: List<FileModel>? = null,
    @c_2("code") val code: String? = null,
    @c_2("message") val message: String? = null
)
