/*
 * Carries the access and refresh tokens sent by the server, mapped from snake_case JSON keys.
 */
package com.obvolia.android.models.server

import com.google.gson.annotations.SerializedName as c_2

/**
 * expires has no SerializedName, so it binds to a JSON key with the same name.
 */
data class TokenModel(
    @c_2("access_token") val accessToken: String,
    @c_2("refresh_token") val refreshToken: String,
    val expires: Int,
    @c_2("token_type") val tokenType: String
)
