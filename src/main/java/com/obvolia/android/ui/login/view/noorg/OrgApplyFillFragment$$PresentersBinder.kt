/*
 * Connects the fragment's two presenter fields to Moxy. Each binding names a field, gets a
 * presenter through the fragment's provider method when none is stored, and writes the presenter
 * back into that field. The application form binding comes first in the list, and
 * providePresenterOrgUser returns a field that only the injection in providePresenter fills.
 */
package com.obvolia.android.ui.login.view.noorg

import com.obvolia.android.ui.login.presenter.neworg.OrgApplyFillPresenter
import com.obvolia.android.ui.login.presenter.neworg.OrgUserPresenter
import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `OrgApplyFillFragment$$PresentersBinder` : PresenterBinder<OrgApplyFillFragment>() {
    override fun getPresenterFields(): MutableList<PresenterField<in OrgApplyFillFragment>> =
        arrayListOf(
            ApplyFillPresenterBinding(),
            OrgUserPresenterBinding(),
        )

    inner class OrgUserPresenterBinding : PresenterField<OrgApplyFillFragment>(
        "orgUserPresenter",
        null,
        OrgUserPresenter::class.java,
    ) {
        override fun bind(target: OrgApplyFillFragment, presenter: MvpPresenter<*>) {
            // The cast fails only if the presenter stored for this field's tag is some other type.
            target.orgUserPresenter = presenter as OrgUserPresenter
        }

        // Runs only when Moxy has no stored presenter for this field, and needs the injection in
        // providePresenter to have set orgUserPresenter already.
        override fun providePresenter(delegated: OrgApplyFillFragment): MvpPresenter<*> =
            delegated.providePresenterOrgUser()
    }

    inner class ApplyFillPresenterBinding : PresenterField<OrgApplyFillFragment>(
        "presenter",
        null,
        OrgApplyFillPresenter::class.java,
    ) {
        override fun bind(target: OrgApplyFillFragment, presenter: MvpPresenter<*>) {
            target.presenter = presenter as OrgApplyFillPresenter
        }

        override fun providePresenter(delegated: OrgApplyFillFragment): MvpPresenter<*> =
            delegated.providePresenter()
    }
}
