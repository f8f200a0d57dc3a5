package com.obvolia.android.models.server

import com.obvolia.android.models.db.UserModel
import com.google.gson.annotations.SerializedName as ColumnName

/**
 * Answer of message.get_mentions: the messages that mention the user, their authors and chats,
 * the titles of the cards and groups those chats belong to, and which of the messages are unread.
 */
class MentionsListServer(
    val messages: List<MessageServerModel> = emptyList(),
    val users: List<UserModel> = emptyList(),
    val chats: List<ServerChat> = emptyList(),
    @ColumnName("card_titles") val cardTitles: List<GroupTitles> = emptyList(),
    @ColumnName("group_titles") val groupTitles: List<GroupTitles> = emptyList(),
    @ColumnName("unread_messages") val unreadMessages: List<Long> = emptyList(),
    val total: Int = 0
)
