package com.obvolia.android.ui.userslimit

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

/**
 * Binds the @InjectPresenter field of UserLimitScreenDialog. Moxy finds this class by the
 * view's class name plus "$$PresentersBinder".
 */
class `UserLimitScreenDialog$$PresentersBinder` : PresenterBinder<UserLimitScreenDialog>() {
    override fun getPresenterFields(): MutableList<PresenterField<in UserLimitScreenDialog>> {
        val presenters = ArrayList<PresenterField<in UserLimitScreenDialog>>(1)
        presenters.add(UserLimitScreenPresenterField())
        return presenters
    }

    inner class UserLimitScreenPresenterField : PresenterField<UserLimitScreenDialog>("presenter", null, UserLimitScreenPresenter::class.java) {
        override fun bind(target: UserLimitScreenDialog, presenter: MvpPresenter<*>) {
            target.presenter = presenter as UserLimitScreenPresenter
        }

        // The view's @ProvidePresenter method for this presenter type.
        override fun providePresenter(delegated: UserLimitScreenDialog): MvpPresenter<*> = delegated.providePresenter()
    }
}
