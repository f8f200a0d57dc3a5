/*
 * Turns system events in a chat, such as invites, removals, task changes and subtask changes, into
 * one line of formatted text. The delegate inflates element_system_message and binds by casting
 * each item to MessageItem. The holder picks a string resource and its arguments from the message
 * type, then HTML-encodes the arguments. It fills the template and shows the parsed HTML in a
 * single TextView. Any type that no branch checks falls through to the attachment-removed text.
 */
package app.chat.messages

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.adapter.model.AdapterDelegate
import app.adapter.model.ListItem3
import app.adapters.ChatInteractionCallbacks
import app.adapters.MessageItem
import app.extensions.formatDate
import app.extensions.formatDayMonthTime
import app.extensions.formatDuration
import app.extensions.fromHtml
import app.extensions.inflateView
import app.extensions.statusLabelRes
import net.obvolia.android.R.id as IdResources
import com.obvolia.android.models.db.CardModel
import com.obvolia.android.models.db.MessageType
import net.obvolia.android.R

class SystemMessageDelegate(
    private val actionListener: ChatInteractionCallbacks
) : AdapterDelegate {
    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = parent.inflateView(R.layout.element_system_message)
        return SystemMessageViewHolder(view = view, actionListener = actionListener)
    }

    /**
     * The payload is ignored, so every bind rebuilds the whole text from the item.
     */
    override fun bindViewHolder(
        holder: RecyclerView.ViewHolder,
        item: ListItem3,
        payload: ListItem3?
    ) {
        (holder as SystemMessageViewHolder).bindText(item as MessageItem)
    }


    class SystemMessageViewHolder(
        view: View,
        private val actionListener: ChatInteractionCallbacks
    ) : RecyclerView.ViewHolder(view) {
        private val textView: TextView = view.findViewById(IdResources.text)


        fun bindText(item: MessageItem) {
            actionListener.onCopy(item.id)
            // formatId and formatArgs are vals with no initial value, so every branch must assign
            // both before the shared formatting step at the end, or the code will not compile.
            val formatId: Int
            val formatArgs: Array<String?>

            // Most branches pass the acting user's fullName as the first argument, while the
            // subtask branches pass firstName. Nullable extras are passed on as null arguments and
            // are never dereferenced.
            if (item.type == MessageType.SYSTEM_USER_INVITE) {
                formatId = R.string.system_message_user_invited
                formatArgs = arrayOf(item.user.fullName, item.extra.user?.fullName)
            } else if (item.type == MessageType.SYSTEM_USER_REMOVE) {
                // The id comparison tells a user leaving apart from a user removed by someone
                // else. If extra.user is null the ids are not equal, so the removed-by-other text
                // is used with a null second argument.
                if (item.extra.user?.id == item.user.id) {
                    formatId = R.string.system_message_user_remove_self
                    formatArgs = arrayOf(item.user.fullName)
                } else {
                    formatId = R.string.system_message_user_removed
                    formatArgs = arrayOf(item.user.fullName, item.extra.user?.fullName)
                }
            } else if (item.type == MessageType.CARD_ARCHIVED) {
                formatId = R.string.system_message_card_archived
                formatArgs = arrayOf(item.user.fullName)
            } else if (item.type == MessageType.CARD_UNARCHIVED) {
                formatId = R.string.system_message_card_unarchived
                formatArgs = arrayOf(item.user.fullName)
            } else if (item.type == MessageType.TASK_ACCEPTED) {
                formatId = R.string.system_message_task_accepted
                formatArgs = arrayOf(item.user.fullName)
            } else if (item.type == MessageType.TASK_BLOCKED) {
                // A reason that is null, empty or only whitespace selects the shorter template.
                // Otherwise the reason becomes the second argument. The rejected and declined
                // branches below use the same rule.
                if (item.extra.reason.isNullOrBlank()) {
                    formatId = R.string.system_message_task_blocked
                    formatArgs = arrayOf(item.user.fullName)
                } else {
                    formatId = R.string.system_message_task_blocked_reason
                    formatArgs = arrayOf(item.user.fullName, item.extra.reason)
                }
            } else if (item.type == MessageType.TASK_UNBLOCKED) {
                formatId = R.string.system_message_task_unblocked
                formatArgs = arrayOf(item.user.fullName)
            } else if (item.type == MessageType.TASK_REJECTED) {
                if (item.extra.reason.isNullOrBlank()) {
                    formatId = R.string.system_message_task_rejected
                    formatArgs = arrayOf(item.user.fullName)
                } else {
                    formatId = R.string.system_message_task_rejected_reason
                    formatArgs = arrayOf(item.user.fullName, item.extra.reason)
                }
            } else if (item.type == MessageType.TASK_DECLINED) {
                if (item.extra.reason.isNullOrBlank()) {
                    formatId = R.string.system_message_task_declined
                    formatArgs = arrayOf(item.user.fullName)
                } else {
                    formatId = R.string.system_message_task_declined_reason
                    formatArgs = arrayOf(item.user.fullName, item.extra.reason)
                }
            } else if (item.type == MessageType.TASK_ASSIGNED) {
                formatId = R.string.system_message_task_assigned
                // joinToString uses its default ", " separator and calls toString on each element,
                // so two assignees A and B become "A, B". A null list gives a null argument.
                formatArgs =
                    arrayOf(item.user.fullName, item.extra.assignees?.joinToString())
            } else if (item.type == MessageType.TASK_UNASSIGNED) {
                formatId = R.string.system_message_task_unassigned
                formatArgs =
                    arrayOf(item.user.fullName, item.extra.removedAssignees?.joinToString())
            } else if (item.type == MessageType.TASK_SET_DUE_DATE) {
                // Null and 0L both count as an unset date, for the start and for the end.
                val periodStart = item.extra.fromDate
                val periodEnd = item.extra.dueDate
                // (start missing, end missing)
                val dueDatePair =
                    (periodStart == null || periodStart == 0L) to (periodEnd == null || periodEnd == 0L)
                // If the start is set and the end is 0, the pair is false to true, so the text is
                // the "from" template around the formatted start. A start of 0 with an end gives
                // only the formatted end. Both set gives "start - end". The else case means both
                // are missing; dateStr then goes unused, because the removed template is chosen
                // below.
                val dateStr = when (dueDatePair) {
                    false to false ->
                        "${periodStart?.let(::formatDayMonthTime)} - ${periodEnd?.let(::formatDayMonthTime)}"
                    true to false ->
                        periodEnd?.let(::formatDayMonthTime)
                    false to true ->
                        itemView.context.getString(R.string.task_component_period_of_execution_from,
                            periodStart?.let(::formatDayMonthTime))
                    else -> null
                }

                // Repeats the both-missing test so that clearing both dates shows a removal
                // message instead of a due-date text with no date.
                if ((periodStart == null || periodStart == 0L) && (periodEnd == null || periodEnd == 0L)) {
                    formatId = R.string.system_message_task_due_date_removed
                    formatArgs = arrayOf(item.user.fullName)
                } else {
                    formatId = R.string.system_message_task_set_due_date
                    formatArgs = arrayOf(item.user.fullName, dateStr)
                }
            } else if (item.type == MessageType.TASK_SET_ESTIMATION_DATE) {
                formatId = R.string.system_message_task_set_estimation_date
                // The estimation is formatted by formatDuration with the holder's context. A null
                // estimation leaves the argument null.
                formatArgs = arrayOf(item.user.fullName, item.extra.estimation?.let {
                    formatDuration(it, itemView.context)
                })
            } else if (item.type == MessageType.CARD_STATUS_UPDATED) {
                formatId = R.string.system_message_card_status_updated
                // A title in extra takes priority. Only when the title is null is the raw status
                // mapped to a label with the ASSIGNEE role. If both are null, the status argument
                // stays null.
                var status: String? = item.extra.title
                if (status == null) {
                    item.extra.status?.let {
                        status = itemView.context.getString(
                            statusLabelRes(it, CardModel.Role.ASSIGNEE)
                        )
                    }
                }
                formatArgs = arrayOf(item.user.fullName, status)
            } else if (item.type == MessageType.TASK_SET_BOARD) {
                formatId = R.string.system_message_task_set_board
                formatArgs = arrayOf(item.user.fullName, item.extra.columnTitle)
            }  else if (item.type == MessageType.TASK_APPROVED) {
                formatId = R.string.system_message_task_approved
                formatArgs = arrayOf(item.user.fullName)
            } else if (item.type == MessageType.CARD_ATTACHMENT_ADD) {
                formatId = R.string.system_message_card_attachment_added
                formatArgs = arrayOf(item.user.fullName, item.extra.attachmentAdded)
            } else if (item.type == MessageType.SUBTASK_ADDED) {
                formatId = R.string.system_message_card_subtask_added_plain
                formatArgs = arrayOf(item.user.firstName, item.extra.title)
            } else if (item.type == MessageType.SUBTASK_COMPLETED) {
                formatId = R.string.system_message_card_subtask_completed
                formatArgs = arrayOf(item.user.firstName, item.extra.title)
            } else if (item.type == MessageType.SUBTASK_UNCOMPLETED) {
                formatId = R.string.system_message_card_subtask_uncompleted
                formatArgs = arrayOf(item.user.firstName, item.extra.title)
            } else if (item.type == MessageType.SUBTASK_REMOVED) {
                formatId = R.string.system_message_card_subtask_removed_plain
                formatArgs = arrayOf(item.user.firstName, item.extra.title)
            } else if (item.type == MessageType.SUBTASK_DECLINED) {
                formatId = R.string.system_message_card_subtask_declined
                formatArgs = arrayOf(item.user.firstName, item.extra.title)
            } else if (item.type == MessageType.SUBTASK_ASSIGNED) {
                formatId = R.string.system_message_card_subtask_assigned
                formatArgs = arrayOf(
                    item.user.firstName,
                    item.extra.assignees?.joinToString(),
                    item.extra.title
                )
            } else if (item.type == MessageType.SUBTASK_UNASSIGNED) {
                formatId = R.string.system_message_card_subtask_unassigned
                formatArgs = arrayOf(
                    item.user.firstName,
                    item.extra.assignees?.joinToString(),
                    item.extra.title
                )
            } else if (item.type == MessageType.SUBTASK_SET_DUE_DATE) {
                // Uses the same start and end pairing as the task due-date branch, so dateStr is
                // built the same way.
                val periodStart = item.extra.fromDate
                val periodEnd = item.extra.dueDate
                // (start missing, end missing)
                val dueDatePair =
                    (periodStart == null || periodStart == 0L) to (periodEnd == null || periodEnd == 0L)
                val dateStr = when (dueDatePair) {
                    false to false ->
                        "${periodStart?.let(::formatDayMonthTime)} - ${periodEnd?.let(::formatDayMonthTime)}"
                    true to false ->
                        periodEnd?.let(::formatDayMonthTime)
                    false to true ->
                        itemView.context.getString(R.string.task_component_period_of_execution_from,
                            periodStart?.let(::formatDayMonthTime))
                    else -> null
                }
                // A non-zero previous due date chooses between the template that shows a change
                // from the old date and the template for a first due date.
                val subtaskDueDate = item.extra.previousDueDate

                // Order matters here. Clearing both dates wins even when a previous due date
                // exists. If the end is set and the previous date is set, the text shows the old
                // date through formatDate and then the new dateStr. If the end is set and there is
                // no previous date, the add template is used.
                if ((periodStart == null || periodStart == 0L) && (periodEnd == null || periodEnd == 0L)) {
                    formatId = R.string.system_message_card_subtask_remove_due_date
                    formatArgs = arrayOf(item.user.fullName, item.extra.title)
                } else if (subtaskDueDate != null && subtaskDueDate != 0L) {
                    formatId = R.string.system_message_card_subtask_set_due_date_to
                    formatArgs = arrayOf(
                        item.user.firstName,
                        item.extra.title,
                        item.extra.previousDueDate?.formatDate(),
                        dateStr
                    )
                } else {
                    formatId = R.string.system_message_card_subtask_add_due_date
                    formatArgs = arrayOf(item.user.fullName, item.extra.title, dateStr)
                }
            } else if (item.type == MessageType.SUBTASK_SET_ESTIMATION_DATE) {
                formatId = R.string.system_message_card_subtask_set_time_estimate
                formatArgs = arrayOf(item.user.fullName, item.extra.title, item.extra.estimation?.let {
                    formatDuration(it, itemView.context)
                })
            }
            else {
                // This is the fallback for every type not checked above, and all such types render
                // with the attachment-removed template.
                formatId = R.string.system_message_card_attachment_removed
                formatArgs = arrayOf(item.user.fullName, item.extra.attachmentRemoved)
            }
            // Arguments are HTML-encoded because the result is parsed as HTML. For example "A<b>&"
            // becomes "A&lt;b&gt;&amp;", so user text cannot inject markup. Null arguments stay
            // null.
            val encodedArgs = formatArgs.map { it?.let { arg -> TextUtils.htmlEncode(arg) } }.toTypedArray()
            // The spread operator passes the encoded array as varargs, and getString formats them
            // into the template's placeholders. The template's own markup is kept, while markup
            // inside the arguments is already escaped.
            val htmlText = itemView.context.getString(formatId, *encodedArgs)
            // fromHtml turns the template's tags into styled text and decodes the entities, so
            // escaped user text is displayed as written rather than parsed as markup.
            val formattedText = htmlText.fromHtml()
            textView.text = formattedText
        }
    }
}
