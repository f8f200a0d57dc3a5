/*
 * Wraps a payment token, which is read or written under the JSON key token.
 */
package com.obvolia.android.models.server

import com.google.gson.annotations.SerializedName as c_2

data class PaymentTokenModel(
    @c_2("token") val paymentToken: String
)
