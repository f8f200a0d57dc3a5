/*
 * Holds one chat's row data for a chat list: identity, titles, counters, last message, draft and
 * group settings. It builds avatar options from the avatar, the first code point of the title and
 * the chat id. The id is the chat id, and the sort key is the later of the last activity and the
 * draft time. Equality and hashing cover all fifteen constructor fields. The parcel code writes
 * the fields in constructor order with a 0/1 flag before each nullable object, and the CREATOR
 * must read them back in exactly that order.
 */
package app.chat.ui

import android.os.Parcel
import android.os.Parcelable
import app.adapters.MessageItem
import app.emoji.model.AvatarDelegate
import app.extensions.*
import com.obvolia.android.models.db.ChatType
import com.obvolia.android.models.db.Draft
import com.obvolia.android.models.db.GroupModel
import com.obvolia.android.models.server.FileAttachmentServer

/**
 * Equals and hashCode are overridden with the same field set as the primary constructor, so
 * behavior matches the generated data class versions.
 */
data class ChatUiModel(
    val chatId: Long,
    val title: String?,
    val created: Long,
    val avatar: FileAttachmentServer?,
    val unreadCount: Int,
    val unreadMentionCount: Int,
    val usersCount: Int,
    val type: ChatType,
    val lastMessage: MessageItem?,
    val isMuted: Boolean,
    val description: String?,
    val draft: Draft?,
    val isMyChat: Boolean,
    val groupTag: GroupModel.Tag?,
    val groupPolicy: GroupModel.Policy?
) : BaseDiffItem(), AvatarDelegate.AvatarOptionsHolder, Parcelable {

    // The first code point of the title is used as the avatar's placeholder text
    override val avatarOptions =
        AvatarDelegate.AvatarOptions(
            avatar?.cropped,
            22,
            title?.codePoints()?.findFirst()?.takeIf { it.isPresent }?.let { emojiCode ->
                String(Character.toChars(emojiCode.asInt))
            } ?: "",
            chatId
        )

    /**
     * Only chatId identifies the row, so two models of the same chat share an id even when equals
     * says they differ.
     */
    override val id: Long
        get() = chatId

    // Latest of the last message time (or the creation time) and the draft time
    override val sortValue: Long
        get() = Math.max(lastMessage?.date ?: created, draft?.let { toSeconds(it.date) } ?: -1L)

    /**
     * The derived avatarOptions is not compared, but it depends only on avatar, title and chatId,
     * which are compared.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ChatUiModel) return false
        if (chatId != other.chatId) return false
        if (title != other.title) return false
        if (created != other.created) return false
        if (avatar != other.avatar) return false
        if (unreadCount != other.unreadCount) return false
        if (unreadMentionCount != other.unreadMentionCount) return false
        if (usersCount != other.usersCount) return false
        if (type != other.type) return false
        if (lastMessage != other.lastMessage) return false
        if (isMuted != other.isMuted) return false
        if (description != other.description) return false
        if (draft != other.draft) return false
        if (isMyChat != other.isMyChat) return false
        if (groupTag != other.groupTag) return false
        if (groupPolicy != other.groupPolicy) return false
        return true
    }

    /**
     * The chat id is printed under the label "id".
     */
    override fun toString(): String {
        return "ChatUiModel(" +
                "id=$chatId, " +
                "title=$title, " +
                "created=$created, " +
                "avatar=$avatar, " +
                "unreadCount=$unreadCount, " +
                "unreadMentionCount=$unreadMentionCount, " +
                "usersCount=$usersCount, " +
                "type=$type, " +
                "lastMessage=$lastMessage, " +
                "isMuted=$isMuted, " +
                "description=$description, " +
                "draft=$draft, " +
                "isMyChat=$isMyChat, " +
                "groupTag=$groupTag, " +
                "groupPolicy=$groupPolicy)"
    }

    /**
     * Runs a 31-multiplier chain over the same fields as equals, with a null field counting as 0,
     * so equal models always hash alike. The last field is added without a final multiply, and Int
     * overflow wraps silently.
     */
    override fun hashCode(): Int {
        val resultInit = chatId.hashCode() * 31
        val resultTitle = (resultInit + (title?.hashCode() ?: 0)) * 31
        val resultCreated = (resultTitle + created.hashCode()) * 31
        val resultAvatar = (resultCreated + (avatar?.hashCode() ?: 0)) * 31
        val resultUnreadCount = (resultAvatar + unreadCount) * 31
        val resultMentionUnread = (resultUnreadCount + unreadMentionCount) * 31
        val resultUsersCount = (resultMentionUnread + usersCount) * 31
        val resultType = (resultUsersCount + type.hashCode()) * 31
        val resultLastMessage = (resultType + (lastMessage?.hashCode() ?: 0)) * 31
        val resultIsMuted = (resultLastMessage + isMuted.hashCode()) * 31
        val resultDescription = (resultIsMuted + (description?.hashCode() ?: 0)) * 31
        val resultDraft = (resultDescription + (draft?.hashCode() ?: 0)) * 31
        val resultIsMyChat = (resultDraft + isMyChat.hashCode()) * 31
        val resultGroupTag = (resultIsMyChat + (groupTag ?.hashCode() ?: 0)) * 31
        val resultGroupPolicy = resultGroupTag + (groupPolicy ?.hashCode() ?: 0)
        return resultGroupPolicy
    }

    /**
     * No flags are reported for the parcel contents.
     */
    override fun describeContents(): Int = 0

    /**
     * The write order is a contract with createFromParcel below. Adding, removing or reordering a
     * field on one side without the other shifts every later read.
     */
    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeLong(chatId)
        writeString(title)
        writeLong(created)
        // A 0 flag stands for null and is followed by nothing. A 1 flag is followed by the
        // object's own parcel data.
        if (avatar == null) {
            writeInt(0)
        } else {
            writeInt(1)

            avatar.writeToParcel(this, flags)
        }
        writeInt(unreadCount)
        writeInt(unreadMentionCount)
        writeInt(usersCount)
        // Type is non-null, so it is written without a flag.
        type.writeToParcel(this, flags)
        if (lastMessage == null) {
            writeInt(0)
        } else {
            writeInt(1)

            lastMessage.writeToParcel(this, flags)
        }
        // Booleans are stored as ints, and the reader treats any nonzero value as true.
        writeInt(if(isMuted) 1 else 0)
        writeString(description)
        if (draft == null) {
            writeInt(0)
        } else {
            writeInt(1)

            draft.writeToParcel(this, flags)
        }
        writeInt(if (isMyChat) 1 else 0)
        if (groupTag == null) {
            writeInt(0)
        } else {
            writeInt(1)

            groupTag.writeToParcel(this, flags)
        }
        if (groupPolicy == null) {
            writeInt(0)
        } else {
            writeInt(1)

            groupPolicy.writeToParcel(this, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ChatUiModel> {
            override fun createFromParcel(parcel: Parcel): ChatUiModel {
                return with(parcel) {
                    // Kotlin evaluates the constructor arguments left to right, so each read
                    // consumes the parcel in the same order as writeToParcel wrote it.
                    ChatUiModel(
                        readLong(),
                        readString(),
                        readLong(),
                        when {
                            // The flag int is consumed here, inside the when condition, before the
                            // object data that may follow it.
                            readInt() == 0 -> null
                            else -> FileAttachmentServer.CREATOR.createFromParcel(parcel)
                        },
                        readInt(),
                        readInt(),
                        readInt(),
                        ChatType.CREATOR.createFromParcel(parcel),
                        when {
                            readInt() == 0 -> null
                            else -> MessageItem.CREATOR.createFromParcel(parcel)
                        },
                        readInt() != 0,
                        readString(),
                        when {
                            readInt() == 0 -> null
                            else -> Draft.CREATOR.createFromParcel(parcel)
                        },
                        readInt() != 0,
                        when {
                            // The tag is rebuilt from a name string. requireNotNull throws if that
                            // string is null, and valueOf throws IllegalArgumentException for a
                            // name that is not a constant.
                            readInt() == 0 -> null
                            else -> GroupModel.Tag.valueOf(requireNotNull(readString()))
                        },
                        when {
                            readInt() == 0 -> null
                            else -> GroupModel.Policy.valueOf(requireNotNull(readString()))
                        }
                    )
                }
            }

            // Returns an array of nulls that the parcel framework fills in.
            override fun newArray(size: Int): Array<ChatUiModel?> = arrayOfNulls(size)
        }
    }
}
