/*
 * Moxy walks the list from getPresenterFields, which has a single entry. That entry gets a
 * StatusPickerPresenter from the fragment's providePresenter, and bind puts it into the fragment's
 * presenter property.
 */
package com.obvolia.android.ui.card.detail.statuspicker

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

/**
 * Tells Moxy which fragment field holds the presenter and how to obtain it:
 * the fragment's @ProvidePresenter method.
 */
class `StatusPickerDialogFragment$$PresentersBinder` :
    PresenterBinder<StatusPickerDialogFragment>() {

    inner class StatusPickerPresenterField :
        PresenterField<StatusPickerDialogFragment>(
            "presenter",
            null,
            StatusPickerPresenter::class.java
        ) {
        override fun bind(target: StatusPickerDialogFragment, presenter: MvpPresenter<*>) {
            // The cast is unchecked, so any other presenter class throws ClassCastException.
            target.presenter = presenter as StatusPickerPresenter
        }

        /**
         * Creating the presenter stays with the dialog fragment itself.
         */
        override fun providePresenter(target: StatusPickerDialogFragment): MvpPresenter<*> =
            target.providePresenter()
    }

    override fun getPresenterFields(): List<PresenterField<in StatusPickerDialogFragment>> =
        arrayListOf(StatusPickerPresenterField())
}
