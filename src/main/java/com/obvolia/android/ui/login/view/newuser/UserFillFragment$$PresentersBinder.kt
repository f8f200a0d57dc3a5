/*
 * Tells Moxy how to create and attach the two presenters a UserFillFragment holds. For each field,
 * providePresenter asks the fragment for an instance, and bind writes the returned presenter back
 * into the matching fragment property with a cast. The fragment's property types must therefore
 * match the presenter classes named here.
 */
package com.obvolia.android.ui.login.view.newuser

import com.obvolia.android.ui.common.presenter.ObserveMediaPresenter
import com.obvolia.android.ui.login.presenter.newuser.UserFillPresenter
import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `UserFillFragment$$PresentersBinder` : PresenterBinder<UserFillFragment>() {

    override fun getPresenterFields() = listOf(
        UserPresenterField(),
        ObserveImagePresenterField()
    )

    inner class UserPresenterField : PresenterField<UserFillFragment>(
        "presenter",
        null,
        UserFillPresenter::class.java
    ) {

        override fun bind(target: UserFillFragment, presenter: MvpPresenter<*>) {
            setPresenter(target, presenter)
        }

        fun setPresenter(target: UserFillFragment, presenter: MvpPresenter<*>) {
            // A ClassCastException here means the class above and the property type disagree.
            target.presenter = presenter as UserFillPresenter
        }

        override fun providePresenter(target: UserFillFragment): MvpPresenter<*> {
            return getPresenterInstance(target)
        }

        fun getPresenterInstance(target: UserFillFragment): MvpPresenter<*> {
            // Returns whatever the fragment's presenter property currently holds.
            return target.getPresenterInstance()
        }
    }

    inner class ObserveImagePresenterField : PresenterField<UserFillFragment>(
        "observeImagePresenter",
        null,
        ObserveMediaPresenter::class.java
    ) {

        override fun bind(target: UserFillFragment, presenter: MvpPresenter<*>) {
            setObserveImagePresenter(target, presenter)
        }

        fun setObserveImagePresenter(target: UserFillFragment, presenter: MvpPresenter<*>) {
            target.observeImagePresenter = presenter as ObserveMediaPresenter
        }

        override fun providePresenter(target: UserFillFragment): MvpPresenter<*> {
            return getObserveImagePresenterInstance(target)
        }

        fun getObserveImagePresenterInstance(target: UserFillFragment): MvpPresenter<*> {
            // Unlike the first field, the fragment configures this presenter with true and its
            // screen name before handing it over.
            return target.initObserveImagePresenter()
        }
    }
}
