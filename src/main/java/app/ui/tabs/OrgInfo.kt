package app.ui.tabs

import app.emoji.model.AvatarDelegate
import com.obvolia.android.models.server.FileAttachmentServer

/**
 * Avatar options are built once, when the object is created, from avatar, title and id. An empty
 * title gives an empty initial.
 */
data class OrgInfo(val id: Long,
                   val creatorId: Long,
                   val title: String,
                   val avatar: FileAttachmentServer?,
                   val withModeration: Boolean,
                   val description: String?): AvatarDelegate.AvatarOptionsHolder {
    override val avatarOptions = AvatarDelegate.AvatarOptions(
        avatarUrl = avatar?.cropped,
        defaultFontSize = 22,
        // first code point of the title, so a surrogate pair is not split
        thumbnailText = title.codePoints().findFirst().takeIf { it.isPresent }?.let { String(Character.toChars(it.asInt)) } ?: "",
        thumbnailColorId = id)

    /** The owner's name, known for an organisation described by `organization.get_info`. */
    var ownerName: String? = null
        private set

    val name: String get() = title

    /** An organisation the user waits in: its moderation is on, its owner known by name. */
    constructor(id: Long, avatar: FileAttachmentServer?, title: String, ownerName: String) :
            this(id, 0L, title, avatar, true, null) {
        this.ownerName = ownerName
    }
}
