/*
 * Describes one user's membership in a group. Gson maps JSON keys and lowercase enum strings such
 * as on_moderation onto its fields, and each enum constant carries a string resource for display.
 */
package com.obvolia.android.models.db

import net.obvolia.android.R
import com.google.gson.annotations.SerializedName as c_2

data class GroupMember(
    var id: Long = 0L,
    @c_2("group_id")
    var groupId: Long = 0L,
    @c_2("user_id")
    var userId: Long = 0L,
    @c_2("status")
    var status: Status = Status.ACTIVE,
    @c_2("role")
    var role: Role = Role.GUEST,
) {
    enum class Role(val resId: Int) {
        @c_2("admin") ADMIN(R.string.group_admin),
        @c_2("member") MEMBER(R.string.group_participant),
        @c_2("guest") GUEST(R.string.group_guest),
        /**
         * Shares the guest label, so its resId alone cannot tell it apart from GUEST.
         */
        @c_2("not_member") NOT_MEMBER(R.string.group_guest);

        fun isAdminOrMember(): Boolean = listOf(ADMIN, MEMBER).contains(this)
    }

    enum class Status(val resId: Int) {
        @c_2("active") ACTIVE(R.string.organization_status_active),
        @c_2("on_moderation") MODERATION(R.string.organization_status_moderation),
        @c_2("deleted") DELETED(R.string.organization_status_deleted),
        /**
         * Shows the same label as DELETED.
         */
        @c_2("recoverable") RECOVERABLE(R.string.organization_status_deleted)
    }
}
