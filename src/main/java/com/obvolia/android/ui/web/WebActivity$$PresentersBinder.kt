/*
 * Moxy asks getPresenterFields for the presenter fields of WebActivity, and this returns a list
 * with a single entry for the presenter property. That entry's providePresenter passes creation to
 * the activity's createPresenter, and bind writes the result back into the activity's presenter
 * field.
 */
package com.obvolia.android.ui.web

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

/**
 * Binds the presenter field of [WebActivity] and provides its presenter for Moxy.
 */
class `WebActivity$$PresentersBinder` : PresenterBinder<WebActivity>() {

    override fun getPresenterFields(): List<PresenterField<in WebActivity>> {
        val presenterBinders =
            ArrayList<PresenterField<in WebActivity>>(1)
        presenterBinders.add(PresenterFieldBinder())
        return presenterBinders
    }

    /**
     * Describes the field named "presenter" with a null tag and WebPresenter as its presenter
     * type.
     */
    inner class PresenterFieldBinder : PresenterField<WebActivity>(
        "presenter", null, WebPresenter::class.java
    ) {

        override fun bind(target: WebActivity, presenter: MvpPresenter<*>) {
            bindPresenter(target, presenter)
        }

        override fun providePresenter(target: WebActivity): MvpPresenter<*> {
            return createPresenter(target)
        }

        fun bindPresenter(target: WebActivity, presenter: MvpPresenter<*>) {
            // The cast throws if Moxy hands over a presenter that is not a WebPresenter.
            target.presenter = presenter as WebPresenter
        }

        fun createPresenter(activity: WebActivity): MvpPresenter<*> {
            val presenter = activity.createPresenter()
            return presenter;
        }
    }
}
