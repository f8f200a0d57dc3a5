/*
 * Tells Moxy how to supply and attach the link presenter of a BaseChatMediaFragment.
 * getPresenterFields returns one field descriptor. Its providePresenter asks the fragment for its
 * presenter, and its bind writes the presenter back into the fragment's linkPresenter property.
 */
package com.obvolia.android.ui.media.view

import com.obvolia.android.ui.link.presenter.LinkPresenter
import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `BaseChatMediaFragment$$PresentersBinder` : PresenterBinder<BaseChatMediaFragment>() {
    override fun getPresenterFields(): MutableList<PresenterField<in BaseChatMediaFragment>> {
        // Capacity 1 matches the single presenter field declared on this class.
        val list = ArrayList<PresenterField<in BaseChatMediaFragment>>(1)
        val listField0 = LinkPresenterField()
        list.add(listField0)
        return list
    }


    inner class LinkPresenterField : PresenterField<BaseChatMediaFragment>(
        "linkPresenter",
        null,
        LinkPresenter::class.java) {

        fun setLinkPresenter(viewGen: BaseChatMediaFragment, presenter: MvpPresenter<*>) {
            // Unchecked cast: a presenter of any other class throws ClassCastException here.
            viewGen.linkPresenter = presenter as LinkPresenter
        }

        fun resolveLinkPresenter(viewGen: BaseChatMediaFragment): MvpPresenter<*> = viewGen.provideLinkPresenter()

        override fun bind(target: BaseChatMediaFragment, presenter: MvpPresenter<*>) = setLinkPresenter(target, presenter)
        override fun providePresenter(delegated: BaseChatMediaFragment): MvpPresenter<*> = resolveLinkPresenter(delegated)
    }
}
