/*
 * A selectable organization entry for the adapter, usable for list diffing and passable in a
 * Parcel. Diffing treats two entries with the same organization id as the same row and then
 * compares the full values to decide whether it needs redrawing. Parceling writes the organization
 * as a Serializable followed by the flag as an int, and CREATOR reads them back in the same order.
 */
package selectorg

import android.os.Parcel
import android.os.Parcelable
import app.adapter.model.DiffItem
import app.adapter.model.ListItem
import com.obvolia.android.ui.login.view.noorg.model.OrgUiModel

class SelectOrgItem(
    organization: OrgUiModel,
    isSelected: Boolean,
) : ListItem, Parcelable {
    /**
     * The setters are private, so outside code can read these fields but only the constructor's
     * init block sets them.
     */
    var organization: OrgUiModel
        private set
    var isSelected: Boolean
        private set

    init {
        this.organization = organization
        this.isSelected = isSelected
    }

    override fun isContentTheSame(other: DiffItem): Boolean {
        return if (other is SelectOrgItem) {
            // Content matches only when both the organization and the selection flag are equal, so
            // toggling selection triggers a rebind.
            this == other && organization == other.organization && isSelected == other.isSelected
        } else {
            false
        }
    }

    /**
     * Two SelectOrgItem entries count as the same item when they hold the same organization id;
     * isContentTheSame then decides by comparing organization and isSelected.
     */
    override fun isTheSame(other: DiffItem) =
        other is SelectOrgItem && organization.id == other.organization.id

    /**
     * Equality compares the organization and the selection flag, the same two values hashCode
     * combines.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SelectOrgItem) return false

        if (organization != other.organization) return false
        if (isSelected != other.isSelected) return false

        return true
    }

    override fun hashCode(): Int {
        var result = organization.hashCode()
        result = 31 * result + isSelected.hashCode()
        return result
    }

    override fun toString(): String {
        return "SelectOrgItem(organization=$organization, isSelected=$isSelected)"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The write order must match createFromParcel, since it reads positionally and casts the
        // first value back to OrgUiModel.
        parcel.writeSerializable(organization)
        // The flag is stored as 1 or 0, and reading treats any non-zero value as true.
        parcel.writeInt(if (isSelected) 1 else 0)
    }

    override fun describeContents(): Int {
        // Returning 0 declares that the parcel holds no file descriptors.
        return 0
    }

    /**
     * The companion is named CREATOR so it becomes the static CREATOR field that Android's
     * Parcelable unmarshalling looks up.
     */
    companion object CREATOR : Parcelable.Creator<SelectOrgItem> {
        override fun createFromParcel(parcel: Parcel): SelectOrgItem {
            return SelectOrgItem(
                parcel.readSerializable() as OrgUiModel,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<SelectOrgItem?> {
            // This returns an array of the requested size filled with nulls, as the Creator
            // contract expects.
            return arrayOfNulls(size)
        }
    }


}
