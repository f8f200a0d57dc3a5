/*
 * Connects CardRendaNexTabsFragment's presenter field to Moxy. getPresenterFields returns one
 * PresenterFieldBinding. Its providePresenter takes the instance from the fragment's
 * createPresenter, which returns the injected presenter unchanged, and its bind casts and assigns
 * it back to the fragment. The Any-typed overrides just cast the screen and delegate.
 */
package com.obvolia.android.ui.card.detail.members.choose

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `CardRendaNexTabsFragment$$PresentersBinder` : PresenterBinder<CardRendaNexTabsFragment>() {
    inner class PresenterFieldBinding : PresenterField<Any>(
        "presenter",
        null,
        CardRendaNexTabsPresenter::class.java,
    ) {
        fun bindPresenter(screen: CardRendaNexTabsFragment, presenter: MvpPresenter<*>?) {
            screen.presenter = presenter as CardRendaNexTabsPresenter
        }

        fun createPresenter(screen: CardRendaNexTabsFragment): MvpPresenter<*> {
            return screen.createPresenter()
        }

        override fun bind(screen: Any, presenter: MvpPresenter<*>?) {
            bindPresenter(screen as CardRendaNexTabsFragment, presenter)
        }

        override fun providePresenter(screen: Any): MvpPresenter<*> {
            return createPresenter(screen as CardRendaNexTabsFragment)
        }
    }

    override fun getPresenterFields(): List<PresenterField<in CardRendaNexTabsFragment>> =
        arrayListOf(PresenterFieldBinding())
}
