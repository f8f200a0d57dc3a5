/*
 * Displays phone numbers in international format. Any text that is set is parsed with the device's
 * current country as the region for numbers written without a country code, and text that cannot
 * be parsed is shown as given.
 */
package com.obvolia.android.ui.views

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import app.extensions.isNougatOrLater as hasLocaleList
import io.michaelrocks.libphonenumber.android.NumberParseException
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil
import timber.log.Timber

class PhoneTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
): TextView(context, attrs) {

    /**
     * The country of the primary locale, for example "US" for en_US. It is read through the locale
     * list on Nougat and later, and through the deprecated single locale before that.
     */
    private val regionCode: String = if (hasLocaleList()) {
        resources.configuration.locales[0].country
    } else {
        @Suppress("DEPRECATION") resources.configuration.locale.country
    }

    private val phoneUtil = PhoneNumberUtil.createInstance(context)
    override fun setText(text: CharSequence?, type: BufferType?) {
        // Shows the raw text first, so it stays on screen if parsing fails.
        super.setText(text, type)
        try {
            // Not yet initialized while the superclass constructor sets the initial text
            this.phoneUtil?.let {
                val number = it.parse(text, this.regionCode)
                number?.let {
                    val formattedNumber = this.phoneUtil.format(number, PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL)
                    formattedNumber?.let {
                        // Calling super skips this override, so the formatted text is not parsed
                        // again.
                        super.setText(formattedNumber, type)
                    }
                }
            }
        } catch (e: NumberParseException) {
            // The unformatted text set above remains on screen.
            Timber.e(e)
        }
    }
}
