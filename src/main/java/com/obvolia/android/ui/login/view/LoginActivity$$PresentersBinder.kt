/*
 * Lets Moxy reach the one presenter field of LoginActivity. The single list entry gets the
 * presenter through the activity's providePresenter. It also stores the presenter Moxy returns in
 * the activity's presenter property.
 */
package com.obvolia.android.ui.login.view

import com.obvolia.android.ui.login.presenter.LoginActivityPresenter
import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField
import java.util.ArrayList

// Connects the presenter field of LoginActivity with Moxy
class `LoginActivity$$PresentersBinder` : PresenterBinder<LoginActivity>() {
    override fun getPresenterFields(): MutableList<PresenterField<in LoginActivity>> {
        val presenters: MutableList<PresenterField<in LoginActivity>> = ArrayList<PresenterField<in LoginActivity>>(1)
        presenters.add(LoginActivityPresenterField())
        return presenters
    }

    inner class LoginActivityPresenterField : PresenterField<LoginActivity>(
        "presenter", null, LoginActivityPresenter::class.java) {
        override fun bind(target: LoginActivity, presenter: MvpPresenter<*>) {
            setPresenter(target, presenter)
        }

        override fun providePresenter(delegated: LoginActivity): MvpPresenter<*> {
            return getPresenterFor(delegated)
        }

        fun setPresenter(target: LoginActivity, presenter: MvpPresenter<*>) {
            // The unchecked cast throws ClassCastException if the presenter handed in is not a
            // LoginActivityPresenter.
            target.presenter = presenter as LoginActivityPresenter
        }

        fun getPresenterFor(target: LoginActivity): MvpPresenter<*> {
            // Returns the activity's own presenter property instead of creating a new one.
            return target.providePresenter()
        }
    }
}
