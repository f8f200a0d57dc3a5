/*
 * Defines the Moxy view contract for a chat's message selection mode. Under the interface default,
 * AddToEndSingleStrategy, Moxy keeps only the latest call of each method, such as the title, menu
 * model and selected ids, and replays it to a view that reattaches. Methods marked
 * OneExecutionStateStrategy are run once and never replayed: message actions, errors, confirm and
 * progress dialogs, and chat selection. startActionMode and finishActionMode share the tag
 * "action_mode" under AddToEndSingleByTagStateStrategy, so that strategy treats them as one group.
 */
package com.obvolia.android.ui.chat.view

import app.adapter.model.ListItem
import app.adapter.model.ListItem2
import app.chat.viewstate.ActionModeMenuModel
import com.obvolia.android.utils.AddToEndSingleByTagStateStrategy
import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(AddToEndSingleStrategy::class)
interface IActionModeView : MvpView {
    companion object

    fun setActionModeTitle(title: String)
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun setMessageActions(items: List<ListItem2>)
    fun updateActionMenuModel(
        showDeleteButton: Boolean)
    fun setActionMenuModel(model: ActionModeMenuModel)
    fun setSelectedItems(ids: Set<Long>)
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showError(error: String)
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showError(error: Int)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showConfirmDialog(message: String, tag: String)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showProgressDialog(message: Int, tag: String)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun hideProgressDialog(tag: String)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showChatSelection()

    @StateStrategyType(tag = "action_mode",
        value = AddToEndSingleByTagStateStrategy::class)
    fun startActionMode()

    @StateStrategyType(tag = "action_mode",
        value = AddToEndSingleByTagStateStrategy::class)
    fun finishActionMode()
}
