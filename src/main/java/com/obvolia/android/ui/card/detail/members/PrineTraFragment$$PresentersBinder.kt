/*
 * getPresenterFields gives Moxy one descriptor for the fragment's presenter property. Moxy obtains
 * a PrineTraPresenter from providePresenter and stores it through bind.
 */
package com.obvolia.android.ui.card.detail.members

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

/**
 * Tells Moxy which fragment field holds the presenter and how to obtain it:
 * the fragment's @ProvidePresenter method.
 */
class `PrineTraFragment$$PresentersBinder` :
    PresenterBinder<PrineTraFragment>() {

    inner class PrineTraPresenterField :
        PresenterField<PrineTraFragment>(
            "presenter",
            null,
            PrineTraPresenter::class.java
        ) {
        override fun bind(target: PrineTraFragment, presenter: MvpPresenter<*>) {
            // The cast is unchecked, so another presenter class here throws ClassCastException.
            target.presenter = presenter as PrineTraPresenter
        }

        override fun providePresenter(target: PrineTraFragment): MvpPresenter<*> =
            target.providePresenter()
    }

    /**
     * Builds a new list on each call, holding exactly one field descriptor.
     */
    override fun getPresenterFields(): List<PresenterField<in PrineTraFragment>> =
        arrayListOf(PrineTraPresenterField())
}
