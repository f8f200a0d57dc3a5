package com.obvolia.android.ui.main.view

import com.obvolia.android.ui.main.presenter.MainActivityPresenter
import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

/**
 * Binds the @InjectPresenter field of MainActivity. Moxy finds this class by the
 * view's class name plus "$$PresentersBinder".
 */
class `MainActivity$$PresentersBinder` : PresenterBinder<MainActivity>() {
    override fun getPresenterFields(): MutableList<PresenterField<in MainActivity>> {
        val presenters = ArrayList<PresenterField<in MainActivity>>(1)
        presenters.add(MainActivityPresenterField())
        return presenters
    }

    inner class MainActivityPresenterField : PresenterField<MainActivity>("presenter", null, MainActivityPresenter::class.java) {
        override fun bind(target: MainActivity, presenter: MvpPresenter<*>) {
            target.presenter = presenter as MainActivityPresenter
        }

        // The view's @ProvidePresenter method for this presenter type.
        override fun providePresenter(delegated: MainActivity): MvpPresenter<*> = delegated.getPresenterInstance()
    }
}
