/*
 * Moxy calls getPresenterFields and takes the single field descriptor from it. It gets the
 * presenter through providePresenter and passes it to bind, which stores it in the fragment.
 */
package com.obvolia.android.ui.card.create.rendanex

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

/**
 * Tells Moxy which fragment field holds the presenter and how to obtain it:
 * the fragment's @ProvidePresenter method.
 */
class `CardCreateRendaNexFragment$$PresentersBinder` :
    PresenterBinder<CardCreateRendaNexFragment>() {

    inner class CardCreateRendaNexPresenterField :
        PresenterField<CardCreateRendaNexFragment>(
            "presenter",
            null,
            CardCreateRendaNexPresenter::class.java
        ) {
        override fun bind(target: CardCreateRendaNexFragment, presenter: MvpPresenter<*>) {
            // Throws ClassCastException if the presenter passed in is of another class.
            target.presenter = presenter as CardCreateRendaNexPresenter
        }

        /**
         * Creating the presenter is left to the fragment's own method.
         */
        override fun providePresenter(target: CardCreateRendaNexFragment): MvpPresenter<*> =
            target.providePresenter()
    }

    override fun getPresenterFields(): List<PresenterField<in CardCreateRendaNexFragment>> =
        arrayListOf(CardCreateRendaNexPresenterField())
}
