/*
 * Pairs a group member record with its user, which may be null.
 */
package com.obvolia.android.models.domain

import com.obvolia.android.models.db.GroupMember
import com.obvolia.android.models.db.UserModel

data class GroupMemberWithInfo(
    var member: GroupMember = GroupMember(),
    var user: UserModel? = null
)
