package app.sync4

import io.reactivex.Observable

/**
 * Sends the phone's contacts to the server once the user allows reading them.
 */
interface SyncContactsInteractor {
    fun syncContacts(): Observable<Unit>
}
