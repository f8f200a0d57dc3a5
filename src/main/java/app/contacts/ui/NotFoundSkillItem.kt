/*
 * Not-found skill row with a default id of -1, distinct from the -2 of NewSkillItem.
 */
package app.contacts.ui

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class NotFoundSkillItem(
    override val id: Long = -1
) : BaseSkillItem(), Parcelable
