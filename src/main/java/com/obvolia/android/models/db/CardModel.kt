/*
 * Holds one card record whose JSON keys are mapped to properties through Gson's SerializedName,
 * imported here as ColumnName, and which can be passed between Android components as a Parcelable.
 * writeToParcel writes every property in constructor order, and Creator reads them back by
 * position in that same order, so any added, removed or reordered property must change both places
 * together. Lists are written with a size prefix and the nullable componentDraft with a presence
 * flag. The nested Role enum sorts roles into overlapping admin, assignee, author and member
 * groups.
 */
package com.obvolia.android.models.db

import android.os.Parcel
import android.os.Parcelable
import com.obvolia.android.models.common.IdHolder
import com.google.gson.annotations.SerializedName as ColumnName

data class CardModel(
        var id: Long = 0,
        @ColumnName("previous_card_id")
        var previousCardId: Long = 0,
        @ColumnName("org_id")
        var orgId: Long = 0,
        @ColumnName("chat_id")
        var chatId: Long = 0,
        var title: String = "",
        var description: String? = null,
        @ColumnName("fmt_description")
        var fmtDescription: String? = null,
        @ColumnName("author_id")
        var authorId: Long = 0,
        @ColumnName("created_at")
        var createdAt: Long = 0,
        @ColumnName("read_at")
        var readAt: Long = 0,
        @ColumnName("liked_by_me")
        var isLiked: Boolean = false,
        var likes: Long = 0,
        @ColumnName("can_unfollow")
        var canUnfollow: Boolean = false,
        @ColumnName("followed_by_me")
        var isFollowed: Boolean = false,
        @ColumnName("visible_to_company")
        var isVisibleToOrg: Boolean = false,
        @ColumnName("read_only")
        var isReadOnly: Boolean = false,
        @ColumnName("deprecated")
        var attachments: List<Long> = listOf(),
        @ColumnName("attachments")
        var attachmentsDetail: List<AttachmentModel> = listOf(),
        @ColumnName("is_closed")
        var isClosed: Boolean = true,
        @ColumnName("sort_class")
        var sortGroup: Long = 0,
        @ColumnName("updated_at")
        var lastUpdate: Long = 0,
        var followersCount: Long = 1,
        var componentDraft: ComponentDraft? = ComponentDraft(),
        @ColumnName("is_archived")
        var isArchived: Boolean = false,
        @ColumnName("is_unread")
        var isUnread: Boolean = true
) : IdHolder<Long>,
        Parcelable {
    companion object {
        const val TABLE_NAME = "card"

        @JvmField
        val CREATOR: Parcelable.Creator<CardModel> = Creator()
    }

    enum class Role {
        EXECUTING_AUTHOR,
        AUTHOR_MEMBER,
        AUTHOR,
        ASSIGNEE,
        PENDING_ASSIGNEE,
        MEMBER,
        GUEST,
        AUTHOR_ADMIN,
        ADMIN;

        /**
         * The groups overlap: AUTHOR_ADMIN counts as both admin and author, and EXECUTING_AUTHOR
         * counts as both assignee and author.
         */
        val isAdmin get() = listOf(ADMIN, AUTHOR_ADMIN).contains(this)
        val isAssignee get() = listOf(ASSIGNEE, PENDING_ASSIGNEE, EXECUTING_AUTHOR).contains(this)
        val isAuthor get() = listOf(AUTHOR, AUTHOR_MEMBER, EXECUTING_AUTHOR, AUTHOR_ADMIN).contains(this)
        /**
         * Every role except GUEST counts as a member, including ADMIN and PENDING_ASSIGNEE.
         */
        val isMember get() = this != GUEST
    }

    // Satisfies IdHolder by exposing the card's id.
    override val identificator: Long get() = id

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            writeLong(id)
            writeLong(previousCardId)
            writeLong(orgId)
            writeLong(chatId)
            writeString(title)
            writeString(description)
            writeString(fmtDescription)
            writeLong(authorId)
            writeLong(createdAt)
            writeLong(readAt)
            // Booleans travel as 1 or 0, and the reader turns them back with != 0.
            writeInt(if (isLiked) 1 else 0)
            writeLong(likes)
            writeInt(if (canUnfollow) 1 else 0)
            writeInt(if (isFollowed) 1 else 0)
            writeInt(if (isVisibleToOrg) 1 else 0)
            writeInt(if (isReadOnly) 1 else 0)
            // The count goes first so the reader knows how many longs to take; for example,
            // attachments [5, 9] is written as 2, 5, 9.
            writeInt(attachments.size)
            attachments.forEach {
                writeLong(it)
            }
            writeInt(attachmentsDetail.size)
            attachmentsDetail.forEach {
                // Each attachment writes its own fields inline, so AttachmentModel.CREATOR must
                // read back exactly what this call writes, or every later field is misread.
                it.writeToParcel(this, flags)
            }
            writeInt(if (isClosed) 1 else 0)
            writeLong(sortGroup)
            writeLong(lastUpdate)
            writeLong(followersCount)
            // A 1 flag is followed by the draft's data, while a 0 flag is written alone; the
            // reader checks this flag before it reads anything else.
            componentDraft.let {
                if (null == it) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    it.writeToParcel(this, flags)
                }
            }
            writeInt(if (isArchived) 1 else 0)
            writeInt(if (isUnread) 1 else 0)
        }
    }

    class Creator : Parcelable.Creator<CardModel> {
        override fun createFromParcel(parcel: Parcel) = parcel.run {
            // The arguments are positional and mirror the write order, so swapping two reads of
            // the same type still compiles but silently swaps values.
            CardModel(
                    readLong(),
                    readLong(),
                    readLong(),
                    readLong(),
                    readString()!!,
                    readString(),
                    readString(),
                    readLong(),
                    readLong(),
                    readLong(),
                    readInt() != 0,
                    readLong(),
                    readInt() != 0,
                    readInt() != 0,
                    readInt() != 0,
                    readInt() != 0,
                    readInt().let { size ->
                        ArrayList<Long>(size).apply {
                            repeat(size) {
                                add(readLong())
                            }
                        }
                    },
                    readInt().let { size ->
                        ArrayList<AttachmentModel>(size).apply {
                            repeat(size) {
                                // this@run is the parcel, because inside apply the bare receiver
                                // is the list being filled.
                                add(AttachmentModel.CREATOR.createFromParcel(this@run))
                            }
                        }
                    },
                    readInt() != 0,
                    readLong(),
                    readLong(),
                    readLong(),
                    when (readInt()) {
                        // A 0 flag means no draft was written, so nothing more is read for this
                        // property.
                        0 -> null
                        else -> ComponentDraft.CREATOR.createFromParcel(this@run)
                    },
                    readInt() != 0,
                    readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<CardModel?> = arrayOfNulls(size)
    }
}
