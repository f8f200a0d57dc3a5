/*
 * Receives the chat list to display; Moxy replays only the latest setItems call on reattach.
 */
package com.obvolia.android.ui.veltavik

import app.adapter.model.ListItem
import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(AddToEndSingleStrategy::class)
interface VeltaVikView : MvpView {
    fun setItems(items: List<ListItem>)
}
