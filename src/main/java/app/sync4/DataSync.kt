/*
 * Keeps organization data in sync with the backend and keeps track of which organization is
 * selected. sync() picks one of two paths. A full sync runs over the active organizations and
 * syncs users, groups, chats and cards for each one. An incremental read starts from the stored
 * position. Either way, the resulting Long is written back with setCurrent, and socket messages
 * can move that position as well. The organization observers turn each organization list into a
 * status, and as a side effect they write the selected id into organizationStore.
 */
package app.sync4

import app.cards2.CardDao as CardRepository
import app.chat4.ChatRepository2
import com.obvolia.android.models.db.OrganizationModel
import com.obvolia.android.models.db.OrganizationStatus
import com.obvolia.android.models.db.SyncStatus
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import app.extensions.doOnceOnNext
import app.extensions.toSeconds
import app.feed.sync.FeedSyncRepository as SequenceStore
import app.group6.GroupsRepository
import app.chat2.ChatSyncRepository
import app.socket2.SocketMessage
import app.organization5.OrganizationRepository
import app.settings.OrganizationStore
import app.results.ResultSource
import app.data.AppRepository

class DataSync constructor(
    private val syncRepository: SequenceStore,
    private val userRepository: AppRepository,
    private val groupsRepository: GroupsRepository,
    private val chatsRepository: ChatRepository2,
    private val organizationRepository: OrganizationRepository,
    private val organizationStore: OrganizationStore,
    private val cardRepository: CardRepository,
    private val socketRepository: ResultSource,
    private val perLaunchStore: ChatSyncRepository
) : SyncInteractor {

    // A full sync is needed when nothing was synced yet or the last sync is older than a week
    private fun isSyncStale(): Boolean {
        // A value of 0 means nothing was ever synced. The week is 604800 seconds and is compared
        // against the current time converted by toSeconds.
        val boostUiLevel = syncRepository.nextId()
        return boostUiLevel == 0L || boostUiLevel + 60 * 60 * 24 * 7 < toSeconds(System.currentTimeMillis())
    }

    private fun selectFeedSource(): Single<Long> {
        return if (isSyncStale()) {
            makeFullSync()
        } else {
            timber.log.Timber.d("getFeedAfterLastDate")
            // The stored position is the starting point, so only items after the last sync are
            // requested.
            syncRepository.observeRange(syncRepository.nextId())
        }
    }

    private fun observeActiveOrganisationSwitch(): Observable<List<OrganizationModel>> {
        // Each emitted list selects its first ACTIVE organization before makeFullSync goes through
        // the list.
        return organizationRepository.loadOrganizations().doOnNext {
            it.firstOrNull {
                it.status == OrganizationStatus.ACTIVE
            }?.let {
                selectOrganization(it.id)
            }
        }
    }

    private fun makeFullSync(): Single<Long> =
        timber.log.Timber.Forest
            .let { logger ->
                logger.d("makeFullSync")
                // Each retry(3) wraps everything chained before it, so a failing syncCards re-runs
                // users, groups and chats too. The retry on syncChats sits inside its andThen and
                // repeats only that call. flatMapCompletable subscribes to each organization's
                // chain as it arrives, not strictly one after another.
                observeActiveOrganisationSwitch()
                    .concatMapIterable { it.asIterable() }
                    .filter { it.status == OrganizationStatus.ACTIVE }
                    .flatMapCompletable {
                        userRepository.syncUsers(it.id)
                            .retry(3)
                            .andThen(
                                groupsRepository.syncGroups(it.id)
                            )
                            .retry(3)
                            .andThen(
                                chatsRepository.syncChats(it.id)
                                    .retry(3)
                            )
                            .andThen(
                                cardRepository.syncCards(it.id)
                            )
                            .retry(3)
                            .andThen(
                                cardRepository.refreshCards(it.id)
                            )
                            .retry(3)
                    }
                    .andThen(
                        syncRepository.observeStatus().retry(3)
                    )
                    .doOnError {
                        // After logging, any failure becomes -1L, and sync() then stores that
                        // value through setCurrent.
                        logger.d(it)
                    }
                    .onErrorReturnItem(-1L)
            }

    override fun observeSocketEvents(): Observable<*> {
        // Only SocketMessage items with a non-null settings.created move the stored position.
        // Every item is still passed downstream unchanged.
        return socketRepository.getItems().doOnNext { msg ->
            (msg as? SocketMessage)
                ?.let {
                    it.settings?.created?.let { syncRepository.setCurrent(it) }
                }

        }
    }

    override fun observeOrganizationStatus(): Observable<Pair<Long, OrganizationStatus>> {
        // This is first assigned inside doOnceOnNext and then updated with each list that has
        // active organizations, so every such list is compared against the previous active ids.
        var previous = emptySet<Long>()
        return organizationRepository.observeOrganizations()
            .distinctUntilChanged()
            .doOnceOnNext {
                previous = it.filter { org -> org.status == OrganizationStatus.ACTIVE }.map { mod -> mod.id }.toSet()
            }
            .map { organizations ->
                if (organizations.firstOrNull { it.status == OrganizationStatus.ACTIVE } == null) {
                    // With no active organization, the first organization in moderation becomes
                    // the selected one.
                    if (organizations.firstOrNull { it.status == OrganizationStatus.MODERATION } != null) {
                        organizationStore.setOrgId(requireNotNull(organizations.firstOrNull { it.status == OrganizationStatus.MODERATION }).id)
                        organizationStore.getOrgId() to OrganizationStatus.MODERATION
                    } else {
                        organizationStore.getOrgId() to OrganizationStatus.NONE
                    }
                } else {
                    val thisActive =
                        organizations.filter { it.status == OrganizationStatus.ACTIVE }.map { it.id }.toSet()
                    // A newly activated organization becomes the selected one
                    if (thisActive.size > previous.size) {
                        // Only the set sizes are compared. For example, previous {1} and
                        // thisActive {1, 2} selects 2. A swap from {1} to {2} keeps the same size,
                        // so the selection does not change.
                        organizationStore.setOrgId((thisActive - previous).first())
                    }
                    // previous changes only in this branch, so a list with no active organizations
                    // keeps the last active set for the next comparison.
                    previous = thisActive
                    organizationStore.getOrgId() to OrganizationStatus.ACTIVE
                }
            }
            .doOnNext {
                // The derived status is saved for every emission, including MODERATION and NONE.
                organizationStore.setStatus(it.second)
            }
    }

    override fun sync(): Completable {
        return selectFeedSource().doOnSubscribe {
            // The status is set when the chain is subscribed. Only a never-synced store reports
            // FULL_SYNC, while a week-old sync takes the full path but reports UPDATING.
            when (syncRepository.nextId()) {
                0L -> perLaunchStore.updateSyncStatus(SyncStatus.FULL_SYNC)
                else -> perLaunchStore.updateSyncStatus(SyncStatus.UPDATING)
            }
        }.flatMapCompletable {
            Completable.fromCallable {
                // Any result is stored here, including -1L from a failed full sync.
                syncRepository.setCurrent(it)
            }
        }.doOnComplete {
            // DONE is set only on completion, so an error from the incremental path leaves the
            // earlier status in place.
            perLaunchStore.updateSyncStatus(SyncStatus.DONE)
        }
    }

    /**
     * Uses whichever organization id is stored at the moment of the call.
     */
    override fun refreshOrganizationCards(): Completable =
        cardRepository.refreshCards(organizationStore.getOrgId())


    fun selectOrganization(id: Long) {
        organizationStore.setOrgId(id)
    }

    override fun observeActiveOrganization(): Observable<OrganizationStatus> =
        organizationRepository.observeOrganizations()
            .map {
                // Every emission that contains an active organization overwrites the selected id.
                // setOnline(true) runs before distinctUntilChanged, so it fires even when the
                // status repeats.
                it.firstOrNull { org -> org.status == OrganizationStatus.ACTIVE }?.let {
                    organizationStore.setOrgId(it.id)
                    OrganizationStatus.ACTIVE
                } ?: OrganizationStatus.NONE
            }
            .doOnNext { perLaunchStore.setOnline(true) }
            .distinctUntilChanged()

    companion object

}
