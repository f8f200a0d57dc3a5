package app.selection

/**
 * The one message that the next sent text answers.
 */
class ReplyMessageAction(val messageId: Long) : Selection(false) {
    override fun getSelectedIds(): List<Long> = listOf(messageId)
}
