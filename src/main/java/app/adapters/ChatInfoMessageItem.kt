/*
 * An immutable list row holding a chat's info header: title, subtitles, description, user count,
 * avatar and group settings. viewType turns the chat relation into one of five numeric view types.
 * The hand-written equals, hashCode and toString cover every constructor field, and
 * isContentTheSame relies on equals for diffing. avatarOptions builds the avatar settings from the
 * avatar URL, the title and the id.
 */
package app.adapters

import app.adapter.model.DiffItem
import app.adapter.model.ListItem3
import app.emoji.model.AvatarDelegate.AvatarOptions
import app.emoji.model.AvatarDelegate.AvatarOptionsHolder
import com.obvolia.android.models.db.GroupModel
import com.obvolia.android.models.server.FileAttachmentServer

class ChatInfoMessageItem(
    val id: Long,
    val chatRelation: ChatType2,
    val title: String?,
    val subtitle: String?,
    val subtitleRes: Int?,
    val description: String?,
    private val avatar: FileAttachmentServer?,
    val userCount: Int,
    val image: String?,
    val groupTag: GroupModel.Tag?,
    private val groupPolicy: GroupModel.Policy?,
) : ListItem3, AvatarOptionsHolder {

    /**
     * thumbnailText is the title's first code point, not its first char, so a character outside the
     * basic plane stays whole. A null or empty title gives "".
     */
    override val avatarOptions = AvatarOptions(
        avatarUrl = avatar?.url,
        defaultFontSize = 28,
        thumbnailText = title?.codePoints()?.findFirst()?.takeIf { it.isPresent }?.asInt?.let { Character.toChars(it).concatToString() }
            ?: "",
        thumbnailColorId = id
    )

    /**
     * The numbers 27 to 31 are the keys ChatMessageAdapter registers its chat-info delegates
     * under, e.g. GROUP gives 28, which is GroupInfoDelegate there. The when lists every ChatType2
     * case and has no else, so a new case needs a branch here.
     */
    override val viewType: Int
        get() = when (chatRelation) {
            ChatType2.GENERAL -> 27
            ChatType2.GROUP -> 28
            ChatType2.CARD -> 29
            ChatType2.PRIVATE -> 30
            ChatType2.SAVED -> 31
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ChatInfoMessageItem) return false

        if (id != other.id) return false
        if (chatRelation != other.chatRelation) return false
        if (title != other.title) return false
        if (subtitle != other.subtitle) return false
        if (subtitleRes != other.subtitleRes) return false
        if (description != other.description) return false
        if (avatar != other.avatar) return false
        if (userCount != other.userCount) return false
        if (image != other.image) return false
        if (groupTag !== other.groupTag) return false
        if (groupPolicy != other.groupPolicy) return false

        return true
    }

    override fun hashCode(): Int {
        // Hashes the fields that equals checks, in the same order: the running value times 31,
        // plus each field's hash, with 0 for a null field.
        var result = id.hashCode()
        result = 31 * result + chatRelation.hashCode()
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (subtitle?.hashCode() ?: 0)
        result = 31 * result + (subtitleRes?.hashCode() ?: 0)
        result = 31 * result + (description?.hashCode() ?: 0)
        result = 31 * result + (avatar?.hashCode() ?: 0)
        result = 31 * result + userCount.hashCode()
        result = 31 * result + (image?.hashCode() ?: 0)
        result = 31 * result + (groupTag?.hashCode() ?: 0)
        result = 31 * result + (groupPolicy?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ChatInfoMessageItem(id=$id, chatRelation=$chatRelation, title=$title, subtitle=$subtitle, subtitleRes=$subtitleRes, description=$description, avatar=$avatar, userCount=$userCount, image=$image, groupTag=$groupTag, groupPolicy=$groupPolicy)"
    }

    /**
     * Any two ChatInfoMessageItem instances count as the same item. isContentTheSame compares all
     * fields, so changed fields are reported as a content change.
     */
    override fun isTheSame(other: DiffItem): Boolean {
        return other is ChatInfoMessageItem
    }

    /**
     * Because isTheSame holds for any two items of this type, this check alone decides whether an
     * old info row counts as changed; e.g. userCount going from 3 to 4 with all else equal makes
     * it false.
     */
    override fun isContentTheSame(other: DiffItem): Boolean {
        return other is ChatInfoMessageItem && this == other
    }
}
