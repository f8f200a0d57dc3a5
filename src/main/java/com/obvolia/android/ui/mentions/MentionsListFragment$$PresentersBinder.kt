package com.obvolia.android.ui.mentions

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

/**
 * Binds the @InjectPresenter field of MentionsListFragment. Moxy finds this class by the
 * view's class name plus "$$PresentersBinder".
 */
class `MentionsListFragment$$PresentersBinder` : PresenterBinder<MentionsListFragment>() {
    override fun getPresenterFields(): MutableList<PresenterField<in MentionsListFragment>> {
        val presenters = ArrayList<PresenterField<in MentionsListFragment>>(1)
        presenters.add(MentionsListPresenterField())
        return presenters
    }

    inner class MentionsListPresenterField : PresenterField<MentionsListFragment>("presenter", null, MentionsListPresenter::class.java) {
        override fun bind(target: MentionsListFragment, presenter: MvpPresenter<*>) {
            target.presenter = presenter as MentionsListPresenter
        }

        // The view's @ProvidePresenter method for this presenter type.
        override fun providePresenter(delegated: MentionsListFragment): MvpPresenter<*> = delegated.createPresenter()
    }
}
