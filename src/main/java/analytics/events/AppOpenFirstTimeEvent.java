/*
 * Defines a fixed analytics event named app_open_first_time that carries no parameters.
 */
package analytics.events;

import kotlin.collections.MapsKt;

public final class AppOpenFirstTimeEvent extends AnalyticsEvent2 {

    public AppOpenFirstTimeEvent() {
        super("app_open_first_time", MapsKt.emptyMap());
    }
}
