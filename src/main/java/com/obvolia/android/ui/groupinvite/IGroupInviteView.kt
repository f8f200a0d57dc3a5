/*
 * Commands the invite presenter sends to its screen. Send-button state is replayed with only the
 * latest call kept, while toasts run just once.
 */
package com.obvolia.android.ui.groupinvite

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(value = AddToEndSingleStrategy::class)
interface IGroupInviteView : MvpView {

    fun enableSendButton(enabled: Boolean)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showToast(text: String)
}
