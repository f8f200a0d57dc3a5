/*
 * Holds required and recommended version strings read from JSON keys.
 */
package com.obvolia.android.models.server

import com.google.gson.annotations.SerializedName as c_2

data class AppVersionsResponse(
        @c_2("required") val required: String,
        @c_2("recommended") val recommended: String
)
