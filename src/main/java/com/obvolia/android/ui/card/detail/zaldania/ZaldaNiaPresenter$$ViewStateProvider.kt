/*
 * Gives Moxy a new ZaldaNiaViewState on every call, which records and replays view commands.
 */
package com.obvolia.android.ui.card.detail.zaldania

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import tp.ZaldaNiaViewState

class `ZaldaNiaPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return ZaldaNiaViewState()
    }
}
