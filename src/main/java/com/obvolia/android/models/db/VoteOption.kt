/*
 * Holds one vote option of a card (its text, author, up and down scores and the current user's
 * vote) and passes it between Android components as a Parcelable. Fields map to snake_case JSON
 * keys through Gson's SerializedName, imported here as ColumnName. writeToParcel and CREATOR must
 * keep the same field order.
 */
package com.obvolia.android.models.db

import android.os.Parcel
import android.os.Parcelable
import com.obvolia.android.models.common.IdHolder
import com.google.gson.annotations.SerializedName as ColumnName

class VoteOption(
    var id: Long = 0L,
    @ColumnName("card_id") var cardId: Long = 0,
    var text: String = "",
    @ColumnName("author_id") var authorId: Long = 0,
    @ColumnName("score_up") var scoreUp: Int = 0,
    @ColumnName("score_down") var scoreDown: Int = 0,
    @ColumnName("my_vote") var myVote: Int = 0,
) : IdHolder<Long>, Parcelable {

    override val identificator: Long get() {
        return id
    }

    /**
     * The order written here is the order CREATOR reads back: long, long, string, long, then three
     * ints. A new field has to be added in both places at the same position.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeLong(cardId)
        parcel.writeString(text)
        parcel.writeLong(authorId)
        parcel.writeInt(scoreUp)
        parcel.writeInt(scoreDown)
        parcel.writeInt(myVote)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        const val TABLE_NAME = "vote_option"

        @JvmField
        val CREATOR = object : Parcelable.Creator<VoteOption> {
            override fun createFromParcel(parcel: Parcel): VoteOption {
                return VoteOption(
                    parcel.readLong(),
                    parcel.readLong(),
                    parcel.readString()!!,
                    parcel.readLong(), parcel.readInt(), parcel.readInt(), parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<VoteOption?> {
                return arrayOfNulls(size)
            }
        }
    }
}
