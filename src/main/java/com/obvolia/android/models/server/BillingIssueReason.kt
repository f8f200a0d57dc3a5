/*
 * Enumerates four billing issue reasons; Gson matches each constant by its lowercase snake_case
 * JSON value.
 */
package com.obvolia.android.models.server

import com.google.gson.annotations.SerializedName as c_2

enum class BillingIssueReason {
    @c_2("no_subscription")
    NO_SUBSCRIPTION,

    @c_2("downgraded")
    DOWNGRADED,

    @c_2("cancelled")
    CANCELLED,

    @c_2("unpaid")
    UNPAID
}
