/*
 * Gson reads billing issue state, org id, plan name and optional trial data from snake_case JSON
 * keys.
 */
package com.obvolia.android.models.server

import com.google.gson.annotations.SerializedName as c_2

data class ActiveSubscription(
        @c_2("billing_issue") val billingIssue: Boolean,
        @c_2("billing_issue_reason") val billingIssueReason: BillingIssueReason?,
        @c_2("org_id") val orgId: Long,
        @c_2("plan") val plan: String,
        @c_2("trial_available") val trialAvailable: Boolean?,
        @c_2("plan_object") val planObject: PlanObjectResponse?,
        @c_2("trial") val trial: TrialResponse?
) {
    companion object {
        /**
         * Builds a new instance on each call with no billing issue, no trial available, org id 0,
         * an empty plan and every optional object null.
         */
        fun EMPTY() = ActiveSubscription(
                billingIssue = false,
                billingIssueReason = null,
                orgId = 0L,
                plan = "",
                trialAvailable = false,
                planObject = null,
                trial = null
        )
    }
}
