package com.obvolia.android.models.server.kpi

import serialization.ColumnName

/**
 * users may be null, so callers need to handle both null and empty.
 */
data class KpiResponse(
    @ColumnName("users")
    val users: List<KpiUserData>?
)
