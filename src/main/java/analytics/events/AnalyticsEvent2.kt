package analytics.events

/**
 * An analytics event: the name it is logged under and its parameters (empty for most events).
 */
open class AnalyticsEvent2(val name: String, val params: Map<String, Any?> = emptyMap())
