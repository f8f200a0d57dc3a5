/*
 * Moxy view contract for the chat picker: it receives the chat list and toggles an empty-state
 * text, replaying only each command's latest call.
 */
package com.obvolia.android.ui.share.selectchat.view

import app.chat.ui.ChatUiModel
import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(value = AddToEndSingleStrategy::class)
interface IChatSelectionView : MvpView {

    fun setChats(list: List<ChatUiModel>)

    fun showEmptyText(enabled: Boolean)

}
