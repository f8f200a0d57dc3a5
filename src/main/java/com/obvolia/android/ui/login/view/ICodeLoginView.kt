/*
 * Declares the commands the code-login presenter sends to its screen. Under
 * AddToEndSingleStrategy, Moxy keeps the latest call of each command and replays it to a
 * reattached view. showToast runs once and is never replayed.
 */
package com.obvolia.android.ui.login.view

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(AddToEndSingleStrategy::class)
interface ICodeLoginView : MvpView {

    fun showPhone(phone: String)

    fun updateCodeField(newCode: String, selectionPosition: Int)

    fun showLoading(show: Boolean)

    fun showError(show: Boolean)

    fun enableResend(enable: Boolean, remainingSeconds: Int)

    fun showPhoneDialog()

    fun hideKeyboard()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showToast(message: String)
}
