/*
 * Tells Moxy how to give ChatActivity its presenter through one field named "presenter", which has
 * no tag and is typed ChatActivityPresenter. When Moxy needs a new presenter, providePresenter
 * asks the activity's own providePresenter for it. Once Moxy has a presenter, bind stores it in
 * the activity's presenter property.
 */
package com.obvolia.android.ui.chat.view

import com.obvolia.android.ui.chat.presenter.ChatActivityPresenter
import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `ChatActivity$$PresentersBinder` : PresenterBinder<ChatActivity>() {
    override fun getPresenterFields(): MutableList<PresenterField<in ChatActivity>> {
        return mutableListOf(
            object : PresenterField<ChatActivity>(
                "presenter", null,
                ChatActivityPresenter::class.java
            ) {
                override fun bind(target: ChatActivity, presenter: MvpPresenter<*>) {
                    // The cast throws ClassCastException if Moxy passes a presenter of any other
                    // class.
                    setPresenter(target, presenter as ChatActivityPresenter)
                }

                override fun providePresenter(target: ChatActivity): MvpPresenter<*> {
                    return createPresenter(target)
                }

                private fun setPresenter(instance: ChatActivity, presenter: ChatActivityPresenter) {
                    instance.presenter = presenter
                }

                private fun createPresenter(instance: ChatActivity): MvpPresenter<*> {
                    return instance.providePresenter()
                }
            }
        )
    }
}
