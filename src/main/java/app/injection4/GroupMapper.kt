/*
 * Turns a server group into the stored GroupModel, copying its fields and computing two member
 * counts from users found in the local database. Each count loads the users for a set of member
 * ids through the user DAO and filters them with excludeBots, so a member with no local user row
 * is not counted.
 */
package app.injection4

import app.navigation.excludeBots
import com.obvolia.android.data.db.TgzDatabase
import com.obvolia.android.models.db.GroupMember
import com.obvolia.android.models.db.GroupModel
import com.obvolia.android.models.server.GroupServerModel

class GroupMapper(private val db: TgzDatabase) : ModelMapper {

    fun toGroupModel(element: GroupServerModel, param: Any?): GroupModel {
        return GroupModel(
            id = element.id,
            orgId = element.orgId,
            chatId = element.chatId,
            authorId = element.authorId,
            title = element.title,
            description = element.description,
            purpose = element.purpose,
            rules = element.rules,
            avatar = element.avatar,
            policy = element.policy,
            structure = element.structure,
            tag = element.tag,
            created = element.created,
            userCount = memberIds(element).size,
            userActiveCount = activeMemberIds(element).size,
            deleted = element.deleted
        )
    }

    /**
     * An element that is not a GroupServerModel, or null, makes the cast throw.
     */
    override fun map(element: Any?, param: Any?): Any? {
        return toGroupModel(element as GroupServerModel, param)
    }

    // Only members that are neither removed nor guests
    private fun activeMemberIds(group: GroupServerModel): List<*> {
        // Example: members A active, B DELETED, C GUEST and D RECOVERABLE give the id set {A}. A
        // user id that appears twice collapses into one entry of the set.
        val users = db.getUserDao().getUsersByIds(group.members.filter {
            !listOf(
                GroupMember.Status.RECOVERABLE,
                GroupMember.Status.DELETED
            ).contains(it.status) && it.role != GroupMember.Role.GUEST
        }.map { it.userId }.toSet())
        return users.excludeBots().orEmpty()
    }

    private fun memberIds(group: GroupServerModel): List<*> {
        return db.getUserDao().getUsersByIds(group.members.map { it.userId }.toSet()).excludeBots().orEmpty()
    }
}
