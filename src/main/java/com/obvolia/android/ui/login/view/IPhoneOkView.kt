/*
 * Single command showing a phone number; Moxy replays its latest value to a reattached view.
 */
package com.obvolia.android.ui.login.view

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(AddToEndSingleStrategy::class)
interface IPhoneOkView : MvpView {

    fun showPhone(phone: String)
}
