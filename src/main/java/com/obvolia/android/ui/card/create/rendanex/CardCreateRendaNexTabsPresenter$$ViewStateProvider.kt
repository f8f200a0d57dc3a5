/*
 * Supplies Moxy with a new CardCreateRendaNexTabsViewState whenever a view state is requested for
 * this presenter.
 */
package com.obvolia.android.ui.card.create.rendanex

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import dalrolio.CardCreateRendaNexTabsViewState

class `CardCreateRendaNexTabsPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return CardCreateRendaNexTabsViewState()
    }

}
