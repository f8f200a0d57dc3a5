/*
 * Commands the share presenter sends its view; Moxy keeps each command's latest call and replays
 * it on reattach.
 */
package com.obvolia.android.ui.share.selectshare

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(value = AddToEndSingleStrategy::class)
interface ISelectShareView : MvpView {
  fun showOrgSelector(orgId: Long?)

  fun setSelectedOrg(name: String)
}
