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
import io.reactivex.Completable as b_2
import io.reactivex.Observable as p_2
import io.reactivex.subjects.BehaviorSubject as a_2
import app.logging.Logger
import com.obvolia.android.dagger.app.CreatedByMeSections

class ChatRepository(
    private val db: TgzDatabase,
    private val authDelegate: AuthDelegate,
    private val organizationStore: OrganizationStore,
    private val deleteOrgBus: ScreenController,
    private val backgroundJobProvider: CardActions
) : CreatedByMeSections(), ChatSyncRepository {

    private var activeChat = ChatModel()
    /**
     * Maps chat id to the last message id recorded by updateRange; getLastSyncId returns null for
     * chats never recorded.
     */
    private val readMessageIds = HashMap<Long, Long>()
    private val chatSubjects = HashMap<Long, a_2<ProgressInformation>>()
    private val activeChatSubject: a_2<ChatModel> = a_2.createDefault(activeChat)
    private val chatClosedSubject: a_2<Long> = a_2.create()
    private val syncStatusSubject = a_2.create<SyncStatus>()
    private val progress: a_2<Throwable> = a_2.create()

    override fun getSyncState(): p_2<ChatModel> = activeChatSubject

    override fun getSyncEvents(): p_2<SyncStatus> = syncStatusSubject.hide()

    override fun getChat(): ChatModel = activeChat

    override fun observeChat(id: Long): a_2<ProgressInformation>? = chatSubjects[id]

    override fun saveChat(chatModel: ChatModel) {
        Logger.instance.log("active chat is = $chatModel")
        activeChat = chatModel
        activeChatSubject.onNext(activeChat)
    }

    override fun getLastSyncId(id: Long): Long? = readMessageIds[id]

    override fun observeSync(): p_2<Long> = (deleteOrgBus.getState() as p_2<*>).map { (it as OrgDeleteEvent).orgId }

    override fun observeProgress(): p_2<Long> = chatClosedSubject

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
            // The chat id is published on chatClosedSubject before the old subject is replaced.
            chatClosedSubject.onNext(chatId)
            subject = a_2.create()
            chatSubjects[chatId] = subject
        }
        if (progressInformation != null) {
            subject?.onNext(progressInformation)
            // A done update completes the subject and removes it, so the next report for this chat
            // creates a new one.
            if (progressInformation.isDone) {
                subject?.onComplete()
                chatSubjects.remove(chatId)
            }
        }
        if (throwable != null) subject?.onError(throwable)
    }

    override fun reset() {
        backgroundJobProvider.showError() }

    override fun updateRange(chatId: Long, messageId: Long) {
        Logger.instance.log("updateReadMessageForChat $chatId - $messageId")

        readMessageIds[chatId] = messageId
    }

    override fun getSyncCursor(): a_2<Throwable> = progress

    override fun clearCache() {
        backgroundJobProvider.onCancel()}


    /**
     * An empty list, no link matching orgId, or a null setupSession result all fall through to
     * handleMissingOrganization.
     */
    override fun observeCount(orgId: Long): b_2 = (db.getLinkDao().getActiveOrganizations(OrganizationStatus.ACTIVE.ordinal) as Single<List<OrganizationModel>>)
        .flatMapCompletable { links ->
            if (links.isNotEmpty()) {
                val linkForCurrentOrg = links.firstOrNull { it.id == orgId }
                if (linkForCurrentOrg != null) {
                    // The org id is stored before setupSession is called.
                    organizationStore.setOrgId(linkForCurrentOrg.id)
                    val setupSnCompletable: b_2? = authDelegate.evictAccount()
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
    override fun getOrgs(deletedOrgId: Long): b_2 = (db.getLinkDao().getActiveOrganizations(OrganizationStatus.ACTIVE.ordinal) as Single<List<OrganizationModel>>)
        .flatMapCompletable { orgs -> observeCount(orgs.firstOrNull { it.id != deletedOrgId }?.id ?: deletedOrgId) }

    override fun getSelectedProfile(): p_2<Long> = observeSync()

    override fun getChatUpdates(): p_2<Throwable> = progress
}
