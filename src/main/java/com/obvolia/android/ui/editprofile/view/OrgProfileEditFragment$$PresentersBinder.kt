/*
 * Moxy binder for OrgProfileEditFragment with a single field, named presenter, of type
 * OrgProfileEditPresenter.
 */
package com.obvolia.android.ui.editprofile.view

import com.obvolia.android.ui.editprofile.presenter.OrgProfileEditPresenter
import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `OrgProfileEditFragment$$PresentersBinder` : PresenterBinder<OrgProfileEditFragment>() {
    override fun getPresenterFields(): List<PresenterField<in OrgProfileEditFragment>> = arrayListOf(
        OrgPresenterField()
    )

    inner class OrgPresenterField: PresenterField<OrgProfileEditFragment>("presenter", null, OrgProfileEditPresenter::class.java) {
        override fun bind(target: OrgProfileEditFragment, presenter: MvpPresenter<*>) { target.presenter = presenter as OrgProfileEditPresenter }
        // New instances come from createPresenter, which sets the profile id from the fragment
        // arguments. bind then casts the result and stores it in the fragment's presenter field.
        override fun providePresenter(target: OrgProfileEditFragment): MvpPresenter<*> = target.createPresenter()
    }
}
