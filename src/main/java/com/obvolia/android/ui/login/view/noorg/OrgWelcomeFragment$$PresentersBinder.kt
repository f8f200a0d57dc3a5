package com.obvolia.android.ui.login.view.noorg

import com.obvolia.android.ui.login.presenter.neworg.OrgUserPresenter
import com.obvolia.android.ui.login.presenter.neworg.OrgWelcomePresenter
import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

/**
 * Tells Moxy which fragment fields hold the presenters and how to obtain each:
 * the fragment's @ProvidePresenter methods.
 */
class `OrgWelcomeFragment$$PresentersBinder` :
    PresenterBinder<OrgWelcomeFragment>() {

    inner class OrgWelcomePresenterField :
        PresenterField<OrgWelcomeFragment>(
            "presenter",
            null,
            OrgWelcomePresenter::class.java
        ) {
        override fun bind(target: OrgWelcomeFragment, presenter: MvpPresenter<*>) {
            target.presenter = presenter as OrgWelcomePresenter
        }

        override fun providePresenter(target: OrgWelcomeFragment): MvpPresenter<*> =
            target.providePresenter()
    }

    inner class OrgUserPresenterField :
        PresenterField<OrgWelcomeFragment>(
            "orgUserPresenter",
            null,
            OrgUserPresenter::class.java
        ) {
        override fun bind(target: OrgWelcomeFragment, presenter: MvpPresenter<*>) {
            target.orgUserPresenter = presenter as OrgUserPresenter
        }

        override fun providePresenter(target: OrgWelcomeFragment): MvpPresenter<*> =
            target.provideOrgUserPresenter()
    }

    /**
     * List order matters: the OrgWelcomePresenter field is provided first, so its injection
     * fills orgUserPresenter before the second provider reads it.
     */
    override fun getPresenterFields(): List<PresenterField<in OrgWelcomeFragment>> =
        arrayListOf(OrgWelcomePresenterField(), OrgUserPresenterField())
}
