package app.chip

/**
 * Which one-time hints the card screen shows with the card: the status hint on the steps, the
 * chat hint on the messages button, and the attachment hint. CardDetailPresenter sets at most one.
 */
data class CardInfo(
    val showStatusTooltip: Boolean,
    val showChatTooltip: Boolean,
    val showAttachmentTooltip: Boolean
)
