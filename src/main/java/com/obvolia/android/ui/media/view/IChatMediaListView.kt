/*
 * Defines the media list view contract. By default, each command keeps only its latest call in the
 * view state, so a reattached view has it replayed. Opening an image and showing an error message
 * run once and are never replayed.
 */
package com.obvolia.android.ui.media.view

import app.models.attachment.UiChatAttachmentInfo
import com.obvolia.android.ui.common.IListView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(AddToEndSingleStrategy::class)
interface IChatMediaListView : IListView {
    @StateStrategyType(value = OneExecutionStateStrategy::class)
    fun openImage(attachment: UiChatAttachmentInfo)

    fun showErrorText(enabled: Boolean)

    @StateStrategyType(value = OneExecutionStateStrategy::class)
    fun showError(error: String)
}
