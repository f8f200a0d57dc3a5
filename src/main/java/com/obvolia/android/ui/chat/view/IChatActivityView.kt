/*
 * Defines the Moxy view contract that ChatActivity implements. The latest updateChatInfo call is
 * kept and replayed to a view that reattaches. Errors, keyboard closing and the audio permission
 * dialog are each delivered only once.
 */
package com.obvolia.android.ui.chat.view

import com.obvolia.android.models.domain.ChatWithInfo
import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(AddToEndSingleStrategy::class)
interface IChatActivityView : MvpView {

    fun updateChatInfo(chatWithInfo: ChatWithInfo)
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun error(text: String)
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun closeKeyboard()
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun openAudioPermissionDialog()
}
