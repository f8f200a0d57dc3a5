/*
 * Parcelable job row whose content equality compares id, orgId, title and isCurrent.
 */
package app.contacts.ui

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class FoundJobItem(
    override val id: Long,
    val orgId: Long,
    var title: String,
    var isCurrent: Boolean
) : BaseJobItem(), Parcelable
