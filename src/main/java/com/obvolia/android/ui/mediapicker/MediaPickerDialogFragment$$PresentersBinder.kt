/*
 * Lets Moxy fill MediaPickerDialogFragment's presenter field. The one field binder gets the
 * instance from the fragment's providePresenter, and bind stores it into the fragment's presenter
 * property.
 */
package com.obvolia.android.ui.mediapicker

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `MediaPickerDialogFragment$$PresentersBinder` : PresenterBinder<MediaPickerDialogFragment>() {

    inner class PresenterFieldBinder : PresenterField<MediaPickerDialogFragment>("presenter", null, MediaPickerPresenter::class.java) {
        override fun bind(target: MediaPickerDialogFragment, presenter: MvpPresenter<*>) {
            // The cast throws ClassCastException if Moxy hands over any other presenter type.
            target.presenter = presenter as MediaPickerPresenter
        }

        override fun providePresenter(target: MediaPickerDialogFragment): MvpPresenter<*> =
            target.providePresenter()
    }

    override fun getPresenterFields(): MutableList<PresenterField<in MediaPickerDialogFragment>> =
        mutableListOf(PresenterFieldBinder())
}
