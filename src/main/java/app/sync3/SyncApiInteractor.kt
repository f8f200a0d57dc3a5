package app.sync3

import app.offline.SyncComponent
import com.obvolia.android.models.domain.CardOfflineWithRelations
import io.reactivex.Completable
import io.reactivex.Observable

/**
 * The offline card screen's interactor: each call goes to the stored offline card.
 */
class SyncApiInteractor(private val syncComponent: SyncComponent) : SyncApi {

    /** Archives or restores the offline card. */
    override fun fetchCards(organizationId: Long, task: Boolean): Completable =
        syncComponent.stopSync(organizationId, task)

    /** Likes or unlikes the offline card. */
    override fun fetchBoards(organizationId: Long, task: Boolean): Completable =
        syncComponent.startSync(organizationId, task)

    /** Stores the offline card's new title and description. */
    override fun createComment(messageId: Long, commentId: String, text: String): Completable =
        syncComponent.scheduleSync(messageId, commentId, text)

    /** The offline card with its relations, on every change. */
    override fun getTask(messageId: Long): Observable<CardOfflineWithRelations> =
        syncComponent.getSummary(messageId)
}
