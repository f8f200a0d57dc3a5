/*
 * Moxy view contract for the user-limit dialog, and AddToEndSingle keeps only the latest setOrg to
 * replay.
 */
package com.obvolia.android.ui.userslimit

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.StateStrategyType
import app.ui.tabs.OrgInfo

@StateStrategyType(AddToEndSingleStrategy::class)
interface UserLimitScreenView : MvpView {
    fun setOrg(org: OrgInfo)
}
