/*
 * Declares the chat screen's view contract for a Moxy presenter. By the interface-level strategy
 * each command runs once and is not replayed when the view re-attaches, so only the latest
 * showScrollToBottomButton state is restored after recreation.
 */
package com.obvolia.android.ui.chat.view

import app.models.attachment.UiChatAttachmentInfo
import com.obvolia.android.ui.common.IListView
import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(OneExecutionStateStrategy::class)
interface IChatFragmentView : MvpView, IListView {

    fun initScrollListeners()

    fun setActive(active: Boolean)

    fun showError(error: Int)

    fun onCriticalError(error: String)

    fun scrollToMessage(position: Int)

    fun toggleAudio(id: Long, url: String)

    fun hideCardButtons()

    fun closeChat()

    /**
     * Repeats the interface's default strategy; callers may omit delay, which is then 2000.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun scrollToEnd(delay: Long = 2000)

    fun openImage(attachment: UiChatAttachmentInfo)

    fun openSingleImage(link: String)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showScrollToBottomButton(show: Boolean, unreadCount: Int)
}
