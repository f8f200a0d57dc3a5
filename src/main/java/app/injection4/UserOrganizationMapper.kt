/*
 * Creates a UserOrganization holding only the user's id; every other constructor parameter keeps
 * its default value.
 */
package app.injection4

import com.obvolia.android.models.db.UserModel
import com.obvolia.android.models.db.UserOrganization

class UserOrganizationMapper : ModelMapper {
    override fun map(element: Any?, param: Any?): Any? {
        return toUserOrganization(element as UserModel, param)
    }

    fun toUserOrganization(element: UserModel, param: Any?): UserOrganization {
        return UserOrganization(userId = element.id)
    }
}
