/*
 * Declares the screen's view commands for Moxy.
 */
package com.obvolia.android.ui.card.detail.offline

import com.obvolia.android.models.domain.CardOfflineWithRelations
import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(AddToEndSingleStrategy::class)
interface ICardDetailOfflineView : MvpView {
    fun setCardModel(cardModel: CardOfflineWithRelations)

    /**
     * Toasts run once and are not replayed on reattach, while card models keep only the latest.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showToast(message: String)
}
