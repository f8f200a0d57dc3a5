/*
 * Tells Moxy how to create and attach the presenter for CardFollowersFragment. A single field
 * binding targets the property named presenter and obtains instances through the fragment's
 * providePresenter. It then writes the result back into that property.
 */
package com.obvolia.android.ui.card.detail.members.followers

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `CardFollowersFragment$$PresentersBinder` : PresenterBinder<CardFollowersFragment>() {

    override fun getPresenterFields(): List<PresenterField<in CardFollowersFragment>> {
        val fields = ArrayList<PresenterField<in CardFollowersFragment>>(1)
        fields.add(PresenterFieldBinding())
        return fields
    }

    inner class PresenterFieldBinding :
        PresenterField<CardFollowersFragment>("presenter", null, CardFollowersPresenter::class.java) {

        override fun bind(delegated: CardFollowersFragment, presenter: MvpPresenter<*>) {
            injectPresenter(delegated, presenter)
        }

        override fun providePresenter(delegated: CardFollowersFragment): MvpPresenter<*> {
            return providePresenterFor(delegated)
        }

        fun injectPresenter(fragment: CardFollowersFragment, presenter: MvpPresenter<*>) {
            // The cast throws ClassCastException if any other presenter type is passed in.
            fragment.presenter = presenter as CardFollowersPresenter
        }

        fun providePresenterFor(fragment: CardFollowersFragment): MvpPresenter<*> {
            return fragment.providePresenter()
        }
    }
}
