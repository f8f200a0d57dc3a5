package com.obvolia.android.ui.card.detail

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import app.attachment.CardDetailViewState

/**
 * Провайдер состояния вьюхи для CardDetailPresenter.
 *
 * Каждый раз создаёт новый CardDetailViewState.
 *
 */
class `CardDetailPresenter$$ViewStateProvider` : ViewStateProvider() {

    /**
     * Returns a new CardDetailViewState on every call; nothing is cached, so each caller gets its
     * own instance.
     */
    override fun getViewState(): MvpViewState<out MvpView> = CardDetailViewState()
}
