/*
 * Chat state for one organization: mute flag, unread and mention counters, type, draft and
 * ownership flag.
 */
package com.obvolia.android.models.db

import com.obvolia.android.models.common.IdHolder

data class ChatModel(

        var id: Long = 0,

        var orgId: Long = 0,

        var parentId: Long = 0,

        var isMuted: Boolean = false,

        var unreadCount: Int = 0,

        var unreadMentionCount: Int = 0,

        var messageCount: Int = 0,

        var created: Long = 0,

        var type: ChatType = ChatType.GROUP,

        var firstUnreadMessageId: Long? = -1,

        var draft: Draft? = null,

        var isMyChat: Boolean = false

) : IdHolder<Long> {
    /**
     * The chat id serves as the IdHolder key.
     */
    override val identificator: Long
        get() = id

    companion object {
        const val TABLE_NAME = "chats"
    }
}
