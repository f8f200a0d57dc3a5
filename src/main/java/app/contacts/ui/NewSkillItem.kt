/*
 * Add-skill row that holds a title, with a default id of -2.
 */
package app.contacts.ui

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class NewSkillItem(
    override val id: Long = -2,
    var title: String
) : BaseSkillItem(), Parcelable
