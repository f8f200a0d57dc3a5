package com.obvolia.android.ui.login.view.noorg

import com.obvolia.android.ui.login.presenter.neworg.OrgPendingPresenter
import com.obvolia.android.ui.login.presenter.neworg.OrgUserPresenter
import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

/**
 * Tells Moxy which fragment fields hold the presenters and how to obtain each:
 * the fragment's @ProvidePresenter methods.
 */
class `OrgPendingFragment$$PresentersBinder` :
    PresenterBinder<OrgPendingFragment>() {

    inner class OrgPendingPresenterField :
        PresenterField<OrgPendingFragment>(
            "presenter",
            null,
            OrgPendingPresenter::class.java
        ) {
        override fun bind(target: OrgPendingFragment, presenter: MvpPresenter<*>) {
            target.presenter = presenter as OrgPendingPresenter
        }

        override fun providePresenter(target: OrgPendingFragment): MvpPresenter<*> =
            target.providePendingPresenter()
    }

    inner class OrgUserPresenterField :
        PresenterField<OrgPendingFragment>(
            "orgUserPresenter",
            null,
            OrgUserPresenter::class.java
        ) {
        override fun bind(target: OrgPendingFragment, presenter: MvpPresenter<*>) {
            target.orgUserPresenter = presenter as OrgUserPresenter
        }

        override fun providePresenter(target: OrgPendingFragment): MvpPresenter<*> =
            target.provideOrgUserPresenter()
    }

    /**
     * List order matters: the OrgPendingPresenter field is provided first, so its injection
     * fills orgUserPresenter before the second provider reads it.
     */
    override fun getPresenterFields(): List<PresenterField<in OrgPendingFragment>> =
        arrayListOf(OrgPendingPresenterField(), OrgUserPresenterField())
}
