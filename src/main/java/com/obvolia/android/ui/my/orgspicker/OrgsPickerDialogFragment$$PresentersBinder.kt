package com.obvolia.android.ui.my.orgspicker

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

/**
 * Binds the @InjectPresenter field of OrgsPickerDialogFragment. Moxy finds this class by the
 * view's class name plus "$$PresentersBinder".
 */
class `OrgsPickerDialogFragment$$PresentersBinder` : PresenterBinder<OrgsPickerDialogFragment>() {
    override fun getPresenterFields(): MutableList<PresenterField<in OrgsPickerDialogFragment>> {
        val presenters = ArrayList<PresenterField<in OrgsPickerDialogFragment>>(1)
        presenters.add(OrgsPickerPresenterField())
        return presenters
    }

    inner class OrgsPickerPresenterField : PresenterField<OrgsPickerDialogFragment>("presenter", null, OrgsPickerPresenter::class.java) {
        override fun bind(target: OrgsPickerDialogFragment, presenter: MvpPresenter<*>) {
            target.presenter = presenter as OrgsPickerPresenter
        }

        // The view's @ProvidePresenter method for this presenter type.
        override fun providePresenter(delegated: OrgsPickerDialogFragment): MvpPresenter<*> = delegated.injectPresenter()
    }
}
