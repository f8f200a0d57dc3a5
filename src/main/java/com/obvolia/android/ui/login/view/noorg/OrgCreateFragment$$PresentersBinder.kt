/*
 * Lists three bindings for OrgCreateFragment. For each tag, Moxy takes a presenter from
 * providePresenter if it holds none, then calls bind to store it in the fragment. Every provider
 * reads a lateinit property that Dagger fills, so the fragment injects before super.onCreate.
 * Otherwise these providers would throw.
 */
package com.obvolia.android.ui.login.view.noorg

import com.obvolia.android.ui.common.presenter.ObserveMediaPresenter
import com.obvolia.android.ui.login.presenter.neworg.OrgCreatePresenter
import com.obvolia.android.ui.login.presenter.neworg.OrgUserPresenter
import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

/**
 * Moxy's binder for OrgCreateFragment's three presenters, each handed over from the fragment's
 * injected fields.
 */
class `OrgCreateFragment$$PresentersBinder` : PresenterBinder<OrgCreateFragment>() {
    /**
     * Moxy processes the bindings in this list's order: the create presenter first, then the user
     * presenter, then the image presenter.
     */
    override fun getPresenterFields(): MutableList<PresenterField<in OrgCreateFragment>> =
        arrayListOf(
            CreatePresenterBinding(),
            OrgUserPresenterBinding(),
            ObserveImagePresenterBinding(),
        )

    inner class CreatePresenterBinding : PresenterField<OrgCreateFragment>(
        "presenter",
        null,
        OrgCreatePresenter::class.java,
    ) {
        override fun bind(target: OrgCreateFragment, presenter: MvpPresenter<*>) {
            // The cast must agree with OrgCreatePresenter, the class passed to the constructor.
            target.presenter = presenter as OrgCreatePresenter
        }

        // Returns the fragment's injected instance, so Moxy keeps the Dagger-built presenter
        // instead of constructing its own.
        override fun providePresenter(delegated: OrgCreateFragment): MvpPresenter<*> =
            delegated.providePresenter()
    }

    inner class OrgUserPresenterBinding : PresenterField<OrgCreateFragment>(
        "orgUserPresenter",
        null,
        OrgUserPresenter::class.java,
    ) {
        override fun bind(target: OrgCreateFragment, presenter: MvpPresenter<*>) {
            target.orgUserPresenter = presenter as OrgUserPresenter
        }

        /**
         * The provider name providePresenterOrgUser differs from the tag orgUserPresenter, so
         * renaming one does not rename the other.
         */
        override fun providePresenter(delegated: OrgCreateFragment): MvpPresenter<*> =
            delegated.providePresenterOrgUser()
    }

    inner class ObserveImagePresenterBinding : PresenterField<OrgCreateFragment>(
        "observeImagePresenter",
        null,
        ObserveMediaPresenter::class.java,
    ) {
        override fun bind(target: OrgCreateFragment, presenter: MvpPresenter<*>) {
            target.observeImagePresenter = presenter as ObserveMediaPresenter
        }

        /**
         * This provider also configures the image presenter before returning it. That setup
         * therefore runs only when Moxy asks for a new presenter.
         */
        override fun providePresenter(delegated: OrgCreateFragment): MvpPresenter<*> =
            delegated.provideObserveImagePresenter()
    }
}
