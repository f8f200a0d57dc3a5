package com.obvolia.android.ui.mediapicker

import app.adapter.model.ListItem
import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(AddToEndSingleStrategy::class)
interface MediaPickerView : MvpView {
    /**
     * The camera launch runs once and is not replayed to a reattached view. Other commands replay
     * only their latest call.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun dispatchTakePictureIntent()

    fun showItems(items: List<ListItem>, selectedCount: Int)
}
