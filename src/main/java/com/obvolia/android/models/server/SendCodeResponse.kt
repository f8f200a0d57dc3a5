/*
 * Gson maps the server's "wait" key into this single-value reply.
 */
package com.obvolia.android.models.server

import com.google.gson.annotations.SerializedName as c_2

data class SendCodeResponse(
    @c_2("wait")
    val wait: Long,
)
