package analytics.events

import java.util.Locale

enum class BottomTab {
    FEED, CARD, CHAT, DIRECT, MY;

    /**
     * Computed once per constant from its enum name using the root locale, e.g.
     * FEED gives "feed".
     */
    val parameterName = name.lowercase(Locale.ROOT)
}
