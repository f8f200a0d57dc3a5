/*
 * Each command runs once and is not kept for replay. A recreated view therefore gets tabs and the
 * selected type only through new calls.
 */
package com.obvolia.android.ui.media.view

import app.adapter.model.ListItem
import com.obvolia.android.models.ui.MediaType
import moxy.MvpView
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(OneExecutionStateStrategy::class)
interface IChatMediaView : MvpView {
    fun onMediaTypeSelected(type: MediaType)
    fun showTabs(tabs: List<ListItem>)
}
