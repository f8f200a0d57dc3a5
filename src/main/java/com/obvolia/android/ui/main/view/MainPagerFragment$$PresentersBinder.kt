package com.obvolia.android.ui.main.view

import com.obvolia.android.ui.main.presenter.MainPagerPresenter
import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

/**
 * Binds the @InjectPresenter field of MainPagerFragment. Moxy finds this class by the
 * view's class name plus "$$PresentersBinder".
 */
class `MainPagerFragment$$PresentersBinder` : PresenterBinder<MainPagerFragment>() {
    override fun getPresenterFields(): MutableList<PresenterField<in MainPagerFragment>> {
        val presenters = ArrayList<PresenterField<in MainPagerFragment>>(1)
        presenters.add(MainPagerPresenterField())
        return presenters
    }

    inner class MainPagerPresenterField : PresenterField<MainPagerFragment>("presenter", null, MainPagerPresenter::class.java) {
        override fun bind(target: MainPagerFragment, presenter: MvpPresenter<*>) {
            target.presenter = presenter as MainPagerPresenter
        }

        // The view's @ProvidePresenter method for this presenter type.
        override fun providePresenter(delegated: MainPagerFragment): MvpPresenter<*> = delegated.providePresenter()
    }
}
