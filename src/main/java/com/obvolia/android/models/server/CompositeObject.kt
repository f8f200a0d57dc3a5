/*
 * Bundles messages, their parent messages, chats and users into one notification entity. plus
 * merges two bundles so results can be added up, and notificationId comes from the first message's
 * chat.
 */
package com.obvolia.android.models.server

import com.obvolia.android.models.db.UserModel
import com.obvolia.android.models.push.INotificationEntity
import com.google.gson.annotations.SerializedName as ColumnName

data class CompositeObject(
    @ColumnName("parent_messages") val parentMessages: List<MessageServerModel> = emptyList(),
    val messages: List<MessageServerModel> = emptyList(),
    val chats: List<ServerChat> = emptyList(),
    val users: Set<UserModel> = emptySet()
) : INotificationEntity {
    /**
     * parentMessages is not checked, so a bundle that holds only parent messages counts as empty.
     */
    fun isEmpty() = messages.isEmpty() and chats.isEmpty() and users.isEmpty()

    /**
     * Lists are joined in order. Chats drop equal duplicates and users merge as a set, but
     * messages can repeat.
     */
    operator fun plus(composite: CompositeObject) = CompositeObject(
        parentMessages = parentMessages + composite.parentMessages,
        messages = messages + composite.messages,
        chats = (chats + composite.chats).distinct(),
        users = users + composite.users,
    )

    val firstMessage get() = messages.firstOrNull()

    /**
     * If the first message is in chat 42, the result is 42; with no messages it is 0.
     */
    override val notificationId: Long
        get() = firstMessage?.chatId ?: 0
}
