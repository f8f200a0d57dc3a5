/*
 * Contract for storing groups, where a single group goes through the list insert.
 */
package group.repository

import com.obvolia.android.models.server.GroupServerModel

interface GroupRepository {
    fun insertGroups(groups: List<GroupServerModel>)

    fun insertGroup(group: GroupServerModel) {
        insertGroups(listOf(group))
    }
}
