/*
 * Supplies Moxy with ChatSearchFragment's presenter: providePresenter gets the instance from the
 * fragment's createPresenter, and bind then assigns it to the fragment's presenter property.
 */
package com.obvolia.android.ui.chatsearch

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `ChatSearchFragment$$PresentersBinder` : PresenterBinder<ChatSearchFragment>() {
    override fun getPresenterFields(): MutableList<PresenterField<in ChatSearchFragment>> = listOf(
        object : PresenterField<ChatSearchFragment>("presenter", null, ChatSearchPresenter::class.java) {
            override fun bind(delegated: ChatSearchFragment, presenter: MvpPresenter<*>) {
                // The cast relies on the stored presenter being a ChatSearchPresenter, the class
                // passed to this PresenterField.
                delegated.presenter = presenter as ChatSearchPresenter
            }

            override fun providePresenter(delegated: ChatSearchFragment): MvpPresenter<*> =
                delegated.createPresenter()

        }
    ).toMutableList()
}
