/*
 * Holds a card's repeat settings and writes them into an Android Parcel by hand, so the model can
 * be passed where Parcelable is required. writeToParcel and Creator.createFromParcel must handle
 * the fields in the same order: cardId, authorId, ttl, type, untilDate, baseDate. Each nullable
 * field is written after an int flag, 0 for null and 1 for present.
 */
package com.obvolia.android.models.db

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName as ColumnName

data class CardRepeatModel(
    @ColumnName("card_id") var cardId : Long = 0,
    @ColumnName("author_id") var authorId: Long = 0,
    // Time to Live
    var ttl : Int? = null,
    var type: CardRepeatType,
    @ColumnName("until_date") var untilDate : Long? = null,
    @ColumnName("base_date") var baseDate : Long? = null) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(cardId)
        out.writeLong(authorId)
        // A null ttl writes only the 0 flag and no value, so the reader skips the value read; ttl
        // 5 writes 1 then 5.
        if (ttl == null) out.writeInt(0)
        else {
            out.writeInt(1)
            out.writeInt(ttl!!)
        }
        // The type is stored by its enum name and read back with valueOf, so writer and reader
        // must share the same enum constants.
        out.writeString(type.name)

        if (untilDate == null) out.writeInt(0)
        else {
            out.writeInt(1)
            out.writeLong(untilDate!!)
        }

        if (baseDate == null) out.writeInt(0)
        else {
            out.writeInt(1)
            out.writeLong(baseDate!!)
        }
    }

    companion object {
        const val TABLE_NAME = "card_repeat"

        @JvmField val CREATOR: Parcelable.Creator<CardRepeatModel> = Creator()
    }

    class Creator : Parcelable.Creator<CardRepeatModel> {
        override fun createFromParcel(parcel: Parcel) : CardRepeatModel {
            return CardRepeatModel(
                cardId = parcel.readLong(),
                authorId = parcel.readLong(),
                ttl = if (parcel.readInt() == 0) null else parcel.readInt(),
                type = CardRepeatType.valueOf(parcel.readString()),
                untilDate = if (parcel.readInt() == 0) null else parcel.readLong(),
                baseDate = if (parcel.readInt() == 0) null else parcel.readLong()
        )
        }

        override fun newArray(size: Int): Array<CardRepeatModel?> {
            return arrayOfNulls(size)
        }
    }
}
