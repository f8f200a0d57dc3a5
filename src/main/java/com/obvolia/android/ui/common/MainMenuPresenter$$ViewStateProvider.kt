/*
 * Gives Moxy a new MainMenuViewState each time a view state is requested.
 */
package com.obvolia.android.ui.common

import app.emoji.model.MainMenuViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `MainMenuPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = MainMenuViewState()
}
