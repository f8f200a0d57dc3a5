/*
 * Supplies Moxy with a LocalAttachmentViewState as the view state for
 * LocalCardAttachmentPresenter's view commands.
 */
package com.obvolia.android.ui.card.detail

import app.chat.viewstate.LocalAttachmentViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `LocalCardAttachmentPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return LocalAttachmentViewState()
    }
}
