/*
 * Gson fills users from the JSON "users" key, and the list may be null.
 */
package com.obvolia.android.models.server.kpi

import com.google.gson.annotations.SerializedName as ColumnName

data class KpiResponse(
    @ColumnName("users")
    val users: List<KpiUserData>?
)
