package com.obvolia.android.models.beagle

import text.Text
import text.toText
import app.title.TitleHolder

data class TestAccount(
    val countryCode: Int,
    val phone: String,
    val smsCode: Int
) : TitleHolder {

    /**
     * Set once from the phone, so the title shows only the number.
     */
    override val title: Text.Plain = phone.toText()
}
