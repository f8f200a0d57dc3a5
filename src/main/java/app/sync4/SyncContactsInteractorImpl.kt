package app.sync4

import no.ContactRepository
import io.reactivex.Observable as p_2

/**
 * Returns ContactRepository.loadContacts() unchanged and adds no logic of its own.
 */
class SyncContactsInteractorImpl constructor(private val contactRepository: ContactRepository) : SyncContactsInteractor {

    override fun syncContacts(): p_2<Unit> {
        return contactRepository.loadContacts()
    }
}
