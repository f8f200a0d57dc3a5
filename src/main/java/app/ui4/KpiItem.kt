/*
 * List item wrapping one user's KPI records, or an aggregate row when userId is -1. hiddenCount
 * adds up the planned hidden counts for the aggregate row, or reads the first record's count for a
 * single user, and shouldDisplay requires it to be positive. The class also implements DiffItem
 * comparison and writes its own Parcelable data, whose field order must match the reads in
 * CREATOR.
 */
package app.ui4

import android.os.Parcel
import android.os.Parcelable
import app.adapter.model.DiffItem
import app.adapter.model.ListItem
import com.obvolia.android.models.server.kpi.KpiUserData
import kotlinx.parcelize.parcelableCreator

class KpiItem(
    private val userId: Long,
    private val isCurrentUser: Boolean,
    val kpis: List<KpiUserData>
) : ListItem {

    val isAggregate: Boolean
        get() = userId == -1L

    /**
     * Aggregate rows show whenever anything is hidden, while user rows show only for other users.
     * For example, the current user with a hiddenCount of 3 gives false.
     */
    val shouldDisplay: Boolean
        get() = if (isAggregate) hiddenCount > 0 else !isCurrentUser && hiddenCount > 0

    /**
     * A null progress, planned or hidden value counts as 0, so an aggregate row with hidden values
     * 2, null and 5 gives 7.
     */
    val hiddenCount: Int
        get() = if (isAggregate) {
            kpis.sumOf { it.progress?.planned?.hidden ?: 0 }
        } else {
            kpis.firstOrNull()?.progress?.planned?.hidden ?: 0
        }

    /**
     * Any two KpiItems count as the same row, so only isContentTheSame tells them apart.
     */
    override fun isTheSame(other: DiffItem): Boolean = other is KpiItem

    override fun isContentTheSame(other: DiffItem): Boolean {
        // Content equality compares only kpis, so unlike equals it ignores changes to userId and
        // isCurrentUser.
        return other is KpiItem && kpis == other.kpis && kpis.size == other.kpis.size
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is KpiItem) return false

        return userId == other.userId && isCurrentUser == other.isCurrentUser && kpis == other.kpis
    }

    override fun hashCode(): Int {
        var result = userId.hashCode()
        result = 31 * result + isCurrentUser.hashCode()
        result = 31 * result + kpis.hashCode()
        return result
    }

    override fun describeContents(): Int = 0

    /**
     * Writes userId, the flag as 1 or 0, the list size, and then each record. createFromParcel
     * reads them in exactly this order, so the two methods must change together.
     */
    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeLong(userId)
        writeInt(if (isCurrentUser) 1 else 0)
        writeInt(kpis.size)
        kpis.forEach { it.writeToParcel(out, flags) }
    }

    override fun toString(): String {
        return "KpiItem(userId=$userId, isCurrentUser=$isCurrentUser, kpis=$kpis)"
    }

    companion object CREATOR : Parcelable.Creator<KpiItem> {
        override fun createFromParcel(parcel: Parcel): KpiItem = with(parcel) {
            val userId = readLong()
            val isCurrentUser = readInt() != 0
            val count = readInt()
            // The count read just before sizes the list, and each element is decoded with the
            // parcelize creator for KpiUserData.
            val kpis = List(count) { parcelableCreator<KpiUserData>().createFromParcel(this) }

            KpiItem(userId, isCurrentUser, kpis)
        }

        override fun newArray(size: Int): Array<KpiItem?> {
            return arrayOfNulls(size)
        }
    }
}
