/*
 * Supplies the Moxy library with a description of the fragment's two presenter properties, so that
 * the library can create, keep and attach those presenters. Each nested field gives the property
 * name, a null tag and the presenter class. Its providePresenter hands creation to the fragment's
 * matching @ProvidePresenter method, and its bind casts the instance and stores it in the
 * fragment's lateinit property. getPresenterFields returns both fields in one list.
 */
package com.obvolia.android.ui.login.view.noorg

import com.obvolia.android.ui.login.presenter.neworg.OrgApplyLinkPresenter
import com.obvolia.android.ui.login.presenter.neworg.OrgUserPresenter
import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `OrgApplyLinkFragment$$PresentersBinder` :
    PresenterBinder<OrgApplyLinkFragment>() {

    inner class OrgApplyLinkPresenterField :
        PresenterField<OrgApplyLinkFragment>(
            "presenter",
            null,
            OrgApplyLinkPresenter::class.java
        ) {
        override fun bind(target: OrgApplyLinkFragment, presenter: MvpPresenter<*>) {
            // The cast throws if the instance handed in is not an OrgApplyLinkPresenter.
            target.presenter = presenter as OrgApplyLinkPresenter
        }

        override fun providePresenter(target: OrgApplyLinkFragment): MvpPresenter<*> =
            target.providePresenter()
    }

    inner class OrgUserPresenterField :
        PresenterField<OrgApplyLinkFragment>(
            "orgUserPresenter",
            null,
            OrgUserPresenter::class.java
        ) {
        override fun bind(target: OrgApplyLinkFragment, presenter: MvpPresenter<*>) {
            target.orgUserPresenter = presenter as OrgUserPresenter
        }

        override fun providePresenter(target: OrgApplyLinkFragment): MvpPresenter<*> =
            target.provideOrgUserPresenter()
    }

    /**
     * The list puts the apply-link field first, ahead of the user field, whose provider reads a
     * property that the first provider's injection fills.
     */
    override fun getPresenterFields(): List<PresenterField<in OrgApplyLinkFragment>> =
        arrayListOf(OrgApplyLinkPresenterField(), OrgUserPresenterField())
}
