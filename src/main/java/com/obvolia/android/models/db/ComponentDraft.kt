/*
 * Holds a draft's text plus an optional CardAddition and carries both through an Android Parcel.
 * writeToParcel and CREATOR must handle the fields in the same order: text first, then a presence
 * flag, then the addition's own fields.
 */
package com.obvolia.android.models.db

import android.os.Parcel
import android.os.Parcelable
import com.obvolia.android.ui.card.detail.zaldania.delegate.items.CardAddition

data class ComponentDraft(val text: String = "", val type: CardAddition? = null) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ComponentDraft> =
            object : Parcelable.Creator<ComponentDraft> {
                override fun createFromParcel(parcel: Parcel): ComponentDraft {
                    // A 0 flag means there is no addition. Any other int hands the rest of the
                    // parcel to CardAddition's creator, so the flag must come before those fields.
                    return ComponentDraft(
                        parcel.readString()!!,
                        if (parcel.readInt() == 0) null else CardAddition.CREATOR.createFromParcel(
                            parcel
                        )
                    )
                }

                override fun newArray(size: Int): Array<ComponentDraft?> {
                    return arrayOfNulls(size)
                }
            }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(text)
        if (type == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            type.writeToParcel(parcel, flags)
        }
    }
}
