/*
 * Account entry for a Beagle list, shown by its phone number as the title and carrying a country
 * code and SMS code.
 */
package com.obvolia.android.models.beagle

import com.pandulapeter.beagle.common.configuration.Text
import com.pandulapeter.beagle.common.configuration.toText
import com.pandulapeter.beagle.common.contracts.BeagleListItemContract

data class TestAccount(
    val countryCode: Int,
    val phone: String,
    val smsCode: Int
) : BeagleListItemContract {

    override val title: Text.CharSequence = phone.toText()
}
