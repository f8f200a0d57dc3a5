/*
 * Mutable set of group fields to send; text fields start null, the title starts empty and policy,
 * structure and tag start at LEGACY, TEAM and TEAM.
 */
package com.obvolia.android.models.domain

import com.obvolia.android.models.db.GroupModel

class GroupSendModel {

    var avatarId: Long? = null
    var description: String? = null
    var id: Long? = null
    var purpose: String? = null
    var rules: String? = null
    var title: String = ""
    var userIds: List<Long> = listOf()
    var policy: GroupModel.Policy = GroupModel.Policy.LEGACY
    var structure: GroupModel.Structure = GroupModel.Structure.TEAM
    var tag: GroupModel.Tag = GroupModel.Tag.TEAM

}
