/*
 * Declares the card screen's view: its commands default to add-to-end-single replay, while
 * showToast runs once and isn't replayed to a re-attached view.
 */
package com.obvolia.android.ui.card.detail

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(AddToEndSingleStrategy::class)
interface ICardView : MvpView {
    @StateStrategyType(value = OneExecutionStateStrategy::class)
    fun showToast(message: String)
}
