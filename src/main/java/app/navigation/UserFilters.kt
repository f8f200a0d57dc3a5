/*
 * Filters a mixed list of user objects by username, reading the name from four known types and
 * throwing IllegalArgumentException for any other element type.
 */
package app.navigation

import com.obvolia.android.models.db.UserModel
import com.obvolia.android.models.domain.FullProfile
import com.obvolia.android.models.domain.GroupMemberWithInfo
import ui.organization.OrgUserItem

fun List<Any>.excludeBots(): List<Any>? {
    return filter { user ->
        val username = when (user) {
            is FullProfile -> user.userModel.username
            is GroupMemberWithInfo -> user.user?.username
            is UserModel -> user.username
            is OrgUserItem -> user.username
            else -> {
                // One element of an unlisted type aborts the whole call; an empty list returns
                // empty.
                throw IllegalArgumentException("not found class")
            }
        }

        !(username?.contains("bot") ?: false) || !(username?.contains("acmechat") ?: false)
    }
}
