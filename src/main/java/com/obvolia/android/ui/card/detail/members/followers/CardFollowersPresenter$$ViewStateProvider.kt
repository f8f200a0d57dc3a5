/*
 * Supplies Moxy with a new CardFollowersViewState on every getViewState call for the followers
 * presenter.
 */
package com.obvolia.android.ui.card.detail.members.followers

import app.followers.view.CardFollowersViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `CardFollowersPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = CardFollowersViewState()
}
