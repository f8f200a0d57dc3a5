package app.sync4

import no.ContactRepository
import io.reactivex.Observable

/**
 * Returns ContactRepository.loadContacts() unchanged and adds no logic of its own.
 */
class SyncContactsInteractorImpl constructor(private val contactRepository: ContactRepository) : SyncContactsInteractor {

    override fun syncContacts(): Observable<Unit> {
        return contactRepository.loadContacts()
    }
}
