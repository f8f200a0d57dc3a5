/*
 * Connects SyncFragment to a LoginSuccessPresenter through one presenter field named "presenter"
 * with a null tag. The field takes the instance from the fragment's providePresenter and stores it
 * in the fragment's presenter property.
 */
package com.obvolia.android.ui.login.view

import com.obvolia.android.ui.login.presenter.LoginSuccessPresenter
import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

// Generated code from Moxy
class `SyncFragment$$PresentersBinder` : PresenterBinder<SyncFragment>() {
    inner class SyncPresenterField : PresenterField<SyncFragment>(
        "presenter",
        null,
        LoginSuccessPresenter::class.java
    ) {
        override fun bind(delegated: SyncFragment, presenter: MvpPresenter<*>) {
            // Throws if it is handed a presenter of any other type.
            delegated.presenter = presenter as LoginSuccessPresenter
        }

        override fun providePresenter(delegated: SyncFragment): MvpPresenter<*> {
            return delegated.providePresenter()
        }
    }

    override fun getPresenterFields(): MutableList<PresenterField<in SyncFragment>> {
        val presenterFields = ArrayList<PresenterField<in SyncFragment>>(1)
        presenterFields.add(SyncPresenterField())
        return presenterFields
    }
}
