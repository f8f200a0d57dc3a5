/*
 * Describes one plan as read from JSON: its price in a currency per interval, user and data
 * limits, a save figure, an archive flag and a payment backend.
 */
package com.obvolia.android.models.server

import com.google.gson.annotations.SerializedName as c_2

/**
 * Currency, interval and paymentBackend are plain strings, so the server can send any value.
 */
data class PlanObjectResponse(
    @c_2("id")
    var id: String,
    @c_2("name")
    var name: String,
    @c_2("price")
    var price: Long,
    @c_2("currency")
    var currency: String,
    @c_2("interval")
    var interval: String,
    @c_2("user_limit")
    var userLimit: Int,
    @c_2("data_limit")
    var dataLimit: Int,
    @c_2("save")
    var save: Int,
    @c_2("is_archived")
    var isArchived: Boolean,
    @c_2("payment_backend")
    var paymentBackend: String
)
