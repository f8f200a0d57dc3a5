package no

import io.reactivex.schedulers.Schedulers as a_2
import io.reactivex.Observable as p_2
import app.component3.ComponentProvider

class ContactsLoader(private val contactProvider: ComponentProvider) : ContactRepository {
    /**
     * The empty block turns every emitted list into Unit, so subscribers get one signal per change
     * and no contact data.
     */
    override fun loadContacts(): p_2<Unit> {
        // Each emitted list is only used as a change signal
        return (contactProvider.component as p_2<*>).distinctUntilChanged().map {  }.subscribeOn(a_2.io())
    }
}
