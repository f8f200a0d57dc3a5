/*
 * Commands for an organization creation screen: loading, avatar loading, button state and avatar
 * URL keep only their latest call for replay on re-attach, while toasts and keyboard hiding run
 * once.
 */
package com.obvolia.android.ui.login.view.noorg

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(AddToEndSingleStrategy::class)
interface IOrgCreateView : MvpView {
    fun showLoading(show: Boolean)
    fun showAvatarLoading(show: Boolean)
    fun enableButton(enable: Boolean)
    fun setAvatar(url: String)

    @StateStrategyType(value = OneExecutionStateStrategy::class)
    fun showToast(text: String)

    @StateStrategyType(value = OneExecutionStateStrategy::class)
    fun hideKeyboard()
}
