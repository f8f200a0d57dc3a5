/*
 * Applies organization user status changes from the feed. parseEvent combines the DefaultEntityId
 * id with the user id and status carried in OrgUserExtra into a UserOrgStatusEvent, and
 * processEvents sends each one to updateUserStatus, under the ORGANIZATION and UPDATE_USER_STATUS
 * action code.
 */
package app.sync

import app.attachments2.FeedHashes
import app.di4.OrganizationApi
import app.logging.Logger
import com.obvolia.android.models.server.DefaultEntityId
import com.obvolia.android.models.server.FeedAction
import com.obvolia.android.models.server.FeedEntity
import com.obvolia.android.models.server.FeedEvent
import com.obvolia.android.models.server.OrgUserExtra
import com.obvolia.android.models.server.UserOrgStatusEvent
import io.reactivex.Completable
import io.reactivex.Observable

class OrgUserStatusSyncHandler(private val organizationInteractor: OrganizationApi) : FeedEventHandler<UserOrgStatusEvent>
{
    private val eventComparator = Comparator<UserOrgStatusEvent> { o1, o2 -> compareByUserId(o1, o2) }
    private fun compareByUserId(eventFirst: UserOrgStatusEvent, eventSecond: UserOrgStatusEvent): Int {
        return (eventFirst.userId - eventSecond.userId).toInt()
    }

    /**
     * The per-event updates are merged: the result completes when all finish, fails on the first
     * error, and completes immediately for an empty set.
     */
    override fun processEvents(events: Set<UserOrgStatusEvent>): Completable = Observable.fromIterable(events)
            .flatMapCompletable({
                Logger.log("ORG UPDATE_USER_STATUS PROCESS OPERATION: ${it.userId}")
                organizationInteractor.updateUserStatus(it)
            })
    override val actionCode: Int get() = FeedHashes.combinedHash(FeedEntity.ORGANIZATION, FeedAction.UPDATE_USER_STATUS)
    /**
     * Gives null when the extra or the entity id is of another type.
     */
    override fun parseEvent(event: FeedEvent): UserOrgStatusEvent? =
            (event.extra as? OrgUserExtra)?.let { extra ->
                (event.id.entityId as? DefaultEntityId)?.let { eid ->
                    UserOrgStatusEvent(eid.id, extra.userId, extra.status)
                }
            }
}
