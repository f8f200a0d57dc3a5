/*
 * Decides which actions a selection of chat messages allows, and runs copy and delete on it. Each
 * method takes local message ids and returns an Rx Single or Completable. Most paths first load
 * MessageWithRelations through actionModeRepository.observeByKeys. The filter in updateAll
 * (successfully sent messages of listed types) feeds both the delete in observeAll and the
 * timespan check behind deleteAll. deleteAll tries the getChatStream flag first, then falls back
 * to chat-type rules in checkChatPermission. The private objects hold pure list checks, id mapping
 * and date sorting, used as method references.
 */
package app.chat6

import app.chat3.ChatDao
import app.clipboard.ClipboardStore as MessageStore
import app.data.AppRepository
import app.extensions.isMessageRecent
import app.extensions.formatWithPattern
import app.group5.GroupRepository
import app.organization2.ChatRepository
import com.obvolia.android.models.db.ChatModel
import com.obvolia.android.models.db.ChatType
import com.obvolia.android.models.db.GroupMember
import com.obvolia.android.models.db.MessageType
import com.obvolia.android.models.db.SendState
import com.obvolia.android.models.domain.GroupWithMembers
import com.obvolia.android.models.domain.MessageWithRelations
import io.reactivex.Completable
import io.reactivex.Single
import net.obvolia.android.R
import app.resources.ResourceManager
import java.text.SimpleDateFormat
import java.util.Locale

class MessageActions(
    private val chatId: Long,
    private val adminInteractor: ChatRepository,
    private val userRepository: AppRepository,
    private val actionModeRepository: MessageStore,
    private val resourceProvider: ResourceManager,
    private val messagesRepository: app.messages.MessageStore,
    private val chatRepository: ChatDao,
    private val groupRepository: GroupRepository,
) : ListActions {

    /**
     * Yields true only when exactly one id is given and its loaded message passes
     * CopyableRelationsCheck. Zero or several ids give false without reading the store.
     */
    override fun fetchFirst(ids: List<Long>): Single<Boolean> {
        return if (ids.size == 1) {
            actionModeRepository.observeByKeys(ids)
                .map(CopyableRelationsCheck::isCopyableRelations)
        } else {
            Single.just(false)
        }
    }

    /**
     * Loads the selection and keeps only what updateAll lets through. It maps that to server ids
     * and hands the list to messagesRepository.deleteMessages, and the Completable finishes when
     * that call does. Messages filtered out are not passed on.
     */
    override fun observeAll(selectedMessages: List<Long>): Completable {
        return updateAll(selectedMessages)
            .map(ServerIdMapper::toServerIds)
            .flatMapCompletable(messagesRepository::deleteMessages)
    }

    /**
     * The boolean from getChatStream decides first: true grants the action without reading any
     * message, false defers to checkChatPermission. An error from getChatStream itself is not
     * caught here.
     */
    override fun deleteAll(ids: List<Long>): Single<Boolean> {
        return adminInteractor.getChatStream()
            .flatMap { isOwner ->
                if (isOwner) {
                    Single.just(true)
                } else {
                    checkChatPermission(ids)
                }
            }
    }

    /**
     * Joins the selected messages, oldest first, into one text and passes it to
     * actionModeRepository.findByKey. A single message contributes only its body. With several,
     * each gets a sender header, and every body but the last ends in a newline. For example, two
     * messages give "A [01.02.23 10:05]:\nhi\nB [01.02.23 10:06]:\nok".
     */
    override fun observeCount(list: List<Long>): Completable {
        return actionModeRepository.observeByKeys(list)
            .toObservable()
            .map(DateSorter::sortByDate)
            .flatMapCompletable { sortedMessages ->
                val messageTextBuilder = StringBuilder()
                if (sortedMessages.size == 1) {
                    appendMessageBody(messageTextBuilder, sortedMessages[0], false)
                } else {
                    sortedMessages.forEachIndexed { index, relations ->
                        appendSenderHeader(messageTextBuilder, relations)
                        appendMessageBody(messageTextBuilder, relations, index != sortedMessages.lastIndex)
                    }
                }
                actionModeRepository.findByKey(messageTextBuilder.toString())
            }
    }

    /**
     * Every loaded message must be the current user's own, sent successfully, a plain message or
     * reply, and recent within canUpdateTimespan. An empty result yields true, because all() holds
     * for no elements.
     */
    override fun saveAll(ids: List<Long>): Single<Boolean> {
        // User and settings are read when saveAll is called, not when the Single is subscribed.
        val currentUserId = userRepository.getCurrentUser().id
        // Missing settings give a timespan of 0, which is passed to isMessageRecent unchanged.
        val updateTimespan = userRepository.getSettings()?.canUpdateTimespan ?: 0L

        return actionModeRepository.observeByKeys(ids)
            .map { messages ->
                messages.all { relations ->
                    val message = relations.message
                    message.userId == currentUserId &&
                            message.state == SendState.SUCCESS &&
                            listOf(MessageType.MESSAGE, MessageType.REPLY).contains(message.type) &&
                            message.isMessageRecent(updateTimespan)
                }
            }
    }

    /**
     * Returns only messages of the five listed types whose state is SUCCESS, in the order the
     * store gave them. CARD is accepted here but not by the two copyable checks.
     */
    override fun updateAll(selectedMessages: List<Long>): Single<List<MessageWithRelations>> {
        userRepository.getActiveOrganizationId()
        val copyableMessageTypes = listOf(
            MessageType.FORWARD,
            MessageType.REPLY,
            MessageType.MESSAGE,
            MessageType.ATTACHMENT,
            MessageType.CARD
        )

        return actionModeRepository.observeByKeys(selectedMessages)
            .map { messages ->
                messages.filter { msg ->
                    msg.message.type in copyableMessageTypes &&
                            msg.message.state == SendState.SUCCESS
                }
            }
    }

    /**
     * True when every loaded message is copyable; an empty list yields true.
     */
    override fun refreshAll(ids: List<Long>): Single<Boolean> {
        return actionModeRepository.observeByKeys(ids)
            .map(CopyableMessagesCheck::isCopyableMessages)
    }

    private fun appendMessageBody(builder: StringBuilder, relations: MessageWithRelations, newLine: Boolean): StringBuilder {
        // Forwards show the parent message's text and attachments show a fixed resource string;
        // every other type appends its own message.text.
        val messageText = when (relations.message.type) {
            MessageType.FORWARD -> relations.parentMessage?.message?.text
            MessageType.ATTACHMENT -> resourceProvider.getString(R.string.chat_image_attachment_text)
            else -> relations.message.text
        }
        builder.append(messageText)
        if (newLine) builder.append("\n")
        return builder
    }

    private fun appendSenderHeader(builder: StringBuilder, relations: MessageWithRelations): StringBuilder {
        // A missing user gives an empty name, so the header then starts directly with " [".
        builder.append(relations.user?.fullName.orEmpty())
            .append(" [")
            .append(relations.message.date.formatWithPattern(dateFormat))
            .append("]")
            .append(":\n")
        return builder
    }

    private fun checkChatPermission(ids: List<Long>): Single<Boolean> {
        // The ChatModel emitted here picks the rule. Group chats check the admin role, private and
        // card chats check age and authorship, and any other type denies. Any error in this chain
        // becomes false.
        return chatRepository.deleteMessages(chatId)
            .flatMap { chat ->
                when (chat.type) {
                    ChatType.GROUP -> groupRepository.getGroupWithMembers(chat.parentId)
                        .flatMap { group -> canDeleteInGroup(chat, group, ids) }
                    ChatType.PRIVATE, ChatType.CARD -> canDeleteByTimespan(chat, ids)
                    else -> Single.just(false)
                }
            }
            .onErrorReturnItem(false)
    }

    private fun canDeleteInGroup(model: ChatModel, members: GroupWithMembers, list: List<Long>): Single<Boolean> {
        // Admins pass without any message check; everyone else falls back to canDeleteByTimespan.
        val admins = members.groupMembers.filter { it.role == GroupMember.Role.ADMIN }
        val isAdmin = admins.any { it.userId == userRepository.getActiveOrganizationId() }
        return if (!isAdmin) canDeleteByTimespan(model, list) else Single.just(true)
    }

    private fun canDeleteByTimespan(model: ChatModel, list: List<Long>): Single<Boolean> {
        // Missing settings give a timespan of 0.
        val timespan = userRepository.getSettings()?.canDeleteTimespan ?: 0L
        // Works on the filtered list from updateAll, so unsent or other-type messages are dropped
        // before the check. If nothing remains the result is false, unlike the all()-based checks
        // elsewhere.
        return updateAll(list).map { messages ->
            messages.isNotEmpty() &&
                    messages.all { it.message.isMessageRecent(timespan) } &&
                    messages.all { it.message.userId == userRepository.getActiveOrganizationId() }
        }
    }

    private object CopyableMessagesCheck {
        fun isCopyableMessages(messages: List<MessageWithRelations>): Boolean {
            val copyableTypes = listOf(
                MessageType.MESSAGE,
                MessageType.REPLY,
                MessageType.FORWARD,
                MessageType.ATTACHMENT
            )
            return messages.all { msg ->
                msg.message.type in copyableTypes &&
                        msg.message.state == SendState.SUCCESS
            }
        }
    }

    private object CopyableRelationsCheck {
        fun isCopyableRelations(messages: List<MessageWithRelations>): Boolean {
            val copyableTypes = listOf(
                MessageType.MESSAGE,
                MessageType.REPLY,
                MessageType.FORWARD,
                MessageType.ATTACHMENT
            )
            return messages.all { msg ->
                msg.message.type in copyableTypes &&
                        msg.message.state == SendState.SUCCESS
            }
        }
    }

    private object ServerIdMapper {
        /**
         * Keeps the order and length of the input, so a null serverId stays as a null entry.
         */
        fun toServerIds(list: List<MessageWithRelations>): List<Long?> {
            return list.map { it.message.serverId }
        }
    }

    private object DateSorter {
        fun sortByDate(list: List<MessageWithRelations>): List<MessageWithRelations> {
            return list.sortedWith(DateComparator)
        }

        private object DateComparator : Comparator<MessageWithRelations> {
            override fun compare(o1: MessageWithRelations, o2: MessageWithRelations): Int {
                // Sorts ascending by date, so the oldest message comes first. sortedWith is
                // stable, so messages with equal dates keep the store's order.
                return compareValues(o1.message.date, o2.message.date)
            }
        }
    }

    companion object {
        /**
         * One formatter, built with the default locale when the class loads, is shared by every
         * instance for the header timestamps.
         */
        private val dateFormat = SimpleDateFormat("dd.MM.yy HH:mm", Locale.getDefault())
    }
}
