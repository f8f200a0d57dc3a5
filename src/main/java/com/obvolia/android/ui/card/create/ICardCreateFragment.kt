/*
 * View contract for the card-creation screen. By default each command keeps only its latest call
 * for replay, so setMembers and setModelChanges restore the newest data when a view attaches.
 * One-shot commands such as toasts, finish and hideKeyboard run once and are not replayed.
 */
package com.obvolia.android.ui.card.create

import com.obvolia.android.models.domain.CardSendModel
import app.cards.model.BaseGroupMember as BaseMember
import com.obvolia.android.utils.AddToEndSingleByTagStateStrategy
import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(AddToEndSingleStrategy::class)
interface ICardCreateFragment : MvpView {
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun presetTitle(text: String)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showToast(message: String)

    /**
     * Show and hide share the tag progress_dialog under AddToEndSingleByTagStateStrategy.
     */
    @StateStrategyType(value = AddToEndSingleByTagStateStrategy::class, tag = "progress_dialog")
    fun showProgressDialog(tag: String, message: Int)

    @StateStrategyType(value = AddToEndSingleByTagStateStrategy::class, tag = "progress_dialog")
    fun hideProgressDialog(tag: String)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun finish()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun hideKeyboard()

    fun setMembers(members: List<BaseMember>)
    fun setModelChanges(cardSendModel: CardSendModel)
}
