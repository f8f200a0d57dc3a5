package com.obvolia.android.ui.kanban.boardspicker

import app.adapter.model.ListItem2
import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.StateStrategyType

/**
 * AddToEndSingleStrategy makes Moxy keep only the latest showBoards call and replay it when a view
 * reattaches.
 */
@StateStrategyType(value = AddToEndSingleStrategy::class)
interface BoardsPickerView : MvpView {

  fun showBoards(items: List<ListItem2>)
}
