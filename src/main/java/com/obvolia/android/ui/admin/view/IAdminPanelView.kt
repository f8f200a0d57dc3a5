/*
 * Contract between the admin panel presenter and its view: a reattached view gets the latest list
 * and approval state replayed, one per command, while toasts and the upgrade callback run only
 * once.
 */
package com.obvolia.android.ui.admin.view

import app.adapter.model.ListItem
import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(AddToEndSingleStrategy::class)
interface IAdminPanelView : MvpView {

    fun setItems(users: List<ListItem>)

    fun setUserApproved(userId: Long, isApproved: Boolean)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showToast(message: String)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showUpgradeWarning()
}
