/*
 * Gson model of a group as the server sends it. It links an organization, chat, author and member
 * list, and reuses the database GroupModel enums for privacy policy, structure and tag.
 */
package com.obvolia.android.models.server

import com.obvolia.android.models.db.GroupMember
import com.obvolia.android.models.db.GroupModel
import com.google.gson.annotations.SerializedName as ColumnName

/**
 * Every parameter has a default, so Kotlin emits a no-argument constructor and Gson keeps these
 * defaults for keys the payload omits. The field: target puts each serialized name on the backing
 * field Gson reads. The deprecated structure (key "type") and tag are both still mapped.
 */
data class GroupServerModel (
    var id: Long = 0L,
    @field:ColumnName("org_id")
    var orgId: Long = 0L,
    @field:ColumnName("chat_id")
    var chatId: Long = 0L,
    @field:ColumnName("author_id")
    var authorId: Long = 0L,
    var title: String = "",
    var description: String? = null,
    var purpose: String? = null,
    var rules: String? = null,
    var avatar: FileAttachmentServer? = null,
    @field:ColumnName("privacy_policy")
    var policy: GroupModel.Policy = GroupModel.Policy.OPEN,
    @field:ColumnName("type")
    @Deprecated("use tag")
    var structure: GroupModel.Structure = GroupModel.Structure.TEAM,
    @field:ColumnName("tag")
    var tag: GroupModel.Tag = GroupModel.Tag.TEAM,
    @field:ColumnName("members")
    var members: List<GroupMember> = listOf(),
    var created: Long = 0L,
    @field:ColumnName("is_deleted")
    var deleted: Boolean = false
)
