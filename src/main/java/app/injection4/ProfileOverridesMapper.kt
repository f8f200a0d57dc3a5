/*
 * Copies a server ProfileOverrides record field for field into a UserOrganization: user id,
 * organisation id, organisation status and overrides.
 */
package app.injection4

import com.obvolia.android.models.db.UserOrganization
import com.obvolia.android.models.server.ProfileOverrides

class ProfileOverridesMapper : ModelMapper {
    /**
     * A null or non-ProfileOverrides element makes the cast throw.
     */
    override fun map(element: Any?, param: Any?): Any? {
        return toUserOrganization(element as ProfileOverrides, param)
    }

    fun toUserOrganization(element: ProfileOverrides, param: Any?): UserOrganization {
        return UserOrganization(
            userId = element.userId,
            orgId = element.orgId,
            orgStatus = element.orgStatus,
            overrides = element.overrides
        )
    }
}
