/*
 * Bundles a group model with its members, defaulting to a default-constructed group and an empty
 * list.
 */
package com.obvolia.android.models.domain

import com.obvolia.android.models.db.GroupMember
import com.obvolia.android.models.db.GroupModel

data class GroupWithMembers(
    var groupModel: GroupModel = GroupModel(),
    var groupMembers: List<GroupMember> = listOf()
)
