/*
 * Combines the sync status events from perLaunchStore with statuses derived from the network
 * connection into one stream.
 */
package app.sync4

import com.obvolia.android.models.db.SyncStatus
import com.obvolia.android.models.domain.ConnectedState
import com.obvolia.android.models.domain.DisconnectedState
import io.reactivex.Observable
import app.chat2.ChatSyncRepository
import app.network.SessionComponentProvider

class NetworkSyncStatusSource constructor(
    private val perLaunchStore: ChatSyncRepository,
    private val networkStateRepository: SessionComponentProvider
) : MainInteractor {

    private fun syncStatusFromNetwork() =
        networkStateRepository.getComponent().map {
            // The when has no else branch, and Kotlin accepts it as an expression only if these
            // two types cover every possible state.
            when (it) {
                is DisconnectedState -> SyncStatus.NO_CONNECTION
                is ConnectedState -> SyncStatus.CONNECTED
            }
        }

    /**
     * mergeWith passes items from both sources in arrival order, so a CONNECTED can follow an
     * UPDATING.
     */
    override fun observeSyncStatus(): Observable<SyncStatus> =
        perLaunchStore.getSyncEvents().mergeWith(syncStatusFromNetwork())

}
