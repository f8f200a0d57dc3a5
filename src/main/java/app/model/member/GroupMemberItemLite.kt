/*
 * Holds a flat, immutable copy of one group member for display; as a data class, items match only
 * when every field, selected included, is equal.
 */
package app.model.member

import com.obvolia.android.models.db.GroupMember

data class GroupMemberItemLite(
    val id: Long,
    val fullName: String,
    val role: GroupMember.Role,
    val avatar: String?,
    val status: GroupMember.Status,
    val showDelete: Boolean,
    val phone: String?,
    val email: String?,
    val jobTitle: String?,
    val selected: Boolean
) {
    companion object {}
}
