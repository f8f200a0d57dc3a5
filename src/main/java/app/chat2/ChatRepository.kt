/*
 * Keeps in-memory chat sync state behind ChatSyncRepository and exposes it as Rx subjects: the
 * active chat, the last read message id per chat, and one progress subject per chat.
 * reportProgress creates, feeds, completes or fails each chat's progress stream and announces
 * replaced streams on observeProgress. observeCount and getOrgs read active organizations from the
 * database, then either switch to a matching one through authDelegate or fall back to
 * loadTypeFailure. reset, clearCache and setOnline only pass through to CardActions.
 */
package app.chat2

import app.auth2.AuthDelegate
import app.bus.ScreenController
import app.events2.OrgDeleteEvent
import app.card.CardActions
import app.settings.OrganizationStore
import com.obvolia.android.data.db.TgzDatabase
import com.obvolia.android.models.db.ChatModel
import com.obvolia.android.models.db.OrganizationModel
import com.obvolia.android.models.db.OrganizationStatus
import io.reactivex.Single
import com.obvolia.android.models.db.SyncStatus
import com.obvolia.android.models.domain.ProgressInformation
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import app.logging.Logger
import com.obvolia.android.dagger.app.CreatedByMeSections

class ChatRepository(
    private val db: TgzDatabase,
    private val authDelegate: AuthDelegate,
    private val organizationStore: OrganizationStore,
    private val deleteOrgBus: ScreenController,
    private val backgroundJobProvider: CardActions
) : CreatedByMeSections(), ChatSyncRepository {

    /**
     * Starts as an empty ChatModel, so getChat never returns null and activeChatSubject has a
     * first value to replay.
     */
    private var activeChat = ChatModel()
    /**
     * Chat id to last read message id; updateRange overwrites the entry, and getLastSyncId gives
     * null for chats never updated.
     */
    private val readMessageIds = HashMap<Long, Long>()
    /**
     * Chat id to its current progress subject. The entry is removed once progress reports isDone,
     * so the next report for that chat starts a new subject.
     */
    private val chatSubjects = HashMap<Long, BehaviorSubject<ProgressInformation>>()
    private val activeChatSubject: BehaviorSubject<ChatModel> = BehaviorSubject.createDefault(activeChat)
    private val chatClosedSubject: BehaviorSubject<Long> = BehaviorSubject.create()
    private val syncStatusSubject = BehaviorSubject.create<SyncStatus>()
    private val progress: BehaviorSubject<Throwable> = BehaviorSubject.create()

    override fun getSyncState(): Observable<ChatModel> = activeChatSubject

    override fun getSyncEvents(): Observable<SyncStatus> = syncStatusSubject.hide()

    override fun getChat(): ChatModel = activeChat

    override fun observeChat(id: Long): BehaviorSubject<ProgressInformation>? = chatSubjects[id]

    override fun saveChat(chatModel: ChatModel) {
        Logger.instance.log("active chat is = $chatModel")
        activeChat = chatModel
        activeChatSubject.onNext(activeChat)
    }

    override fun getLastSyncId(id: Long): Long? = readMessageIds[id]

    /**
     * Every item from the screen controller's state must be an OrgDeleteEvent, because the cast
     * happens inside map; only its orgId is passed on.
     */
    override fun observeSync(): Observable<Long> = (deleteOrgBus.getState() as Observable<*>).map { (it as OrgDeleteEvent).orgId }

    override fun observeProgress(): Observable<Long> = chatClosedSubject

    override fun reportProgress(
        chatId: Long,
        progressInformation: ProgressInformation?,
        throwable: Throwable?,
    ) {
        // Since && binds tighter than ||, a fresh subject is made when none is stored, when l1()
        // holds, or when k1() holds and progress arrived.
        var subject = chatSubjects[chatId]
        // start a new subject when the stored one can no longer take this update
        if (subject == null || subject.hasThrowable() || subject.hasComplete() && progressInformation != null) {
            // The chat id is emitted before the replacement subject is stored. For example, if
            // chat 5's subject has completed and new progress arrives, 5 is emitted, a fresh
            // subject is stored, and the progress is pushed to it.
            chatClosedSubject.onNext(chatId)
            subject = BehaviorSubject.create()
            chatSubjects[chatId] = subject
        }
        if (progressInformation != null) {
            subject?.onNext(progressInformation)
            if (progressInformation.isDone) {
                subject?.onComplete()
                chatSubjects.remove(chatId)
            }
        }
        // After onError the subject stays in the map with hasThrowable true, so the next report
        // for that chat replaces it.
        if (throwable != null) subject?.onError(throwable)
    }

    override fun reset() {
        backgroundJobProvider.showError() }

    override fun updateRange(chatId: Long, messageId: Long) {
        Logger.instance.log("updateReadMessageForChat $chatId - $messageId")

        readMessageIds[chatId] = messageId
    }

    override fun getSyncCursor(): BehaviorSubject<Throwable> = progress

    override fun clearCache() {
        backgroundJobProvider.onCancel()}


    /**
     * Example: if the active organizations are 1 and 2 and orgId is 2, the store switches to 2 and
     * the evictAccount completable runs. If orgId is 9, the list is empty, or evictAccount returns
     * null, loadTypeFailure runs instead. The database read is subscribed on the io scheduler.
     */
    override fun observeCount(orgId: Long): Completable = (db.getLinkDao().getActiveOrganizations(OrganizationStatus.ACTIVE.ordinal) as Single<List<OrganizationModel>>)
        .flatMapCompletable { links ->
            if (links.isNotEmpty()) {
                val linkForCurrentOrg = links.firstOrNull { it.id == orgId }
                if (linkForCurrentOrg != null) {
                    organizationStore.setOrgId(linkForCurrentOrg.id)
                    val setupSnCompletable: Completable? = authDelegate.evictAccount()
                    if (setupSnCompletable != null) {
                        return@flatMapCompletable setupSnCompletable
                    }
                }
            }
            authDelegate.loadTypeFailure()
        }.subscribeOn(io.reactivex.schedulers.Schedulers.io())

    override fun setOnline(isOnline: Boolean) {
        backgroundJobProvider.setLoading(isOnline)
    }

    override fun updateSyncStatus(status: SyncStatus) {
        syncStatusSubject.onNext(status)
    }

    // The organisation left to the person is another active one: observeCount moves them there (none left: signed out).
    override fun getOrgs(deletedOrgId: Long): Completable = (db.getLinkDao().getActiveOrganizations(OrganizationStatus.ACTIVE.ordinal) as Single<List<OrganizationModel>>)
        .flatMapCompletable { orgs -> observeCount(orgs.firstOrNull { it.id != deletedOrgId }?.id ?: deletedOrgId) }

    /**
     * Returns the same org-deletion stream as observeSync.
     */
    override fun getSelectedProfile(): Observable<Long> = observeSync()

    /**
     * Shares the progress subject with getSyncCursor.
     */
    override fun getChatUpdates(): Observable<Throwable> = progress
}
