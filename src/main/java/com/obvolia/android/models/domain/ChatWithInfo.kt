/*
 * Wraps a chat model with display fields such as title, subtitle, avatar and group policy, and
 * supplies avatar options to AvatarDelegate. Those options are rebuilt on every read from the
 * cropped avatar, the title's first character and the chat's identificator. With a null or empty
 * title the placeholder text is an empty string.
 */
package com.obvolia.android.models.domain

import app.emoji.model.AvatarDelegate
import com.obvolia.android.models.db.ChatModel
import com.obvolia.android.models.db.GroupModel
import com.obvolia.android.models.server.FileAttachmentServer
import java.util.Locale

/**
 * The users field holds plain Long values, and most fields default to null, false or empty, so
 * only the chat must be given.
 */
data class ChatWithInfo(
    var chat: ChatModel,
    var title: String? = null,
    var description: String? = null,
    var subtitle: String? = null,
    var subtitleRes: Int? = null,
    var avatar: FileAttachmentServer? = null,
    var users: List<Long> = emptyList(),
    var parentId: Long = 0L,
    var image: String? = null,
    var isGeneralChat: Boolean = false,
    var groupPolicy: GroupModel.Policy? = null,
    var groupTag: GroupModel.Tag? = null,
    var isActive: Boolean = true
) : AvatarDelegate.AvatarOptionsHolder {

    /**
     * The no-argument form passes a fresh ChatModel and leaves every other field at its default.
     */
    constructor() : this(ChatModel())

    // The placeholder shows only the title's first letter, capitalized
    override val avatarOptions: AvatarDelegate.AvatarOptions get() =
        AvatarDelegate.AvatarOptions(
            avatar?.cropped,
            22,
            title?.firstOrNull()?.toString()?.replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() } ?: "",
            chat.identificator
        )

    /**
     * Counts list entries as stored, so duplicate values each count, and the default empty list
     * gives 0.
     */
    fun getUserCount(): Int = users.size
}
