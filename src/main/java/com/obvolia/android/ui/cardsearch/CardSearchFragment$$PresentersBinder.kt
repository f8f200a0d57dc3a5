/*
 * Lets Moxy create and attach the fragment's presenter: the single field binding asks the fragment
 * to provide its presenter, then casts the result to CardSearchPresenter and stores it in the
 * fragment's presenter property.
 */
package com.obvolia.android.ui.cardsearch

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `CardSearchFragment$$PresentersBinder` : PresenterBinder<CardSearchFragment>() {
    override fun getPresenterFields(): List<PresenterField<in CardSearchFragment>> = arrayListOf(
            PresenterFieldBinding()
    )

    inner class PresenterFieldBinding :
        PresenterField<CardSearchFragment>("presenter", null, CardSearchPresenter::class.java) {

        override fun providePresenter(target: CardSearchFragment): MvpPresenter<*> = target.providePresenter()

        override fun bind(target: CardSearchFragment, presenter: MvpPresenter<*>) {
            target.presenter = presenter as CardSearchPresenter
        }
    }
}
