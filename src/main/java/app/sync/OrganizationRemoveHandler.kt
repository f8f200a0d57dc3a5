/*
 * Removes members from organizations in response to REMOVE_FROM feed events. parseEvent pairs the
 * organization id from a DefaultEntityId with the event's userId. processEvents then calls
 * OrganizationApi.removeMember once per pair and merges the calls with flatMapCompletable.
 */
package app.sync

import app.attachments2.FeedHashes.combinedHash
import app.di4.OrganizationApi
import app.logging.Logger
import com.obvolia.android.models.server.DefaultEntityId
import com.obvolia.android.models.server.FeedAction
import com.obvolia.android.models.server.FeedEntity
import com.obvolia.android.models.server.FeedEvent
import com.obvolia.android.models.server.TwoLongIdEntityComparator
import io.reactivex.Completable
import io.reactivex.Observable

/**
 * Хендлер события удаления из орга. Ожидает итемы типа пары long, причём первый итем это
 * id орга, а второй id пользователя, которого удалить.
 */
class OrganizationRemoveHandler(private val organizationInteractor: OrganizationApi)
    : FeedEventHandler<Pair<Long, Long>> {

    private val comparator = TwoLongIdEntityComparator()

    override fun processEvents(set: Set<Pair<Long, Long>>) : Completable {
        return Observable.fromIterable(set).flatMapCompletable {
            Logger.log("ORG REMOVE_FROM PROCESS OPERATION: ${it.first} to ${it.second}")
            // An event for organization 12 and user 40 becomes the pair (12, 40) and leads to
            // removeMember(12, 40), so the pair order must match the argument order.
            organizationInteractor.removeMember(it.first, it.second)
        }
    }

    override val actionCode: Int
        get() = combinedHash(FeedEntity.ORGANIZATION, FeedAction.REMOVE_FROM)

    override fun parseEvent(event: FeedEvent): Pair<Long, Long>? {
        val organizationId = (event.id.entityId as? DefaultEntityId)?.id ?: return null
        // An event without a userId yields null, just like one without a DefaultEntityId.
        val userId = event.userId?.toLong() ?: return null

        return organizationId to userId
    }

}
