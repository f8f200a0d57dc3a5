/*
 * Tells the Moxy library how to create and attach the two presenters that
 * CheckOptionDetailFragment holds. getPresenterFields returns one field object per presenter. For
 * each field, providePresenter gets a new instance through the fragment's matching
 * @ProvidePresenter method, and bind later writes the instance into the fragment property. The
 * tags "presenter" and "linkPresenter" name those properties.
 */
package com.obvolia.android.ui.card.detail.components.check

import com.obvolia.android.ui.link.presenter.LinkPresenter
import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `CheckOptionDetailFragment$$PresentersBinder` : PresenterBinder<CheckOptionDetailFragment>() {
    override fun getPresenterFields(): List<PresenterField<in CheckOptionDetailFragment>> {
        // The detail field comes first. The fragment's providePresenter performs the injection,
        // while provideLinkPresenter only returns its lateinit property as it stands.
        val presenterFields = ArrayList<PresenterField<in CheckOptionDetailFragment>>(2)
        presenterFields.add(DetailPresenterField())
        presenterFields.add(LinkPresenterField())
        return presenterFields
    }

    inner class DetailPresenterField : PresenterField<CheckOptionDetailFragment>(
        "presenter",
        null,
        CheckOptionDetailPresenter::class.java
    ) {
        /**
         * The !! makes a null presenter throw, and the cast in setPresenter throws if the instance
         * is not a CheckOptionDetailPresenter.
         */
        override fun bind(target: CheckOptionDetailFragment, presenter: MvpPresenter<*>?) {
            setPresenter(target, presenter!!)
        }

        override fun providePresenter(target: CheckOptionDetailFragment): MvpPresenter<*>? {
            return createPresenter(target)
        }

        fun setPresenter(target: CheckOptionDetailFragment, presenter: MvpPresenter<*>) {
            target.presenter = presenter as CheckOptionDetailPresenter
        }

        fun createPresenter(target: CheckOptionDetailFragment): MvpPresenter<*> {
            return target.providePresenter()
        }
    }

    inner class LinkPresenterField : PresenterField<CheckOptionDetailFragment>(
        "linkPresenter",
        null,
        LinkPresenter::class.java
    ) {
        /**
         * Same contract as the detail field: a null presenter throws, and the cast requires a
         * LinkPresenter.
         */
        override fun bind(target: CheckOptionDetailFragment, presenter: MvpPresenter<*>?) {
            setLinkPresenter(target, presenter!!)
        }

        override fun providePresenter(target: CheckOptionDetailFragment): MvpPresenter<*>? {
            return createLinkPresenter(target)
        }

        fun setLinkPresenter(target: CheckOptionDetailFragment, presenter: MvpPresenter<*>) {
            target.linkPresenter = presenter as LinkPresenter
        }

        fun createLinkPresenter(target: CheckOptionDetailFragment): MvpPresenter<*> {
            return target.provideLinkPresenter()
        }
    }

}
