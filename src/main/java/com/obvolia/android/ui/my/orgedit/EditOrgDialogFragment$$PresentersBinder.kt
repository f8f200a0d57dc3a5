/*
 * Connects Moxy to the two @InjectPresenter fields of EditOrgDialogFragment. Each PresenterField
 * is built from the field name and presenter class. providePresenter gets an instance by calling
 * back into the fragment, and bind writes the instance Moxy hands over into the matching field.
 */
package com.obvolia.android.ui.my.orgedit

import com.obvolia.android.ui.common.presenter.ObserveMediaPresenter
import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `EditOrgDialogFragment$$PresentersBinder` : PresenterBinder<EditOrgDialogFragment>() {
    override fun getPresenterFields(): List<PresenterField<in EditOrgDialogFragment>> {
        return mutableListOf(
            EditOrgPresenterField(),
            MediaPresenterField(),
        )
    }

    inner class EditOrgPresenterField : PresenterField<EditOrgDialogFragment>(
        "presenter", null, EditOrgPresenter::class.java
    ) {
        override fun bind(`object`: EditOrgDialogFragment, presenter: MvpPresenter<*>) {
            setPresenter(`object`, presenter)
        }

        override fun providePresenter(`object`: EditOrgDialogFragment): MvpPresenter<*> {
            return getPresenter(`object`)
        }

        fun setPresenter(`object`: EditOrgDialogFragment, presenter: MvpPresenter<*>) {
            // The as cast throws ClassCastException if Moxy passes a presenter of any other type.
            `object`.presenter = presenter as EditOrgPresenter
        }

        fun getPresenter(`object`: EditOrgDialogFragment): MvpPresenter<*> {
            // createPresenter returns the fragment's own lateinit presenter field, so that field
            // must already hold a value here or the read throws
            // UninitializedPropertyAccessException.
            return `object`.createPresenter()
        }
    }

    inner class MediaPresenterField : PresenterField<EditOrgDialogFragment>(
        "mediaPresenter", null, ObserveMediaPresenter::class.java
    ) {
        override fun bind(`object`: EditOrgDialogFragment, presenter: MvpPresenter<*>) {
            setMediaPresenter(`object`, presenter)
        }

        override fun providePresenter(`object`: EditOrgDialogFragment): MvpPresenter<*> {
            return getMediaPresenter(`object`)
        }

        fun setMediaPresenter(`object`: EditOrgDialogFragment, presenter: MvpPresenter<*>) {
            `object`.mediaPresenter = presenter as ObserveMediaPresenter
        }

        fun getMediaPresenter(`object`: EditOrgDialogFragment): MvpPresenter<*> {
            // Unlike the other provider, this also configures the presenter for the ORG_EDIT
            // screen before returning it.
            return `object`.initMediaPresenter()
        }
    }
}
