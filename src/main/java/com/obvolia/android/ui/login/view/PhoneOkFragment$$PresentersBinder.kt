/*
 * Connects PhoneOkFragment to its PhoneOkPresenter through one presenter field named "presenter"
 * with a null tag. The field gets the instance from the fragment's providePresenter and stores it
 * in the fragment's presenter property.
 */
package com.obvolia.android.ui.login.view

import com.obvolia.android.ui.login.presenter.PhoneOkPresenter
import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

// Generated code from Moxy
class `PhoneOkFragment$$PresentersBinder` : PresenterBinder<PhoneOkFragment>() {
    inner class PhoneOkPresenterField : PresenterField<PhoneOkFragment>(
        "presenter",
        null,
        PhoneOkPresenter::class.java
    ) {
        override fun bind(delegated: PhoneOkFragment, presenter: MvpPresenter<*>) {
            // The cast throws for a presenter of any other type.
            delegated.presenter = presenter as PhoneOkPresenter
        }

        override fun providePresenter(delegated: PhoneOkFragment): MvpPresenter<*> {
            return delegated.providePresenter()
        }
    }

    override fun getPresenterFields(): MutableList<PresenterField<in PhoneOkFragment>> {
        val presenterFields = ArrayList<PresenterField<in PhoneOkFragment>>(1)
        presenterFields.add(PhoneOkPresenterField())
        return presenterFields
    }
}
