package com.obvolia.android.ui.editprofile.presenter

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import app.editprofile.binding.SkillsEditViewState

/**
 * Gives Moxy a SkillsEditViewState to hold commands for SkillsEditPresenter's view.
 */
class `SkillsEditPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = SkillsEditViewState()
}
