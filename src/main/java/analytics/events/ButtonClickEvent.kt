package analytics.events

/**
 * Button presses, logged under the snake_case form of the class name.
 */
sealed class ButtonClickEvent(name: String) : AnalyticsEvent2(name) {
    class BackPressed : ButtonClickEvent("back_pressed")
}
