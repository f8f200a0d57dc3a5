/*
 * Binds the fragment's presenter field for Moxy. The binder reports one field, and its
 * PresenterFieldBinding gets a presenter from the fragment's injectPresenter. It also stores a
 * presenter it receives back into the fragment.
 */
package com.obvolia.android.ui.login.questionnaire

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `OrgQuestionnaireFragment$$PresentersBinder` :
    PresenterBinder<OrgQuestionnaireFragment>() {
    override fun getPresenterFields():
            MutableList<PresenterField<in OrgQuestionnaireFragment>> {
        return mutableListOf(PresenterFieldBinding())
    }

    inner class PresenterFieldBinding : PresenterField<OrgQuestionnaireFragment>(
        "presenter",
        null,
        OrgQuestionnairePresenter::class.java
    ) {

        override fun bind(
            delegated: OrgQuestionnaireFragment,
            presenter: MvpPresenter<*>
        ) {
            setPresenter(delegated, presenter)
        }

        override fun providePresenter(delegated: OrgQuestionnaireFragment): MvpPresenter<*> {
            return instantiatePresenter(delegated)
        }

        private fun setPresenter(
            delegated: OrgQuestionnaireFragment,
            presenter: MvpPresenter<*>
        ) {
            // The cast throws if Moxy hands over a presenter of another class.
            delegated.presenter = presenter as OrgQuestionnairePresenter
        }

        private fun instantiatePresenter(delegated: OrgQuestionnaireFragment): MvpPresenter<*> {
            // injectPresenter runs Dagger injection first, so the returned presenter comes from
            // the org-create component.
            return delegated.injectPresenter()
        }
    }
}
