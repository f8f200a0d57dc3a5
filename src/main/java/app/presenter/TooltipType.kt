package app.presenter

/**
 * The hints shown once per user. AppPreferences keys each one's "shown" flag by its class's simple
 * name, so every hint is a class of its own.
 */
sealed interface TooltipType {
    object Attachment : TooltipType
    object Card : TooltipType
    object CardChat : TooltipType
    object CardStatusHint : TooltipType
    object CheckList : TooltipType
    object Follow : TooltipType
    object NotAssigneeHint : TooltipType
    object TeamTasks : TooltipType

    enum class TooltipTypes : TooltipType {
        TOOLTIP_ORG_TITLE
    }
}
