/*
 * Commands for the phone-entry screen. Loading and next-button state are replayed to a recreated
 * view, while toasts run only once.
 */
package com.obvolia.android.ui.login.view

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(AddToEndSingleStrategy::class)
interface IPhoneLoginView : MvpView {

    fun showLoading(show: Boolean)

    fun enableNextButton(enabled: Boolean)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showToast(text: String)
}
