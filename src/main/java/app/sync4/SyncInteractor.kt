package app.sync4

import com.obvolia.android.models.db.OrganizationStatus
import io.reactivex.Completable
import io.reactivex.Observable

/**
 * Brings the local data up to date with the server: a full or feed sync, and the streams that
 * drive it.
 */
interface SyncInteractor {
    fun observeSocketEvents(): Observable<*>
    fun observeOrganizationStatus(): Observable<Pair<Long, OrganizationStatus>>
    fun sync(): Completable
    fun refreshOrganizationCards(): Completable
    fun observeActiveOrganization(): Observable<OrganizationStatus>
}
