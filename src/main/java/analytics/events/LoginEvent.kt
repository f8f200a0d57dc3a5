package analytics.events

/**
 * Message and group actions of a signed-in user, logged under the snake_case form of the class name.
 */
sealed class LoginEvent(name: String) : AnalyticsEvent2(name) {
    class Attachment : LoginEvent("attachment")
    class Edit : LoginEvent("edit")
    class Forward : LoginEvent("forward")
    class Reply : LoginEvent("reply")
    class Send : LoginEvent("send")
    class Started : LoginEvent("started")
    class SubmitGroup : LoginEvent("submit_group")
    class UsersScreen : LoginEvent("users_screen")
}
