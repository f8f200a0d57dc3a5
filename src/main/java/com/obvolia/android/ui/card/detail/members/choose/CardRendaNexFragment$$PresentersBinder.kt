/*
 * Connects CardRendaNexFragment's presenter field to Moxy. getPresenterFields returns one
 * PresenterFieldBinding. Its providePresenter asks the fragment's createPresenter for the
 * instance, and its bind casts that instance and stores it in the fragment's presenter property.
 * The Any-typed overrides only cast the screen and forward to the typed helpers.
 */
package com.obvolia.android.ui.card.detail.members.choose

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `CardRendaNexFragment$$PresentersBinder` : PresenterBinder<CardRendaNexFragment>() {
    inner class PresenterFieldBinding : PresenterField<Any>(
        "presenter",
        null,
        CardRendaNexPresenter::class.java,
    ) {
        fun bindPresenter(screen: CardRendaNexFragment, presenter: MvpPresenter<*>?) {
            screen.presenter = presenter as CardRendaNexPresenter
        }

        fun createPresenter(screen: CardRendaNexFragment): MvpPresenter<*> {
            return screen.createPresenter()
        }

        override fun bind(screen: Any, presenter: MvpPresenter<*>?) {
            bindPresenter(screen as CardRendaNexFragment, presenter)
        }

        override fun providePresenter(screen: Any): MvpPresenter<*> {
            return createPresenter(screen as CardRendaNexFragment)
        }
    }

    override fun getPresenterFields(): List<PresenterField<in CardRendaNexFragment>> =
        arrayListOf(PresenterFieldBinding())
}
