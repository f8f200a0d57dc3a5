package analytics

import analytics.events.AnalyticsEvent2
import analytics.events.BottomTab

/**
 * A tap on a tab of the main bottom bar, logged with the tab's parameter name.
 */
class BottomTabEvent(tab: BottomTab) : AnalyticsEvent2("bottom_tab", mapOf("tab" to tab.parameterName))
