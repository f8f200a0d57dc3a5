/*
 * Parcelable skill row whose content equality compares both id and title.
 */
package app.contacts.ui

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class FoundSkillItem(
    override val id: Long,
    var title: String
) : BaseSkillItem(), Parcelable
