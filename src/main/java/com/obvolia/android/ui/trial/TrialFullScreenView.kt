/*
 * View contract for the trial dialog; only the latest setOrg call is kept and replayed when a view
 * attaches.
 */
package com.obvolia.android.ui.trial

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.StateStrategyType
import app.ui.tabs.OrgInfo

@StateStrategyType(AddToEndSingleStrategy::class)
interface TrialFullScreenView : MvpView {
    fun setOrg(org: OrgInfo)
}
