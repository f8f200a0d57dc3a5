/*
 * Gson fills an upload server string and upload token from JSON.
 */
package com.obvolia.android.models.server

import com.google.gson.annotations.SerializedName as c_2

data class AttachmentCreateResponse(
        @c_2("upload_server") val uploadServer: String,
        @c_2("upload_token") val uploadToken: String
)
