package com.obvolia.android.ui.media.view

import com.obvolia.android.ui.media.presenter.ChatMediaImagePresenter
import com.obvolia.android.ui.photoview.presenter.ImageViewPresenter
import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

/**
 * Binds the @InjectPresenter fields of ChatImageMediaFragment. Moxy finds this class by the
 * view's class name plus "$$PresentersBinder".
 * Moxy uses only the first binder it finds, so BaseChatMediaFragment's fields are appended here.
 */
class `ChatImageMediaFragment$$PresentersBinder` : PresenterBinder<ChatImageMediaFragment>() {
    override fun getPresenterFields(): MutableList<PresenterField<in ChatImageMediaFragment>> {
        val presenters = ArrayList<PresenterField<in ChatImageMediaFragment>>(2)
        presenters.add(ImageViewPresenterField())
        presenters.add(ChatMediaImagePresenterField())
        presenters.addAll(`BaseChatMediaFragment$$PresentersBinder`().getPresenterFields())
        return presenters
    }

    inner class ImageViewPresenterField : PresenterField<ChatImageMediaFragment>("imageViewPresenter", null, ImageViewPresenter::class.java) {
        override fun bind(target: ChatImageMediaFragment, presenter: MvpPresenter<*>) {
            target.imageViewPresenter = presenter as ImageViewPresenter
        }

        // The view's @ProvidePresenter method for this presenter type.
        override fun providePresenter(delegated: ChatImageMediaFragment): MvpPresenter<*> = delegated.getImageViewPresenterInstance()
    }

    inner class ChatMediaImagePresenterField : PresenterField<ChatImageMediaFragment>("presenter", null, ChatMediaImagePresenter::class.java) {
        override fun bind(target: ChatImageMediaFragment, presenter: MvpPresenter<*>) {
            target.presenter = presenter as ChatMediaImagePresenter
        }

        // The view's @ProvidePresenter method for this presenter type.
        override fun providePresenter(delegated: ChatImageMediaFragment): MvpPresenter<*> = delegated.getMediaPresenterInstance()
    }
}
