/*
 * Login data for a phone number and its code, as a LoginData subtype.
 */
package com.obvolia.android.models.domain

data class PhoneLoginData(
    val phone: String,
    val code: String
): LoginData()
