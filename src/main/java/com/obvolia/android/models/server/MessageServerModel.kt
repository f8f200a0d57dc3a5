/*
 * Describes a message as received from the server, with Gson mapping snake_case JSON keys such as
 * author_id and is_deleted onto these fields. Text, type, attachment details and links are
 * nullable, so callers must handle messages that lack them, and the date holds the server's
 * created value as a Long.
 */
package com.obvolia.android.models.server

import com.obvolia.android.models.db.AttachmentType
import com.obvolia.android.models.db.MessageType
import com.google.gson.annotations.SerializedName as ColumnName

data class MessageServerModel(
        val id: Long,
        @field:ColumnName("body")
        val text: String?,
        @field:ColumnName("author_id")
        val authorId: Long,
        @field:ColumnName("created")
        val date: Long,
        @field:ColumnName("chat_id")
        val chatId: Long,
        val type: MessageType?,
        @field:ColumnName("attachment_type")
        val attachmentType: AttachmentType?,
        val attachment: AttachmentServer?,
        @field:ColumnName("attachment_id")
        val attachmentId: Long?,
        @field:ColumnName("is_edited")
        val isEdited: Boolean,
        @field:ColumnName("is_deleted")
        val isDeleted: Boolean,
        @field:ColumnName("mention")
        val mentions: List<Long> = listOf(),
        val links: List<String>?,
        val extra: MessageExtra,
        val serial: Long
)
