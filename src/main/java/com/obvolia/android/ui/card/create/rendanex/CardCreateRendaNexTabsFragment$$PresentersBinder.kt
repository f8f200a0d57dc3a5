/*
 * Tells Moxy how to bind a presenter to CardCreateRendaNexTabsFragment. It declares one
 * PresenterField, for the fragment's "presenter" property. The presenter instance is taken from
 * the fragment's own providePresenter and then written back into that property.
 */
package com.obvolia.android.ui.card.create.rendanex

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `CardCreateRendaNexTabsFragment$$PresentersBinder` :
    PresenterBinder<CardCreateRendaNexTabsFragment>() {

    override fun getPresenterFields(): List<PresenterField<in CardCreateRendaNexTabsFragment>> {
        // The capacity is 1 because exactly one presenter field is declared.
        val presenters = ArrayList<PresenterField<in CardCreateRendaNexTabsFragment>>(1)
        val presenter = PresenterFieldBinding()
        presenters.add(presenter)
        return presenters
    }

    inner class PresenterFieldBinding :
        PresenterField<CardCreateRendaNexTabsFragment>(
            "presenter",
            null,
            CardCreateRendaNexTabsPresenter::class.java
        ) {
        override fun bind(
            target: CardCreateRendaNexTabsFragment,
            presenter: MvpPresenter<*>
        ) = bindPresenter(target, presenter)

        override fun providePresenter(target: CardCreateRendaNexTabsFragment): MvpPresenter<*> =
            fetchPresenter(target)

        fun bindPresenter(
            view: CardCreateRendaNexTabsFragment,
            presenter: MvpPresenter<*>
        ) {
            // The cast throws ClassCastException if Moxy hands over a presenter of any other type.
            view.presenter = presenter as CardCreateRendaNexTabsPresenter
        }

        fun fetchPresenter(view: CardCreateRendaNexTabsFragment): MvpPresenter<*> {
            // This delegates to the fragment, whose providePresenter returns the instance Dagger
            // injected into its lateinit field.
            return view.providePresenter()
        }
    }
}
