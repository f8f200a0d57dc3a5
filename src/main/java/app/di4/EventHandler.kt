package app.di4

import app.cards2.CardDao
import app.group6.GroupsRepository
import app.settings.UserSettingsStore
import com.obvolia.android.models.db.GroupMember
import com.obvolia.android.models.server.GroupMemberStatusEvent
import io.reactivex.Completable

/**
 * [GroupSyncInteractor] over the groups repository: a created or edited group is fetched again
 * with its chat, a deleted one is removed locally with its events and card links. A member status
 * change that takes the current user out of a group removes the group; any other change fetches the
 * group again, and the current user's cards with it when they joined.
 */
class EventHandler(
    private val groupsRepository: GroupsRepository,
    private val cardRepository: CardDao,
    private val currentUserStore: UserSettingsStore
) : GroupSyncInteractor {

    override fun deleteGroups(groupIds: List<Long>): Completable =
        groupsRepository.deleteGroups(groupIds.distinct())

    override fun editGroups(groupIds: List<Long>): Completable = syncGroups(groupIds)

    override fun syncGroups(groupIds: List<Long>): Completable {
        val ids = groupIds.distinct()
        if (ids.isEmpty()) return Completable.complete()
        return groupsRepository.syncGroups(ids)
    }

    override fun updateUserStatuses(events: List<GroupMemberStatusEvent>): Completable {
        val currentUserId = currentUserStore.user.id
        val ownEvents = events.filter { it.userId == currentUserId }
        val leftGroups = ownEvents.filter { it.status != GroupMember.Status.ACTIVE }.map { it.groupId }.distinct()
        val changedGroups = events.map { it.groupId }.distinct() - leftGroups.toSet()
        val joined = ownEvents.any { it.status == GroupMember.Status.ACTIVE }
        return deleteGroups(leftGroups)
            .andThen(syncGroups(changedGroups))
            .andThen(if (joined) cardRepository.syncCards(null) else Completable.complete())
    }

    override fun updateGroup(groupId: Long): Completable = syncGroups(listOf(groupId))

    override fun deleteGroup(groupId: Long): Completable = deleteGroups(listOf(groupId))

    override fun updateMemberStatus(event: GroupMemberStatusEvent): Completable =
        updateUserStatuses(listOf(event))
}
