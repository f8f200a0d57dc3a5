/*
 * Writes server group models into the local database inside one runInTransaction block. The groups
 * are mapped and inserted first. Their members are then flattened and filtered, so only members
 * whose group is in this batch and whose user ID already exists locally are stored.
 */
package group.repository

import app.bus.ScreenController
import app.injection4.ModelMapper
import app.logging.Logger
import com.obvolia.android.data.db.TgzDatabase
import com.obvolia.android.models.db.GroupMember
import com.obvolia.android.models.server.GroupServerModel

class GroupDbStore(
    private val database: TgzDatabase,
    private val groupLocalMapper: ModelMapper,
    private val deleteGroupBus: ScreenController
) : GroupRepository {

    override fun insertGroups(groups: List<GroupServerModel>) {
        database.runInTransaction {
            Logger.instance.log("Groups inserting: start")

            database.reactionDao.insertGroups(
                groupLocalMapper.mapList(groups)
            )

            // Only keep members whose group was inserted and whose user is known locally
            val groupIds = groups.map { it.id }.toSet()
            // User IDs are read inside the same block, after the groups are inserted. For example,
            // a member with userId 7 is dropped if no local user has ID 7.
            val userIds = database.subtaskDao.getAllUserIds().toSet()
            val members = groups.flattenMembers().filter {
                groupIds.contains(it.groupId)
                        && userIds.contains(it.userId)
            }

            // When nothing passes the filter, for example with an empty groups list, the member
            // insert is not called.
            if (members.isNotEmpty()) {
                database.reactionDao.insertMembers(
                    members
                )
            }

            Logger.instance.log("Groups inserting: end")
        }
    }

    /**
     * Joins every group's members in list order and does not remove duplicates.
     */
    private fun List<GroupServerModel>.flattenMembers(): List<GroupMember> {
        val allMembers = mutableListOf<GroupMember>()
        for (model in this) {
            allMembers.addAll(model.members)
        }
        return allMembers
    }
}
