/*
 * Chat record parsed by Gson from the server, with snake_case keys renamed through the aliased
 * SerializedName annotation; the nullable fields may be missing from a payload.
 */
package com.obvolia.android.models.server

import com.obvolia.android.models.db.ChatType
import com.google.gson.annotations.SerializedName as c_2

data class ServerChat(
    val id: Long,
    val type: ChatType,
    val created: Long,
    @c_2("parent_id")
    val parentId: Long,
    @c_2("org_id")
    val orgId: Long,
    @c_2("last_msg_id")
    val lastMessageId: Long?,
    @c_2("last_msg")
    val lastMessage: MessageServerModel?,
    @c_2("unread_count")
    val unreadCount: Int?,
    @c_2("unread_mention_count")
    val unreadMentionCount: Int?,
    @c_2("is_mute")
    val isMuted: Boolean?,
    @c_2("msg_count")
    val messageCount: Int = 0,
    @c_2("first_unread_msg_id")
    val firstUnreadMessage: Long?
) {

    /**
     * Identity is the id alone, so two copies that differ in unread counts or last message compare
     * equal; the exact class check rejects subclasses.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || other.javaClass != ServerChat::class.java) return false
        val other = other as ServerChat
        return id == other.id
    }

    /**
     * Hashes only the id to stay consistent with equals, so sets and maps keep one entry per chat
     * id.
     */
    override fun hashCode(): Int {
        return id.hashCode()
    }

    companion object {
        const val NO_ID = -1L
    }
}
