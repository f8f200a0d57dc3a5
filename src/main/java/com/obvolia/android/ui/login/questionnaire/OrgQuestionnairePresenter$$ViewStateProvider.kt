/*
 * Gives Moxy a new OrgQuestionnaireViewState for the presenter, which records commands sent to the
 * view.
 */
package com.obvolia.android.ui.login.questionnaire

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import viewstate.OrgQuestionnaireViewState

class `OrgQuestionnairePresenter$$ViewStateProvider`()
    : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return OrgQuestionnaireViewState()
    }
}
