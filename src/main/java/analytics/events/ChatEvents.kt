package analytics.events

/**
 * The events that MessageRepository logs when a message send ends, split by the chat's kind: a
 * private chat or any other. ChatClosed follows a stored send, ChatOpened a failed one.
 */
sealed class ChatOpened(name: String) : AnalyticsEvent2(name) {
    class Private : ChatOpened("chat_opened_private")
    class Other : ChatOpened("chat_opened_other")
}

sealed class ChatClosed(name: String) : AnalyticsEvent2(name) {
    class Private : ChatClosed("chat_closed_private")
    class Other : ChatClosed("chat_closed_other")
}
