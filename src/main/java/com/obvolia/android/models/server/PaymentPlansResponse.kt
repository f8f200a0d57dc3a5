/*
 * Models the payment plans reply, which has a basic plan id and a Stripe public key.
 */
package com.obvolia.android.models.server

import com.google.gson.annotations.SerializedName as c_2

/**
 * Because plans is typed Any, Gson fills it with generic maps or lists, not a plan model.
 */
data class PaymentPlansResponse(
    @c_2("basic_plan_id")
    val basicPlanId: String,
    @c_2("stripe_public_key")
    val stripePublicKey: String,
    @c_2("plans")
    val plans: Any
)
