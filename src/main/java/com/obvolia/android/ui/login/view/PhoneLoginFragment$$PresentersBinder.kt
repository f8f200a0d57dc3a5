/*
 * Connects PhoneLoginFragment to its PhoneLoginPresenter through a single presenter field named
 * "presenter" with a null tag. The field gets the instance from the fragment's providePresenter
 * method and writes it back into the fragment's presenter property.
 */
package com.obvolia.android.ui.login.view

import com.obvolia.android.ui.login.presenter.PhoneLoginPresenter
import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

// Generated code from Moxy
class `PhoneLoginFragment$$PresentersBinder` : PresenterBinder<PhoneLoginFragment>() {
    inner class PhoneLoginPresenterField : PresenterField<PhoneLoginFragment>(
        "presenter",
        null,
        PhoneLoginPresenter::class.java
    ) {
        override fun bind(delegated: PhoneLoginFragment, presenter: MvpPresenter<*>) {
            // The cast throws if it is passed a presenter of any other type.
            delegated.presenter = presenter as PhoneLoginPresenter
        }

        override fun providePresenter(delegated: PhoneLoginFragment): MvpPresenter<*> {
            return delegated.providePresenter()
        }
    }

    override fun getPresenterFields(): MutableList<PresenterField<in PhoneLoginFragment>> {
        val presenterFields = ArrayList<PresenterField<in PhoneLoginFragment>>(1)
        presenterFields.add(PhoneLoginPresenterField())
        return presenterFields
    }
}
