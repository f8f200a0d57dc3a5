/*
 * Drives the chat input bar: it sends text, files, attachments and bot keyboard answers through
 * MessageService and saves or restores the chat's draft. A single pendingAction (edit, reply or id
 * selection) decides which service call sendMessage makes and puts the view into action mode until
 * resetAfterSend clears it. Actions come from the navigation message ids at construction and,
 * after the first view attach, from changeMessageActionBus. Every Rx chain delivers results on the
 * Android main thread and hands its subscription to collect().
 */
package com.obvolia.android.ui.chat.presenter

import analytics.events.AnalyticsVisitor
import analytics.events.LoginEvent
import app.attachments.FileTooLargeException
import io.reactivex.rxkotlin.subscribeBy
import bus.ActionModeStart
import bus.ActionModeStop
import app.selection.Selection as ChatMessageAction
import app.selection.EditMessageAction
import app.selection.IdSelection
import app.selection.ReplyMessageAction
import com.obvolia.android.models.domain.MessageWithRelations
import com.obvolia.android.models.server.BotKeyboard
import com.obvolia.android.ui.chat.view.IChatSendView
import com.obvolia.android.ui.common.presenter.RxPresenter
import app.emoji.model.ErrorMessageHandler
import app.bus.ScreenController
import app.extensions.formatFileSize
import app.attachments2.FileType
import chat.ui.MessageActionFormatter
import java.lang.ref.WeakReference
import app.chat6.MessageService
import moxy.InjectViewState
import app.chat.viewstate.ChatNavigationData
import net.obvolia.android.R
import app.resources.ResourceManager
import io.reactivex.android.schedulers.AndroidSchedulers
import timber.log.Timber

@InjectViewState
class ChatSendPresenter(
    chatNavigationData: ChatNavigationData,
    private val interactor: MessageService,
    private val resourceManager: ResourceManager,
    private val actionModeBus: ScreenController,
    private val changeMessageActionBus: ScreenController,
    private val errorHandler: ErrorMessageHandler,
    private val messageActionDelegate: MessageActionFormatter,
    private val analyticsManager: AnalyticsVisitor
) : RxPresenter<IChatSendView>() {

    /**
     * Zero is treated as "no chat" by saveDraft, which then writes nothing.
     */
    private val chatId = chatNavigationData.chatId
    /**
     * Null means a plain send. While it is set, drafts are neither saved nor restored and the
     * attachment dialog stays closed.
     */
    private var pendingAction: ChatMessageAction? = null

    /**
     * Forwarded ids are applied first. Because setAction clears input before it assigns
     * pendingAction, an empty draft is saved for a nonzero chatId before selection starts.
     */
    init {
        applyForwardedMessages(chatNavigationData)
        loadChatSettings(chatNavigationData)
    }

    private fun applyForwardedMessages(chatNavigationData: ChatNavigationData) {
        // ifEmpty turns an empty id list into null, so no selection mode starts without ids.
        val messageIds = chatNavigationData.messageIds.ifEmpty { null }
        if (messageIds != null) {
            setAction(IdSelection(messageIds))
        }
    }

    private fun loadChatSettings(chatNavigationData: ChatNavigationData) {
        // This runs only when a cardId is present. Just errors are logged, since the lone function
        // given to subscribeBy is its onError handler.
        chatNavigationData.cardId?.let { cardId ->
            interactor.deleteMessage(chatId, cardId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(Timber.Forest::e)
                .collect()
        }
    }

    /**
     * pendingAction is nulled before clearInput, so the saveDraft("") inside is not skipped and
     * the stored draft becomes empty.
     */
    fun resetAfterSend() {
        viewState.hideMessageActionForm()
        viewState.hideSendButton()
        viewState.showAddFileButton(true)
        pendingAction = null
        actionModeBus.bind(ActionModeStop)

        //Сброс текста
        clearInput()
    }

    private fun clearInput() {
        saveDraft("")
        viewState.setMessageText("")
    }

    /**
     * This is kept in a field so the WeakReference given to errorHandler points at a lambda the
     * presenter keeps alive for its own lifetime.
     */
    private val showErrorCallback: (String) -> Unit = { viewState.showError(it) }

    private fun handleOperationFail(error: Throwable) {
        Timber.e(error)
        // A file over the limit shows a warning with maxSize formatted by formatFileSize. Every
        // other error goes to errorHandler.
        if (error is FileTooLargeException) {
            viewState.showWarning(
                resourceManager.getString(
                    R.string.error_file_too_large,
                    formatFileSize(error.maxSize)
                )
            )
        } else {
            errorHandler.handleError(error, WeakReference(showErrorCallback))
        }
    }

    /**
     * The analytics event is recorded before sending. Only failures reach the presenter, through
     * handleOperationFail.
     */
    fun sendFile(filePath: String, usersChoice: FileType = FileType.DEFAULT) {
        analyticsManager.visitLogin(LoginEvent.Attachment())
        interactor.sendWithCallback(chatId, filePath, usersChoice)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(::handleOperationFail)
            .collect()
    }

    fun sendAttachments(uris: List<android.net.Uri>) {
        analyticsManager.visitLogin(LoginEvent.Attachment())
        interactor.sendAttachmentMessages(chatId, uris, null)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(::handleOperationFail)
            .collect()
    }

    /**
     * A reply keeps the text already typed, while edit and id selection first clear it. For
     * example, "hello" survives starting a reply but is erased by starting an edit.
     */
    private fun setAction(v: ChatMessageAction) {
        if (v !is ReplyMessageAction) clearInput()
        when (v) {
            is IdSelection -> viewState.toggleAudioVisibility(false)
            else -> {}
        }
        actionModeBus.bind(ActionModeStart)
        pendingAction = v

        viewState.showKeyboard()
        // sendQueued yields the messages the action refers to. Only then is the action form shown
        // and the send button enabled according to isMultiSelect.
        interactor.sendQueued(v)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ messagesAction ->
                viewState.showAddFileButton(false)
                applyActionMessages(v, messagesAction)
                viewState.showSendButtonAndEnable(v.isMultiSelect)
            }, Timber.Forest::e)
            .collect()
    }

    /**
     * For an edit, the input is prefilled with the first message's text, or an empty string when
     * that text is null. A missing first message leaves the input as it was.
     */
    private fun applyActionMessages(action: ChatMessageAction, messages: List<MessageWithRelations>) {
        viewState.showMessageActionForm(
            messageActionDelegate.getActionTitle(action, messages),
            messageActionDelegate.getActionSubtitle(action, messages),
            messageActionDelegate.firstAttachment(messages)
        )
        when (action) {
            is EditMessageAction -> {
                messages.firstOrNull()?.let {
                    viewState.setMessageText(it.message.text.orEmpty())
                }
            }
            else -> {}
        }
    }

    /**
     * On success the view is told first, then the whole input state is reset as after a normal
     * send.
     */
    fun sendBotKeyboardAnswer(key: BotKeyboard) {
        interactor.sendBotKeyboard(chatId, key)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    viewState.afterSendBotMessage()
                    resetAfterSend()
                },
                {
                    handleOperationFail(it)
                }
            )
            .collect()
    }

    fun sendMessage(message: String) {
        // pendingAction picks both the analytics event and the service call. Edit goes by
        // messageId, IdSelection passes its ids, reply passes its messageId, and with no action
        // sendReply is used.
        val request = when (val action = pendingAction) {
            is EditMessageAction -> {
                analyticsManager.visitLogin(LoginEvent.Edit())
                interactor.sendText(action.messageId, message)
            }
            is IdSelection -> {
                analyticsManager.visitLogin(LoginEvent.Forward())
                interactor.sendMediaGroup(chatId, message, action.ids)
            }
            is ReplyMessageAction -> {
                analyticsManager.visitLogin(LoginEvent.Reply())
                interactor.forwardMessage(chatId, message, action.messageId)
            }
            else -> {
                analyticsManager.visitLogin(LoginEvent.Send())
                interactor.sendReply(chatId, message)
            }
        }

        request.observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                // pendingAction is read again at subscription time. The loader appears only for
                // selection and reply sends, but doFinally hides it after success, error or
                // disposal.
                if (pendingAction is IdSelection || pendingAction is ReplyMessageAction) {
                    viewState.showMessageSendLoading(true)
                }
            }
            .doFinally {
                viewState.showMessageSendLoading(false)
            }
            .subscribe({
                viewState.afterSendMessage()
                resetAfterSend()
            }, {
                handleOperationFail(it)
            }).collect()
    }

    /**
     * takeIf yields null while an action is pending, so the whole chain is skipped. Empty drafts
     * are filtered out so they never overwrite typed text.
     */
    fun restoreDraft() {
        // Нужно получить сохраненный драфт из бд и подставить его
        interactor.takeIf { pendingAction == null }
            ?.observeMessages(chatId)
            ?.map { it.draft?.text.orEmpty() }
            ?.filter { it.isNotEmpty() }
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(viewState::setMessageText, Timber.Forest::e)
            ?.collect()
    }

    fun updateSendToggle(notEmptyMessage: Boolean) {
        // While an action is pending, the send button stays shown whether or not there is text.
        // Otherwise the toggle follows message emptiness.
        pendingAction?.let { action ->
            viewState.showAddFileButton(false)
            viewState.showSendButtonAndEnable(action.isMultiSelect)
        } ?: viewState.animateSendToggle(notEmptyMessage)
    }

    fun showAttachmentDialog() {
        pendingAction ?: viewState.showSelectAttachmentTypeDialog()
    }

    fun saveDraft(draft: String) {
        // The draft is trimmed before saving, so "  hi " is stored as "hi".
        if (chatId != 0L) {
            if (pendingAction != null) return
            interactor.editText(chatId, draft.trim())
                .subscribe({
                    Timber.d("Draft is saved for chat $chatId")
                }, {
                    timber.log.Timber.e(it, "Error while saving draft for chat $chatId")
                })
                .collect()
        }
    }

    /**
     * The bus state is cast to an Observable, and only ChatMessageAction items reach setAction.
     * This happens once, on the first attach.
     */
    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        (changeMessageActionBus.state as io.reactivex.Observable<*>)
            .ofType(ChatMessageAction::class.java)
            .subscribe(::setAction, Timber.Forest::e)
            .collect()
    }
}
