/*
 * Supplies Moxy with a BlockReasonViewState, which records and replays view commands for
 * BlockReasonPresenter.
 */
package com.obvolia.android.ui.card.detail.blockreason

import app.blockreason.BlockReasonViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `BlockReasonPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return BlockReasonViewState()
    }
}
