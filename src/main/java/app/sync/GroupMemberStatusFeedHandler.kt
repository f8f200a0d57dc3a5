/*
 * Turns group member status feed events into GroupMemberStatusEvent values, taking the group id
 * from the event id and the user id, status and role from the payload. All parsed events are then
 * applied in one batch through updateUserStatuses.
 */
package app.sync

import app.attachments2.FeedHashes
import app.di4.GroupSyncInteractor
import com.obvolia.android.models.server.DefaultEntityId
import com.obvolia.android.models.server.FeedAction
import com.obvolia.android.models.server.FeedEntity
import com.obvolia.android.models.server.FeedEvent
import com.obvolia.android.models.server.GroupMemberExtra
import com.obvolia.android.models.server.GroupMemberStatusEvent
import io.reactivex.Completable
import java.util.Comparator

/**
 * Handler for processing group member status update events
 */
class GroupMemberStatusFeedHandler(
    private val groupSyncInteractor: GroupSyncInteractor
) : FeedEventHandler<GroupMemberStatusEvent> {
    
    /**
     * Orders by userId: for userIds 12 and 20, compareUserIds returns -8, so the first event sorts
     * before the second.
     */
    private val userIdComparator = Comparator<GroupMemberStatusEvent> { e1, e2 -> compareUserIds(e1, e2) }


    private fun compareUserIds(event: GroupMemberStatusEvent, event2: GroupMemberStatusEvent): Int {
        return (event.userId - event2.userId).toInt()
    }

    override val actionCode: Int get() {
        return FeedHashes.combinedHash(
            FeedEntity.GROUP,
            FeedAction.UPDATE_USER_STATUS
        )
    }
    
    override fun parseEvent(feedEvent: FeedEvent): GroupMemberStatusEvent? {
        // Needs a GroupMemberExtra payload and a DefaultEntityId; if either is missing, null is
        // returned and the event is dropped.
        val extra = feedEvent.extra as? GroupMemberExtra ?: return null
        val entityId = feedEvent.id.entityId as? DefaultEntityId ?: return null

        return GroupMemberStatusEvent(
            groupId = entityId.id,
            userId = extra.userId,
            status = extra.status,
            role = extra.role
        )

    }
    
    /**
     * The whole set is handed over as one list, and the interactor's Completable is returned
     * unchanged.
     */
    override fun processEvents(events: Set<GroupMemberStatusEvent>): Completable {
        // Apply member status updates as a batch
        return groupSyncInteractor.updateUserStatuses(events.toList())
    }
}
