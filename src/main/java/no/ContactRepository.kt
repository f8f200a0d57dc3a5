package no

import io.reactivex.Observable

/**
 * The phone's contacts: loadContacts signals once per change of the contact list.
 */
interface ContactRepository {
    fun loadContacts(): Observable<Unit>
}
