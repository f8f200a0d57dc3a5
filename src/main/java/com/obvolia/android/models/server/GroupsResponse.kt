package com.obvolia.android.models.server

import serialization.ColumnName

/**
 * The server wraps the group list under a "groups" key; declared non-null.
 */
data class GroupsResponse(
    @ColumnName("groups")
    var groups: List<GroupServerModel>
)
