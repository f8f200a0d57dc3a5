/*
 * Tells Moxy how to create and attach the presenter of NewOrgActivity. The single field in the
 * list gets its instance from the activity's initPresenter and writes it back into the activity's
 * presenter property through bind.
 */
package com.obvolia.android.ui.login.view

import com.obvolia.android.ui.login.presenter.NewOrgActivityPresenter
import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `NewOrgActivity$$PresentersBinder` : PresenterBinder<NewOrgActivity>() {

    override fun getPresenterFields(): MutableList<PresenterField<in NewOrgActivity>> {
        return ArrayList<PresenterField<in NewOrgActivity>>(1).apply {
            add(PresenterBindingField())
        }
    }


    /**
     * Registered under the tag "presenter", with NewOrgActivityPresenter as its class.
     */
    inner class PresenterBindingField  : PresenterField<Any>(
        "presenter",
        null,
        NewOrgActivityPresenter::class.java
    ) {

        fun bindPresenter(activity: NewOrgActivity, presenter: NewOrgActivityPresenter) {
            activity.presenter = presenter
        }

        fun providePresenter(activity: NewOrgActivity): NewOrgActivityPresenter {
            return activity.initPresenter()
        }

        /**
         * The untyped overrides cast to NewOrgActivity and NewOrgActivityPresenter, so any other
         * object fails with ClassCastException.
         */
        override fun bind(delegated: Any, presenter: MvpPresenter<*>) {
            bindPresenter(delegated as NewOrgActivity, presenter as NewOrgActivityPresenter)
        }

        override fun providePresenter(delegated: Any): MvpPresenter<*> {
            return providePresenter(delegated as NewOrgActivity)
        }
    }

}
