/*
 * Supplies Moxy with a CardViewStateAdapter as the view state that passes CardPresenter's commands
 * to its view.
 */
package com.obvolia.android.ui.card.detail

import app.attachment.CardViewStateAdapter
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `CardPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return CardViewStateAdapter()
    }

}
