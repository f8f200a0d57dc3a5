/*
 * Declares what a presenter can tell the new-user profile screen to do; Moxy keeps each method's
 * latest call and replays it when a view reattaches, except where marked.
 */
package com.obvolia.android.ui.login.view.newuser

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(value = AddToEndSingleStrategy::class)
interface IUserFillView : MvpView {

    fun setAvatar(url: String?)
    fun enableButton(enable: Boolean)
    fun hideKeyboard()
    fun showLoading(show: Boolean)
    fun showAvatarLoading(show: Boolean)

    /**
     * These run once and are not replayed.
     */
    @StateStrategyType(value = OneExecutionStateStrategy::class)
    fun showPhotoDialog(withDelete: Boolean)

    @StateStrategyType(value = OneExecutionStateStrategy::class)
    fun showToast(text: String)
}
