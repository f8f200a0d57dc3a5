package com.obvolia.android.ui.trial

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

/**
 * Binds the @InjectPresenter field of TrialFullScreenDialog. Moxy finds this class by the
 * view's class name plus "$$PresentersBinder".
 */
class `TrialFullScreenDialog$$PresentersBinder` : PresenterBinder<TrialFullScreenDialog>() {
    override fun getPresenterFields(): MutableList<PresenterField<in TrialFullScreenDialog>> {
        val presenters = ArrayList<PresenterField<in TrialFullScreenDialog>>(1)
        presenters.add(TrialFullScreenPresenterField())
        return presenters
    }

    inner class TrialFullScreenPresenterField : PresenterField<TrialFullScreenDialog>("presenter", null, TrialFullScreenPresenter::class.java) {
        override fun bind(target: TrialFullScreenDialog, presenter: MvpPresenter<*>) {
            target.presenter = presenter as TrialFullScreenPresenter
        }

        // The view's @ProvidePresenter method for this presenter type.
        override fun providePresenter(delegated: TrialFullScreenDialog): MvpPresenter<*> = delegated.presenterForBinding()
    }
}
