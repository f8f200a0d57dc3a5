package analytics.events

/**
 * Sign-up and invitation events, logged under the snake_case form of the class name.
 */
sealed class AnalyticsEvent3(name: String) : AnalyticsEvent2(name) {
    class CopyLinkClicked : AnalyticsEvent3("copy_link_clicked")
    class InviteLinkClickEvent : AnalyticsEvent3("invite_link_click_event")
    class ShareLinkClicked : AnalyticsEvent3("share_link_clicked")
}
