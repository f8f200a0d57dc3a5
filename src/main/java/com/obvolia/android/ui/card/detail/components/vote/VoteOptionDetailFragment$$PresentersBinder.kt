/*
 * Gives Moxy the fragment's two presenter fields. Each field is described by a field name, a null
 * tag and a presenter class. For each field, providePresenter gets an instance from the fragment's
 * own factory method. bind then casts the instance Moxy hands back and stores it in the matching
 * lateinit property on the fragment.
 */
package com.obvolia.android.ui.card.detail.components.vote

import com.obvolia.android.ui.link.presenter.LinkPresenter
import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

public class `VoteOptionDetailFragment$$PresentersBinder` : PresenterBinder<VoteOptionDetailFragment>() {
    override public fun getPresenterFields(): kotlin.collections.List<PresenterField<in VoteOptionDetailFragment>> {
        val presenters: kotlin.collections.MutableList<PresenterField<in VoteOptionDetailFragment>> = mutableListOf()
        // The main presenter entry is returned first. Its factory runs the component injection
        // that fills the field the link presenter's factory later returns.
        presenters.add(PresenterFieldPresenter())
        presenters.add(PresenterFieldLinkPresenter())
        return presenters
    }

    public inner class PresenterFieldPresenter :
            PresenterField<VoteOptionDetailFragment>("presenter", null, VoteOptionDetailPresenter::class.java) {
        override public fun bind(fragment: VoteOptionDetailFragment, presenter: MvpPresenter<*>): Unit {
            setPresenter(fragment, presenter)
        }

        public fun setPresenter(target: VoteOptionDetailFragment, presenter: MvpPresenter<*>): Unit {
            // The unchecked cast throws ClassCastException if Moxy passes anything other than a
            // VoteOptionDetailPresenter for this field.
            target.presenter = presenter as VoteOptionDetailPresenter
        }

        override public fun providePresenter(fragment: VoteOptionDetailFragment): MvpPresenter<*> =
                createPresenter(fragment)

        public fun createPresenter(fragment: VoteOptionDetailFragment): MvpPresenter<*> =
                fragment.injectPresenter()
    }

    public inner class PresenterFieldLinkPresenter :
            PresenterField<VoteOptionDetailFragment>("linkPresenter", null, LinkPresenter::class.java) {
        override public fun bind(fragment: VoteOptionDetailFragment, presenter: MvpPresenter<*>): Unit {
            setLinkPresenter(fragment, presenter)
        }

        public fun setLinkPresenter(target: VoteOptionDetailFragment, presenter: MvpPresenter<*>): Unit {
            // Same unchecked cast as the main entry, here expecting a LinkPresenter.
            target.linkPresenter = presenter as LinkPresenter
        }

        override public fun providePresenter(fragment: VoteOptionDetailFragment): MvpPresenter<*> =
                createLinkPresenter(fragment)

        public fun createLinkPresenter(fragment: VoteOptionDetailFragment): MvpPresenter<*> =
                fragment.provideLinkPresenter()
    }
}
