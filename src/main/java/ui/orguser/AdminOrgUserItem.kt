/*
 * Holds one organization member's row as a parcelable list item and supplies avatar settings and
 * diff checks for the admin list.
 */
package ui.orguser

import app.adapter.model.DiffItem
import app.adapter.model.ListItem
import app.emoji.model.AvatarDelegate
import com.obvolia.android.models.db.OrganizationStatus
import java.util.Locale
import kotlinx.parcelize.Parcelize

@Parcelize
data class AdminOrgUserItem(
  val id: Long,
  val name: String,
  val jobTitle: String?,
  val department: String?,
  val email: String?,
  private val avatar: String?,
  private var status: OrganizationStatus
) : ListItem, AvatarDelegate.AvatarOptionsHolder {

  /**
   * Builds new options on every read. The thumbnail text is the first character of name,
   * upper-cased in the default locale, so "anna" gives "A"; an empty name gives empty text.
   */
  override val avatarOptions: AvatarDelegate.AvatarOptions
    get() = AvatarDelegate.AvatarOptions(
        avatarUrl = avatar,
        defaultFontSize = 28,
        thumbnailText = name.take(1).replaceFirstChar {
          if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString()
        },
        thumbnailColorId = id
    )

  /**
   * Data-class equality compares every constructor property, status and avatar included, while
   * isTheSame compares only id.
   */
  override fun isContentTheSame(other: DiffItem): Boolean {
    return other is AdminOrgUserItem && this == other
  }

  override fun isTheSame(other: DiffItem): Boolean {
    return other is AdminOrgUserItem && id == other.id
  }
}
