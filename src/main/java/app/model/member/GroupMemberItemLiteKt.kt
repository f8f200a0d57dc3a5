package app.model.member

import app.groupmember.GroupMemberItem

/**
 * A null avatar stays null rather than failing.
 */
fun GroupMemberItem.toGroupMemberItemLite(): GroupMemberItemLite = GroupMemberItemLite(
    id = id,
    fullName = fullName,
    role = role,
    avatar = avatar?.cropped,
    status = status,
    showDelete = showDelete,
    phone = phone,
    email = email,
    jobTitle = jobTitle,
    selected = selected
)
