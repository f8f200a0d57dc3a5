/*
 * Lets Moxy fill the holder's localCardAttachmentPresenter field. getPresenterFields reports one
 * field, tagged by that name with a null presenter id and the LocalCardAttachmentPresenter class.
 * When a presenter is needed, providePresenter defers to the holder's own createPresenter, and
 * bind stores the result into the holder's lateinit property.
 */
package com.obvolia.android.ui.card.detail.adapter.delegate

import com.obvolia.android.ui.card.detail.LocalCardAttachmentPresenter
import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `LocalCardAttachmentHolder$$PresentersBinder` : PresenterBinder<LocalCardAttachmentHolder>() {
    override fun getPresenterFields(): MutableList<PresenterField<in LocalCardAttachmentHolder>> {
        return mutableListOf(LocalPresenterField())
    }

    inner class LocalPresenterField : PresenterField<LocalCardAttachmentHolder>(
        "localCardAttachmentPresenter",
        null,
        LocalCardAttachmentPresenter::class.java
    ) {
        override fun bind(target: LocalCardAttachmentHolder, presenter: MvpPresenter<*>) {
            assignPresenter(target, presenter)
        }

        override fun providePresenter(target: LocalCardAttachmentHolder): MvpPresenter<*> {
            return newPresenter(target)
        }

        fun assignPresenter(target: LocalCardAttachmentHolder, presenter: MvpPresenter<*>) {
            // The cast throws ClassCastException if it is handed any presenter that is not a
            // LocalCardAttachmentPresenter.
            target.localCardAttachmentPresenter = presenter as LocalCardAttachmentPresenter
        }

        fun newPresenter(target: LocalCardAttachmentHolder): MvpPresenter<*> {
            return target.createPresenter()
        }
    }
}
