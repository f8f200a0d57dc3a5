/*
 * Connects SupervisorEditFragment to Moxy's presenter handling. getPresenterFields returns one
 * descriptor for the fragment's presenter property. Its providePresenter fetches the instance
 * through the fragment's getPresenterForBinder, which also copies the organization id argument
 * into the presenter. Its bind writes the presenter Moxy supplies back onto the fragment.
 */
package com.obvolia.android.ui.editprofile.view

import com.obvolia.android.ui.editprofile.presenter.SupervisorEditPresenter
import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `SupervisorEditFragment$$PresentersBinder`: PresenterBinder<SupervisorEditFragment>() {

    override fun getPresenterFields()
      : MutableList<PresenterField<in SupervisorEditFragment>> {
        // Capacity 1 matches the single field added below.
        val presenters =
            ArrayList<PresenterField<in SupervisorEditFragment>>(1)

        presenters.add(SupervisorPresenterField())

        return presenters
    }

    /**
     * Binder for field 'presenter'
     */
    inner class SupervisorPresenterField
        : PresenterField<SupervisorEditFragment>(
        "presenter", null, SupervisorEditPresenter::class.java
    ) {

        override fun bind(
            target: SupervisorEditFragment, presenter: MvpPresenter<*>
        ) = bindPresenter(
            target, presenter
        )

        override fun providePresenter(target: SupervisorEditFragment): MvpPresenter<*> =
            providePresenterFor(target)

        fun bindPresenter(
            target: SupervisorEditFragment, presenter: MvpPresenter<*>
        ) {
            // The cast throws ClassCastException if Moxy passes a presenter of any other type for
            // this field.
            target.presenter = presenter as SupervisorEditPresenter
        }

        fun providePresenterFor(target: SupervisorEditFragment): MvpPresenter<*> =
            target.getPresenterForBinder()
    }
}
