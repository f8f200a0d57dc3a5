/*
 * Defines a parameterless analytics event with the fixed name sms_requested.
 */
package analytics.events;

import kotlin.collections.MapsKt;

public final class SmsRequestedEvent extends AnalyticsEvent2 {

    public SmsRequestedEvent() {
        super("sms_requested", MapsKt.emptyMap());
    }

}
