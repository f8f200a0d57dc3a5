package com.obvolia.android.ui.card.detail.offline

import com.obvolia.android.ui.link.presenter.LinkPresenter
import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

/**
 * Tells Moxy which fragment fields hold the presenters and how to obtain each:
 * the fragment's @ProvidePresenter methods.
 */
class `CardDetailOfflineFragment$$PresentersBinder` :
    PresenterBinder<CardDetailOfflineFragment>() {

    inner class CardDetailOfflinePresenterField :
        PresenterField<CardDetailOfflineFragment>(
            "presenter",
            null,
            CardDetailOfflinePresenter::class.java
        ) {
        override fun bind(target: CardDetailOfflineFragment, presenter: MvpPresenter<*>) {
            target.presenter = presenter as CardDetailOfflinePresenter
        }

        override fun providePresenter(target: CardDetailOfflineFragment): MvpPresenter<*> =
            target.createPresenter()
    }

    inner class LinkPresenterField :
        PresenterField<CardDetailOfflineFragment>(
            "linkPresenter",
            null,
            LinkPresenter::class.java
        ) {
        override fun bind(target: CardDetailOfflineFragment, presenter: MvpPresenter<*>) {
            target.linkPresenter = presenter as LinkPresenter
        }

        override fun providePresenter(target: CardDetailOfflineFragment): MvpPresenter<*> =
            target.provideLinkPresenter()
    }

    /**
     * List order matters: the CardDetailOfflinePresenter field is provided first, so its injection
     * fills linkPresenter before the second provider reads it.
     */
    override fun getPresenterFields(): List<PresenterField<in CardDetailOfflineFragment>> =
        arrayListOf(CardDetailOfflinePresenterField(), LinkPresenterField())
}
