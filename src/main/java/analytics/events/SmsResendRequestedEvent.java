/*
 * Defines a parameterless analytics event with the fixed name sms_resend_requested.
 */
package analytics.events;

import kotlin.collections.MapsKt;

public final class SmsResendRequestedEvent extends AnalyticsEvent2 {

    public SmsResendRequestedEvent() {
        super("sms_resend_requested", MapsKt.emptyMap());
    }

}
