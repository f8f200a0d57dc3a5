/*
 * Holds an organization's trial record as parsed from server JSON, with its limits and timestamps.
 */
package com.obvolia.android.models.server

import com.google.gson.annotations.SerializedName as c_2

/**
 * Every property is var, so the parsed object can be changed after deserialization.
 */
data class TrialResponse(
    @c_2("id") var id: Long,
    @c_2("org_id") var orgId: Long,
    @c_2("ends_at") var endsAt: Long,
    @c_2("started_at") var startedAt: Long,
    @c_2("notify_after") var notifyAfter: Long,
    @c_2("user_limit") var userLimit: Int
)
