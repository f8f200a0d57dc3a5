/*
 * Connects the fragment's presenter property to Moxy. getPresenterFields returns one field
 * descriptor named "presenter". Moxy uses that descriptor in two steps: it obtains the presenter
 * through the fragment's providePresenter, then writes it back into the fragment's presenter field
 * through bind.
 */
package com.obvolia.android.ui.share.selectchat.view

import com.obvolia.android.ui.share.selectchat.presenter.ChatSelectionPresenter
import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `SelectChatDialogFragment$$PresentersBinder` : PresenterBinder<SelectChatDialogFragment>() {

    inner class ChatSelectionPresenterField : PresenterField<SelectChatDialogFragment>(
            "presenter",
            null,
            ChatSelectionPresenter::class.java
    ) {

        override fun bind(target: SelectChatDialogFragment, presenter: MvpPresenter<*>) {
            // The cast requires the presenter Moxy passes in to be a ChatSelectionPresenter; any
            // other type throws ClassCastException.
            setPresenter(target, presenter as ChatSelectionPresenter)
        }

        override fun providePresenter(delegateTarget: SelectChatDialogFragment): MvpPresenter<*> {
            return providePresenterOf(delegateTarget)
        }

        fun setPresenter(fragment: SelectChatDialogFragment, presenter: ChatSelectionPresenter) {
            fragment.presenter = presenter
        }

        fun providePresenterOf(fragment: SelectChatDialogFragment) = fragment.providePresenter()

    }

    override fun getPresenterFields(): MutableList<PresenterField<in SelectChatDialogFragment>> {
        // A new list holding a new field object is built on every call.
        return mutableListOf(ChatSelectionPresenterField())
    }

}
