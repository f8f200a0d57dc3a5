/*
 * Binds the fragment's presenter property into the Moxy presenter lifecycle through a single field
 * named "presenter" with no tag. Moxy obtains the instance through providePresenter and then hands
 * it back to bind.
 */
package com.obvolia.android.ui.media.view

import com.obvolia.android.ui.media.presenter.ChatMediaPresenter
import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `ChatMediaFragment$$PresentersBinder` : PresenterBinder<ChatMediaFragment>() {

    class ChatMediaPresenterField : PresenterField<ChatMediaFragment>(
        "presenter",
        null,
        ChatMediaPresenter::class.java
    ) {
        override fun bind(
            target: ChatMediaFragment,
            presenter: MvpPresenter<*>?
        ) {
            // The cast throws if Moxy passes null or a presenter of another type.
            target.presenter = presenter as ChatMediaPresenter
        }

        override fun providePresenter(delegateTag: ChatMediaFragment): MvpPresenter<*> {
            // Creation is delegated to the fragment's own providePresenter method, so the instance
            // that Moxy stores is whatever that method returns.
            return delegateTag.providePresenter()
        }
    }

    override fun getPresenterFields(): MutableList<PresenterField<in ChatMediaFragment>> {
        return mutableListOf(
            ChatMediaPresenterField()
        )
    }
}
