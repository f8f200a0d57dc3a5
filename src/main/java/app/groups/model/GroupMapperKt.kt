/*
 * Builds a new GroupSendModel from the lite group's fields. The id is not carried over.
 */
package app.groups.model

import com.obvolia.android.models.domain.GroupSendModel

fun GroupModelLite.toGroupSendModel() = GroupSendModel().apply {
    title = this@toGroupSendModel.title
    description = this@toGroupSendModel.description
    avatarId = this@toGroupSendModel.avatarId
    tag = this@toGroupSendModel.tag
    userIds = this@toGroupSendModel.userIds
}
