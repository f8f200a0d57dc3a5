/*
 * Lets Moxy reach the one presenter field of CodeLoginFragment. getPresenterFields returns a
 * single-entry list, and that entry gets the presenter through the fragment's providePresenter. It
 * also writes whatever presenter Moxy hands it back into the fragment's presenter property.
 */
package com.obvolia.android.ui.login.view

import com.obvolia.android.ui.login.presenter.CodeLoginPresenter
import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField
import java.util.ArrayList

// Connects the presenter field of CodeLoginFragment with Moxy
class `CodeLoginFragment$$PresentersBinder` : PresenterBinder<CodeLoginFragment>() {
    override fun getPresenterFields(): MutableList<PresenterField<in CodeLoginFragment>> {
        val presenters: MutableList<PresenterField<in CodeLoginFragment>> = ArrayList<PresenterField<in CodeLoginFragment>>(1)
        presenters.add(CodeLoginPresenterField())
        return presenters
    }

    inner class CodeLoginPresenterField : PresenterField<CodeLoginFragment>(
        "presenter", null, CodeLoginPresenter::class.java) {
        override fun bind(target: CodeLoginFragment, presenter: MvpPresenter<*>) {
            setPresenter(target, presenter)
        }

        override fun providePresenter(delegated: CodeLoginFragment): MvpPresenter<*> {
            return getPresenterFor(delegated)
        }

        fun setPresenter(target: CodeLoginFragment, presenter: MvpPresenter<*>) {
            // The unchecked cast throws ClassCastException if the presenter handed in is not a
            // CodeLoginPresenter.
            target.presenter = presenter as CodeLoginPresenter
        }

        fun getPresenterFor(target: CodeLoginFragment): MvpPresenter<*> {
            // Returns the fragment's own presenter property rather than building a new instance.
            return target.providePresenter()
        }
    }
}
