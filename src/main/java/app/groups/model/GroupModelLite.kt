/*
 * Holds group data with defaults: a null id, an empty title, no users and the TEAM tag.
 */
package app.groups.model

import com.obvolia.android.models.db.GroupModel

data class GroupModelLite(
    val id: Long? = null,
    var title: String = "",
    var description: String? = null,
    var avatarId: Long? = null,
    var userIds: List<Long> = emptyList(),
    val tag: GroupModel.Tag = GroupModel.Tag.TEAM,
)
