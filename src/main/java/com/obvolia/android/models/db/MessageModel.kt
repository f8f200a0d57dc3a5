/*
 * Message record that serves as a paginator item and as a Parcelable. The companion holds the
 * table and column names and the SQL strings for lookups by localId, serverId or userId, plus two
 * factories that build outgoing messages in LOADING state stamped with the current time.
 * writeToParcel and Creator.createFromParcel form one wire format, so their field order and null
 * encoding must change together. Each nullable Long travels as an int flag, 0 or 1, followed by
 * the value only when the flag is 1.
 */
package com.obvolia.android.models.db

import android.os.Parcel
import android.os.Parcelable

import app.extensions.toSeconds

import com.obvolia.android.models.common.PaginatorItem
import com.obvolia.android.models.server.BotKeyboard
import com.obvolia.android.models.server.MessageExtra

import java.util.Calendar

/**
 * When serverId is not passed it defaults to Long.MAX_VALUE. The no-arg constructor below passes
 * 0L instead.
 */
data class MessageModel(
    var localId: Long,
    var serverId: Long = Long.MAX_VALUE,
    var text: String?,
    var userId: Long,
    var date: Long,
    var isEdited: Boolean,
    var isDeleted: Boolean,
    var chatId: Long?,
    var childRoomId: Long,
    var type: MessageType,
    var attachmentId: Long?,
    var questionId: Long?,
    var attachmentUserId: Long?,
    var parentMessageId: Long?,
    var extra: MessageExtra,
    var serial: Long,
    var linkId: Long?,
    var links: List<String> = listOf(),
    var mentions: List<Long> = listOf(),

    var state: SendState = SendState.SUCCESS,

    var imageFileWithin: Boolean = false
) : PaginatorItem<Long, Long>, Parcelable {

    /**
     * Fills every required field with zero, false, an empty string, MESSAGE type and an empty
     * MessageExtra. links is passed explicitly, while mentions, state and imageFileWithin keep
     * their defaults of empty, SUCCESS and false.
     */
    constructor() : this(
        0L,
        0L,
        "",
        0L,
        0L,
        false,
        false,
        0L,
        0L,
        MessageType.MESSAGE,
        null,
        null,
        null,
        null,
        MessageExtra(),
        0L,
        null,
        listOf()
    )

    companion object {
        const val TABLE_NAME = "messages"
        const val COLUMN_LINK = "linkId"
        const val COLUMN_CHAT_ID = "chatId"
        const val COLUMN_IS_DELETED = "isDeleted"
        const val DELETE_BY_USERS = "DELETE FROM messages WHERE userId IN (:users)"
        // Weights for distinctBy, computed in Long arithmetic. For example, localId 2 and serverId
        // 5 give 934827*2 + 239478*5 = 1869654 + 1197390 = 3067044.
        const val LOCAL_MULTIPLIER = 934827
        const val SERVER_MULTIPLIER = 239478
        const val QUERY_BY_LOCAL_IDS = "SELECT * FROM messages WHERE localId IN (:ids)"
        const val QUERY_BY_LOCAL_ID = "SELECT * FROM messages WHERE localId = :localId"
        // Unlike the localId queries, this one matches rows by serverId and flags them as deleted
        // instead of removing them.
        const val UPDATE_SET_DELETED =
            """
            UPDATE messages SET isDeleted = 1
            WHERE serverId IN (:ids)
            """
        const val QUERY_SERVER_IDS_BY_LOCAL_IDS =
            """
            SELECT serverId
            FROM messages
            WHERE localId IN (:ids)
            """

        // Builds an outgoing message from a keyboard key. The key's view becomes the text and the
        // key is the only entry in extra.keyboard. localId is 0, serverId keeps its Long.MAX_VALUE
        // default, and the date is the current time passed through toSeconds.
        fun getPendingMessage(
            key: BotKeyboard,
            userId: Long,
            chatId: Long,
            type: MessageType,
            serial: Long = 0L,
            attachmentId: Long? = null,
            imageFileWithin: Boolean = false
        ) = MessageModel(
            localId = 0L,
            text = key.view,
            userId = userId,
            date = toSeconds(Calendar.getInstance().timeInMillis),
            isEdited = false,
            isDeleted = false,
            chatId = chatId,
            childRoomId = 0L,
            type = type,
            attachmentId = attachmentId,
            questionId = null,
            attachmentUserId = null,
            parentMessageId = null,
            linkId = null,
            serial = serial,
            extra = MessageExtra(keyboard = listOf(key)),
            state = SendState.LOADING,
            imageFileWithin = imageFileWithin
        )

        // Same as the key-based factory, but it takes free text, which may be null, and uses an
        // empty MessageExtra.
        fun getPendingMessage(
            text: String?,
            userId: Long,
            chatId: Long,
            type: MessageType,
            serial: Long = 0L,
            attachmentId: Long? = null,
            imageFileWithin: Boolean = false
        ) = MessageModel(
            localId = 0L,
            text = text,
            userId = userId,
            date = toSeconds(Calendar.getInstance().timeInMillis),
            isEdited = false,
            isDeleted = false,
            chatId = chatId,
            childRoomId = 0L,
            type = type,
            attachmentId = attachmentId,
            questionId = null,
            attachmentUserId = null,
            parentMessageId = null,
            linkId = null,
            serial = serial,
            extra = MessageExtra(),
            state = SendState.LOADING,
            imageFileWithin = imageFileWithin
        )

        // @JvmField exposes CREATOR as a static field, which is where Android looks up a
        // Parcelable's creator.
        @JvmField
        val CREATOR: Parcelable.Creator<MessageModel> = Creator()
    }

    class Creator : Parcelable.Creator<MessageModel> {
        /**
         * Reads fields in exactly the order writeToParcel wrote them. Each nullable Long first
         * reads its flag int, and the Long is read only if the flag is nonzero. valueOf with !!
         * throws if the stored name is null or matches no enum constant. mentions is rebuilt by
         * reading a count and then that many longs.
         */
        override fun createFromParcel(parcel: Parcel): MessageModel = MessageModel(
            localId = parcel.readLong(),
            serverId = parcel.readLong(),
            text = parcel.readString(),
            userId = parcel.readLong(),
            date = parcel.readLong(),
            isEdited = parcel.readInt() != 0,
            isDeleted = parcel.readInt() != 0,
            chatId = if (parcel.readInt() == 0) null else parcel.readLong(),
            childRoomId = parcel.readLong(),
            type = MessageType.valueOf(parcel.readString()!!),
            attachmentId = if (parcel.readInt() == 0) null else parcel.readLong(),
            questionId = if (parcel.readInt() == 0) null else parcel.readLong(),
            attachmentUserId = if (parcel.readInt() == 0) null else parcel.readLong(),
            parentMessageId = if (parcel.readInt() == 0) null else parcel.readLong(),
            extra = MessageExtra.CREATOR.createFromParcel(parcel),
            serial = parcel.readLong(),
            linkId = if (parcel.readInt() == 0) null else parcel.readLong(),
            links = parcel.createStringArrayList()!!,
            mentions = MutableList(parcel.readInt()) { parcel.readLong() },
            state = SendState.valueOf(parcel.readString()!!),
            imageFileWithin = parcel.readInt() != 0
        )

        override fun newArray(size: Int): Array<MessageModel?> = arrayOfNulls(size)
    }

    // Combines the local and server ids into a single key for de-duplication
    override fun distinctBy(): Long = LOCAL_MULTIPLIER * localId + SERVER_MULTIPLIER * serverId

    /**
     * The paginator identifier is serverId alone. Messages from the pending factories therefore
     * all report Long.MAX_VALUE until serverId is changed.
     */
    override val identificator get() = serverId

    override fun describeContents() = 0

    /**
     * Any field added or reordered here must be mirrored in createFromParcel, or every later read
     * shifts.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(localId)
        out.writeLong(serverId)
        out.writeString(text)
        out.writeLong(userId)
        out.writeLong(date)
        out.writeInt(if (isEdited) 1 else 0)
        out.writeInt(if (isDeleted) 1 else 0)
        // Example of the flag scheme: a null chatId writes only 0, while chatId 7 writes 1 and
        // then 7.
        if (chatId == null) out.writeInt(0) else {
            out.writeInt(1)
            out.writeLong(chatId!!)
        }
        out.writeLong(childRoomId)
        // Enums are written by name, so renaming a constant breaks reading parcels that hold the
        // old name.
        out.writeString(type.name)
        if (attachmentId == null) out.writeInt(0) else {
            out.writeInt(1)
            out.writeLong(attachmentId!!)
        }
        if (questionId == null) out.writeInt(0) else {
            out.writeInt(1)
            out.writeLong(questionId!!)
        }
        if (attachmentUserId == null) out.writeInt(0) else {
            out.writeInt(1)
            out.writeLong(attachmentUserId!!)
        }
        if (parentMessageId == null) out.writeInt(0) else {
            out.writeInt(1)
            out.writeLong(parentMessageId!!)
        }
        // extra writes its fields inline at this position, and MessageExtra.CREATOR reads them
        // back at the same point.
        extra.writeToParcel(out, flags)
        out.writeLong(serial)
        if (linkId == null) out.writeInt(0) else {
            out.writeInt(1)
            out.writeLong(linkId!!)
        }
        out.writeStringList(links)
        // The size is written first so the reader knows how many longs follow.
        out.writeInt(mentions.size)
        mentions.forEach { out.writeLong(it) }
        out.writeString(state.name)
        out.writeInt(if (imageFileWithin) 1 else 0)
    }
}
