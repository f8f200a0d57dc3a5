/*
 * A checklist entry on a card with its author, checked state and activity history, mapped to Gson
 * names and passed as a Parcelable. writeToParcel and CREATOR must keep the same field order:
 * three longs around the text, the checked flag as an int, then the history count followed by each
 * action.
 */
package com.obvolia.android.models.db

import android.os.Parcel
import android.os.Parcelable
import com.obvolia.android.models.common.IdHolder
import com.google.gson.annotations.SerializedName as ColumnName

class CheckOption(
        var id: Long = 0,

        @ColumnName("card_id")
        var cardId: Long = 0,

        var text: String = "",

        @ColumnName("author_id")
        var authorId: Long = 0,

        @ColumnName("is_checked")
        var isChecked: Boolean = false,

        @ColumnName("history")
        var history: List<UserActivityAction> = emptyList()
) : IdHolder<Long>, Parcelable {

    /**
     * The entry id serves as the IdHolder key.
     */
    override val identificator: Long
        get() = id

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeLong(cardId)
        parcel.writeString(text)
        parcel.writeLong(authorId)
        // A Parcel has no plain boolean write here, so true goes out as 1 and false as 0.
        parcel.writeInt(if (isChecked) 1 else 0)

        // The count comes first so the reader knows how many actions follow; two actions write 2,
        // then both entries back to back.
        parcel.writeInt(history.size)
        for (action in history) {
            action.writeToParcel(parcel, flags)
        }
    }

    companion object {
        const val TABLE_NAME = "check_option"

        @JvmField
        val CREATOR: Parcelable.Creator<CheckOption> = object : Parcelable.Creator<CheckOption> {
            override fun createFromParcel(parcel: Parcel): CheckOption {
                val id = parcel.readLong()
                val cardId = parcel.readLong()
                val text = parcel.readString()
                val authorId = parcel.readLong()
                // Any nonzero int reads as checked, matching the 1 written for true.
                val isChecked = parcel.readInt() != 0

                // Each action is read with UserActivityAction.CREATOR, which must consume exactly
                // what action.writeToParcel wrote, or every later field shifts.
                val historySize = parcel.readInt()
                val history = ArrayList<UserActivityAction>(historySize)
                for (i in 0 until historySize) {
                    history.add(UserActivityAction.CREATOR.createFromParcel(parcel))
                }

                // The !! throws if the parcel held a null text.
                return CheckOption(id, cardId, text!!, authorId, isChecked, history)
            }

            override fun newArray(size: Int): Array<CheckOption?> {
                return arrayOfNulls(size)
            }
        }
    }
}
