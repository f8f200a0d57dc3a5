/*
 * Maps snake_case JSON keys onto an access token, client URL, org and user ids, and auth key.
 */
package com.obvolia.android.models.server

import com.google.gson.annotations.SerializedName as c_2

data class AuthPluginResponse(
    @c_2("access_token")
    val accessToken: String,
    @c_2("client_url")
    val clientUrl: String,
    @c_2("org_id")
    val orgId: Long,
    @c_2("user_id")
    val userId: Long,
    @c_2("auth_key")
    val authKey: String
)
