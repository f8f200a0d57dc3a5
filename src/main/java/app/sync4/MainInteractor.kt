package app.sync4

import com.obvolia.android.models.db.SyncStatus
import io.reactivex.Observable

/**
 * The sync status the main screens show: syncing, done, or no connection.
 */
interface MainInteractor {
    fun observeSyncStatus(): Observable<SyncStatus>
}
