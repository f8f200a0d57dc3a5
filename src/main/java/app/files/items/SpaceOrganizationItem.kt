/*
 * Describes an organization row with a name, an optional avatar URL and a flag. It gives an avatar
 * drawer the options it needs and can be written to and rebuilt from a Parcel.
 */
package app.files.items

import android.os.Parcel
import android.os.Parcelable
import app.adapter.model.DiffItem
import app.adapter.model.ListItem
import app.emoji.model.AvatarDelegate.AvatarOptions
import app.emoji.model.AvatarDelegate.AvatarOptionsHolder

data class SpaceOrganizationItem(
    val name: String,
    private val avatarUrl: String?,
    val isKebabed: Boolean
) : ListItem, AvatarOptionsHolder {


    /**
     * Any two of these items count as the same row, so a list differ updates the row in place,
     * even when the name changes, instead of inserting a new one.
     */
    override fun isTheSame(other: DiffItem): Boolean = other is SpaceOrganizationItem

    override fun isContentTheSame(other: DiffItem): Boolean = other is SpaceOrganizationItem && equals(other)

    /**
     * Built once, at construction. The thumbnail is the name's first code point, so a two-char
     * emoji stays whole, and an empty name gives an empty string. The color id comes from the
     * name's hash, so equal names share a color.
     */
    override val avatarOptions = AvatarOptions(
        thumbnailText = name.codePoints().findFirst().takeIf { it.isPresent }?.asInt
            ?.let { String(Character.toChars(it)) } ?: "",
        defaultFontSize = 22,
        avatarUrl = avatarUrl,
        thumbnailColorId = name.hashCode().toLong()
    )

    override fun toString(): String =
        "MySpaceOrganizationItem(name=$name, avatarUrl=$avatarUrl, isKebabed=$isKebabed)"

    /**
     * Reads the fields in the order writeToParcel writes them; avatarUrl may come back null.
     */
    constructor(parcel: Parcel) : this(
        name = requireNotNull(parcel.readString()),
        avatarUrl = parcel.readString(),
        isKebabed = parcel.readInt() != 0
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
        writeString(name)
        writeString(avatarUrl)
        writeInt(if (isKebabed) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<SpaceOrganizationItem> {
        override fun createFromParcel(parcel: Parcel): SpaceOrganizationItem = SpaceOrganizationItem(parcel)
        override fun newArray(size: Int): Array<SpaceOrganizationItem?> = arrayOfNulls(size)
    }
}
