/*
 * Closed set of actions; Login holds a country code, phone and SMS code.
 */
package com.obvolia.android.models.beagle

sealed interface BeagleAction {

    data class Login(
        val countryCode: Int,
        val phone: String,
        val smsCode: Int
    ) : BeagleAction
}
