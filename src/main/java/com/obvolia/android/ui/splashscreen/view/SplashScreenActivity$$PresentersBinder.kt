package com.obvolia.android.ui.splashscreen.view

import com.obvolia.android.ui.splashscreen.presenter.SplashPresenter
import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

/**
 * Binds the @InjectPresenter field of SplashScreenActivity. Moxy finds this class by the
 * view's class name plus "$$PresentersBinder".
 */
class `SplashScreenActivity$$PresentersBinder` : PresenterBinder<SplashScreenActivity>() {
    override fun getPresenterFields(): MutableList<PresenterField<in SplashScreenActivity>> {
        val presenters = ArrayList<PresenterField<in SplashScreenActivity>>(1)
        presenters.add(SplashPresenterField())
        return presenters
    }

    inner class SplashPresenterField : PresenterField<SplashScreenActivity>("presenter", null, SplashPresenter::class.java) {
        override fun bind(target: SplashScreenActivity, presenter: MvpPresenter<*>) {
            target.presenter = presenter as SplashPresenter
        }

        // The view's @ProvidePresenter method for this presenter type.
        override fun providePresenter(delegated: SplashScreenActivity): MvpPresenter<*> = delegated.initPresenter()
    }
}
