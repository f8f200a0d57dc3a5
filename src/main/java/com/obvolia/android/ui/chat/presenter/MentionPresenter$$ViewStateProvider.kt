/*
 * Supplies Moxy with a new MentionViewState each time the mention presenter's view state is
 * requested.
 */
package com.obvolia.android.ui.chat.presenter

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import app.chat.viewstate.MentionViewState

open class `MentionPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return MentionViewState()
    }
}
