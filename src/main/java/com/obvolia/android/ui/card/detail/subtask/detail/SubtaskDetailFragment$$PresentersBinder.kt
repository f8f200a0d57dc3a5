package com.obvolia.android.ui.card.detail.subtask.detail

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

/**
 * Binds the @InjectPresenter field of SubtaskDetailFragment. Moxy finds this class by the
 * view's class name plus "$$PresentersBinder".
 */
class `SubtaskDetailFragment$$PresentersBinder` : PresenterBinder<SubtaskDetailFragment>() {
    override fun getPresenterFields(): MutableList<PresenterField<in SubtaskDetailFragment>> {
        val presenters = ArrayList<PresenterField<in SubtaskDetailFragment>>(1)
        presenters.add(SubtaskDetailPresenterField())
        return presenters
    }

    inner class SubtaskDetailPresenterField : PresenterField<SubtaskDetailFragment>("presenter", null, SubtaskDetailPresenter::class.java) {
        override fun bind(target: SubtaskDetailFragment, presenter: MvpPresenter<*>) {
            target.presenter = presenter as SubtaskDetailPresenter
        }

        // The view's @ProvidePresenter method for this presenter type.
        override fun providePresenter(delegated: SubtaskDetailFragment): MvpPresenter<*> = delegated.providePresenter()
    }
}
