/*
 * Gson wrapper for a reply holding a groups array of GroupServerModel entries.
 */
package com.obvolia.android.models.server

import com.google.gson.annotations.SerializedName as ColumnName

data class GroupsResponse(
    @ColumnName("groups")
    var groups: List<GroupServerModel>
)
