package no

import io.reactivex.schedulers.Schedulers
import io.reactivex.Observable
import app.component3.ComponentProvider

class ContactsLoader(private val contactProvider: ComponentProvider) : ContactRepository {
    /**
     * The empty block turns every emitted list into Unit, so subscribers get one signal per change
     * and no contact data.
     */
    override fun loadContacts(): Observable<Unit> {
        // Each emitted list is only used as a change signal
        return (contactProvider.component as Observable<*>).distinctUntilChanged().map {  }.subscribeOn(Schedulers.io())
    }
}
