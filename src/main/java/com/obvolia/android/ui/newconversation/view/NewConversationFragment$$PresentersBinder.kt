/*
 * Moxy asks getPresenterFields for the fragment's presenter fields, here just one. For that field,
 * providePresenter gets the instance from the fragment, and bind assigns it to the fragment's
 * presenter property.
 */
package com.obvolia.android.ui.newconversation.view

import com.obvolia.android.ui.newconversation.presenter.NewConversationPresenter
import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

/**
 * Tells Moxy which fragment field holds the presenter and how to obtain it:
 * the fragment's @ProvidePresenter method.
 */
class `NewConversationFragment$$PresentersBinder` :
    PresenterBinder<NewConversationFragment>() {

    /**
     * Names the field "presenter" and gives the presenter class that bind casts to.
     */
    inner class NewConversationPresenterField :
        PresenterField<NewConversationFragment>(
            "presenter",
            null,
            NewConversationPresenter::class.java
        ) {
        override fun bind(target: NewConversationFragment, presenter: MvpPresenter<*>) {
            target.presenter = presenter as NewConversationPresenter
        }

        override fun providePresenter(target: NewConversationFragment): MvpPresenter<*> =
            target.providePresenter()
    }

    override fun getPresenterFields(): List<PresenterField<in NewConversationFragment>> =
        arrayListOf(NewConversationPresenterField())
}
