/*
 * A single command that fills a screen with an OrgInfo; its latest call is replayed to re-attached
 * views.
 */
package com.obvolia.android.ui.login.view.noorg

import app.ui.tabs.OrgInfo
import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(AddToEndSingleStrategy::class)
interface IOrgPendingView : MvpView {
    fun fillOrgInfo(org: OrgInfo)
}
