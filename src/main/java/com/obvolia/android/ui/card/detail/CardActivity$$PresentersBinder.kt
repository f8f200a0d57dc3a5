/*
 * Tells Moxy how to fill the one presenter field of CardActivity. providePresenter asks the
 * activity for its presenter through createPresenter, and bind stores the presenter it is given
 * back into the activity's presenter property.
 */
package com.obvolia.android.ui.card.detail

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField
import java.util.ArrayList

class `CardActivity$$PresentersBinder` : PresenterBinder<CardActivity>() {

    override fun getPresenterFields(): MutableList<PresenterField<in CardActivity>> {
        val presenterFields = ArrayList<PresenterField<in CardActivity>>(1)
        presenterFields.add(PresenterBinding())
        return presenterFields
    }

    inner class PresenterBinding : PresenterField<Any>(
        "presenter",
        null,
        CardPresenter::class.java
    ) {

        fun setPresenter(activity: CardActivity, presenter: MvpPresenter<*>?) {
            // The cast throws if the presenter passed in is not a CardPresenter, and that includes
            // null.
            activity.presenter = presenter as CardPresenter
        }

        fun getPresenter(activity: CardActivity): MvpPresenter<*> = activity.createPresenter()

        override fun bind(o: Any, presenter: MvpPresenter<*>?) {
            setPresenter(o as CardActivity, presenter)
        }

        override fun providePresenter(o: Any): MvpPresenter<*> {
            return getPresenter(o as CardActivity)
        }
    }
}
