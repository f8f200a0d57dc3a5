/*
 * Connects a holder's presenter field to Moxy: the single field entry creates the presenter
 * through the holder and then writes it back into the holder.
 */
package com.obvolia.android.ui.chat.view.adapter.holders

import com.obvolia.android.ui.chat.presenter.LocalAttachmentPresenter
import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

/**
 * Tells Moxy which holder field holds the presenter and how to obtain it:
 * the holder's @ProvidePresenter method.
 */
class `LocalAttachmentHolder$$PresentersBinder` :
    PresenterBinder<LocalAttachmentHolder>() {

    inner class LocalAttachmentPresenterField :
        PresenterField<LocalAttachmentHolder>(
            "localAttachmentPresenter",
            null,
            LocalAttachmentPresenter::class.java
        ) {
        override fun bind(target: LocalAttachmentHolder, presenter: MvpPresenter<*>) {
            // The cast fails with ClassCastException if Moxy hands over a presenter of another
            // class.
            target.localAttachmentPresenter = presenter as LocalAttachmentPresenter
        }

        override fun providePresenter(target: LocalAttachmentHolder): MvpPresenter<*> =
            target.createPresenter()
    }

    /**
     * A new one-element list on each call, since the holder has a single presenter field.
     */
    override fun getPresenterFields(): List<PresenterField<in LocalAttachmentHolder>> =
        arrayListOf(LocalAttachmentPresenterField())
}
