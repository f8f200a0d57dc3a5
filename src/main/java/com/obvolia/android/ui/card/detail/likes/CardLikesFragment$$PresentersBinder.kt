/*
 * Moxy reads the single descriptor from getPresenterFields and gets a LikesListPresenter from
 * providePresenter. It then passes that presenter to bind, which assigns the fragment's presenter
 * property.
 */
package com.obvolia.android.ui.card.detail.likes

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

/**
 * Tells Moxy which fragment field holds the presenter and how to obtain it:
 * the fragment's @ProvidePresenter method.
 */
class `CardLikesFragment$$PresentersBinder` :
    PresenterBinder<CardLikesFragment>() {

    inner class LikesListPresenterField :
        PresenterField<CardLikesFragment>(
            "presenter",
            null,
            LikesListPresenter::class.java
        ) {
        override fun bind(target: CardLikesFragment, presenter: MvpPresenter<*>) {
            // A presenter of another class makes this cast throw ClassCastException.
            target.presenter = presenter as LikesListPresenter
        }

        override fun providePresenter(target: CardLikesFragment): MvpPresenter<*> =
            target.providePresenter()
    }

    override fun getPresenterFields(): List<PresenterField<in CardLikesFragment>> =
        arrayListOf(LikesListPresenterField())
}
