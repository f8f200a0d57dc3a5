package app.selection

/**
 * The one message that the input edits: the send sends its new text for this message.
 */
class EditMessageAction(val messageId: Long) : Selection(false) {
    override fun getSelectedIds(): List<Long> = listOf(messageId)
}
