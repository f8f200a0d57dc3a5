/*
 * Supplies Moxy with a new LocalAttachmentViewState each time the local attachment presenter's
 * view state is requested.
 */
package com.obvolia.android.ui.chat.presenter

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import app.chat.viewstate.LocalAttachmentViewState

open class `LocalAttachmentPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return LocalAttachmentViewState()
    }
}
