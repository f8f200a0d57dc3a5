/*
 * Declares the message-input view contract for a Moxy presenter. By default the latest call of
 * each method is kept and replayed when the view re-attaches. One-shot actions run once instead:
 * errors, warnings, text insertion, the attachment dialog and the keyboard. The send-button and
 * action-form methods are grouped by tag.
 */
package com.obvolia.android.ui.chat.view

import com.obvolia.android.models.db.AttachmentModel
import com.obvolia.android.utils.AddToEndSingleByTagStateStrategy
import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(AddToEndSingleStrategy::class)
interface IChatSendView : MvpView {

    /**
     * Shares the send_button tag with showSendButtonAndEnable and hideSendButton, so the custom
     * strategy handles all three as one tagged group.
     */
    @StateStrategyType(tag = "send_button", value = AddToEndSingleByTagStateStrategy::class)
    fun animateSendToggle(isSendEnabled: Boolean)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun setMessageText(text: String)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showError(error: String)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showError(error: Int)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showWarning(message: String)

    fun afterSendMessage()

    fun afterSendBotMessage()

    fun showMessageSendLoading(enabled: Boolean)

    @StateStrategyType(tag = "send_button", value = AddToEndSingleByTagStateStrategy::class)
    fun showSendButtonAndEnable(canSendEmptyMessage: Boolean)

    @StateStrategyType(tag = "send_button", value = AddToEndSingleByTagStateStrategy::class)
    fun hideSendButton()

    /**
     * Tagged action_form together with showMessageActionForm, so show and hide calls for the form
     * fall into one group.
     */
    @StateStrategyType(tag = "action_form", value = AddToEndSingleByTagStateStrategy::class)
    fun hideMessageActionForm()

    @StateStrategyType(tag = "action_form", value = AddToEndSingleByTagStateStrategy::class)
    fun showMessageActionForm(title: String, subtitle: String, attach: AttachmentModel?)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun toggleAudioVisibility(visible: Boolean)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showSelectAttachmentTypeDialog()

    fun showAddFileButton(show: Boolean)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showKeyboard()
}
