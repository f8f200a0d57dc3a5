/*
 * Parcelable department row whose data-class equality compares id, orgId, title and isCurrent.
 */
package app.contacts.ui

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class FoundDepartmentItem(
    override val id: Long,
    val orgId: Long,
    var title: String,
    var isCurrent: Boolean
) : BaseDepartmentItem(), Parcelable
