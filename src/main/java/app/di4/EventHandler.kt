package app.di4

import app.cards2.CardDao
import app.group6.GroupsRepository
import app.settings.UserSettingsStore
import com.obvolia.android.models.db.GroupMember
import com.obvolia.android.models.server.GroupMemberStatusEvent
import io.reactivex.Completable

/**
 * Applies the group events of the feed and the socket to the stored groups: an edit or a member's
 * new status fetches the group again (group.get, with its chat), a deletion marks it deleted here
 * and takes it off the cards. A group the current user was removed from is deleted here, since the
 * server no longer shows it to them.
 */
class EventHandler(
    private val groupsRepository: GroupsRepository,
    private val cardDao: CardDao,
    private val userSettingsStore: UserSettingsStore
) : GroupSyncInteractor {

    override fun deleteGroups(groupIds: List<Long>): Completable = groupsRepository.deleteGroups(groupIds)

    override fun deleteGroup(groupId: Long): Completable = deleteGroups(listOf(groupId))

    override fun editGroups(groupIds: List<Long>): Completable = syncGroups(groupIds)

    override fun syncGroups(groupIds: List<Long>): Completable =
        if (groupIds.isEmpty()) Completable.complete() else groupsRepository.syncGroups(groupIds)

    override fun updateGroup(groupId: Long): Completable = syncGroups(listOf(groupId))

    override fun updateMemberStatus(event: GroupMemberStatusEvent): Completable = updateUserStatuses(listOf(event))

    override fun updateUserStatuses(events: List<GroupMemberStatusEvent>): Completable {
        val me = userSettingsStore.user.id
        val left = events.filter { it.userId == me && it.status == GroupMember.Status.DELETED }.map { it.groupId }.distinct()
        val changed = events.map { it.groupId }.distinct() - left.toSet()
        val deletions = if (left.isEmpty()) Completable.complete() else deleteGroups(left)
        return deletions.andThen(syncGroups(changed))
    }
}
