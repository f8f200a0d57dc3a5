/*
 * Commands for showing the signed-in user: loading and the name with optional avatar options keep
 * their latest call for replay, while toasts are delivered once and not replayed.
 */
package com.obvolia.android.ui.login.view.noorg

import app.emoji.model.AvatarDelegate
import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(AddToEndSingleStrategy::class)
interface IOrgUserView : MvpView {
    fun showLoading(show: Boolean)
    fun setUser(fullName: String, avatarOptions: AvatarDelegate.AvatarOptions?)

    @StateStrategyType(value = OneExecutionStateStrategy::class)
    fun showToast(text: String)
}
