/*
 * Both subclasses log "sms_code_entered" and differ only in the "valid" parameter, which
 * booleanToYesNo produces.
 */
package analytics.events

import app.extensions.booleanToYesNo

sealed class SmsCodeEvent(valid: Boolean) : AnalyticsEvent2("sms_code_entered",
    mapOf("valid" to booleanToYesNo(valid))) {
    class SmsCodeEnteredValidEvent : SmsCodeEvent(true)
    class SmsCodeEnteredInvalidEvent : SmsCodeEvent(false)
}
