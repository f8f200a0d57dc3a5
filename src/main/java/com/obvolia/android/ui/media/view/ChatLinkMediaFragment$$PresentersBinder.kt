package com.obvolia.android.ui.media.view

import com.obvolia.android.ui.media.presenter.ChatMediaLinkPresenter
import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

/**
 * Binds the @InjectPresenter field of ChatLinkMediaFragment. Moxy finds this class by the
 * view's class name plus "$$PresentersBinder".
 * Moxy uses only the first binder it finds, so BaseChatMediaFragment's fields are appended here.
 */
class `ChatLinkMediaFragment$$PresentersBinder` : PresenterBinder<ChatLinkMediaFragment>() {
    override fun getPresenterFields(): MutableList<PresenterField<in ChatLinkMediaFragment>> {
        val presenters = ArrayList<PresenterField<in ChatLinkMediaFragment>>(1)
        presenters.add(ChatMediaLinkPresenterField())
        presenters.addAll(`BaseChatMediaFragment$$PresentersBinder`().getPresenterFields())
        return presenters
    }

    inner class ChatMediaLinkPresenterField : PresenterField<ChatLinkMediaFragment>("presenter", null, ChatMediaLinkPresenter::class.java) {
        override fun bind(target: ChatLinkMediaFragment, presenter: MvpPresenter<*>) {
            target.presenter = presenter as ChatMediaLinkPresenter
        }

        // The view's @ProvidePresenter method for this presenter type.
        override fun providePresenter(delegated: ChatLinkMediaFragment): MvpPresenter<*> = delegated.getPresenterInstance()
    }
}
