/*
 * Runs a chat's multi-select mode: it keeps the set of selected message ids, opens and closes the
 * view's action mode, and sends selection start and end on one bus and per-message actions on
 * another. toggleSelection is the entry point. The first selection starts the mode, an empty set
 * ends it, and each change refreshes the menu flags from four interactor queries. Deleting takes
 * two steps: confirmDelete asks for a dialog tagged DELETE_TAG, and onConfirmResult with that tag
 * runs deleteSelected. A SelectionLock state on disableActionModeBus blocks toggling and closes an
 * open mode.
 */
package com.obvolia.android.ui.chat.presenter

import app.selection.EditMessageAction
import app.selection.IdSelection
import app.selection.ReplyMessageAction
import app.selection.SelectionEnded
import app.selection.SelectionLock
import app.selection.SelectionStarted
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import com.obvolia.android.models.db.ChatType
import com.obvolia.android.ui.card.create.CardCreateFragment
import com.obvolia.android.ui.chat.view.IActionModeView
import com.obvolia.android.ui.common.presenter.RxPresenter
import app.chat.viewstate.ActionModeMenuModel
import app.chat.viewstate.ChatNavigationData
import analytics.events.AnalyticsVisitor
import analytics.events.LoginEvent
import moxy.InjectViewState
import net.obvolia.android.R
import app.emoji.model.ErrorMessageHandler
import app.adapter.model.HighlightItem as MessageActionItem
import app.navigation2.AppRouter
import app.resources.ResourceManager
import app.action.MessageActionType
import app.chat6.EntityDao
import app.chat6.ListActions
import app.bus.ScreenController
import java.lang.ref.WeakReference
import io.reactivex.android.schedulers.AndroidSchedulers
import timber.log.Timber

/**
 * chatId is the chat this presenter serves; forwardToChat compares a target against it to choose
 * the bus or navigation.
 */
@InjectViewState
class ActionModePresenter(
    private val chatId: Long,
    private val interactor: ListActions,
    private val chatInteractor: EntityDao,
    private val router: AppRouter,
    private val disableActionModeBus: ScreenController,
    private val chatMessageActionBus: ScreenController,
    private val resourceManager: ResourceManager,
    private val errorHandler: ErrorMessageHandler,
    private val analyticsManager: AnalyticsVisitor
) :
    RxPresenter<IActionModeView>() {



    /**
     * Reached only through onConfirmResult(DELETE_TAG). doFinally hides the progress dialog after
     * both success and error; success also exits the mode and clears the selection.
     */
    private fun deleteSelected() {
  interactor.observeAll(selectedIds.toList())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { viewState.showProgressDialog(R.string.action_mode_delete_progress, DELETE_TAG_PROGRESS) }
            .doFinally { viewState.hideProgressDialog(DELETE_TAG_PROGRESS) }
            .subscribe({
                exitActionMode()
            }, {
               reportError(it)
            })
            .also { addPresenterDisposable(it) }
    }

    /**
     * The lambda is kept in a field, so the WeakReference made in reportError points to an object
     * the presenter still holds strongly and it cannot be collected early.
     */
    private val showErrorCallback: (String) -> Unit by lazy { viewState::showError }

    private fun reportError(e: Throwable) {
        errorHandler.handleError(e, WeakReference(showErrorCallback))
    }

    /**
     * Errors are only logged. On success the selection is copied silently, which also exits the
     * mode, and then the card screen opens with Pair(cardId, true).
     */
    private fun openCardActivity() {
  chatInteractor.findCardId(chatId)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(Timber.Forest::e) { cardId ->
                copySelectedText(false)
                router.navigate("CARD_ACTIVITY", Pair(cardId, true))
            }
            .also { addPresenterDisposable(it) }
    }

    /**
     * Message ids picked by the user; because it is a hash set, toList() follows hash order, not
     * tap order.
     */
    private val selectedIds = hashSetOf<Long>()

    /**
     * Counterpart of exitActionMode: it sets the flag and broadcasts SelectionStarted.
     */
    private fun startActionMode2() {
        viewState.startActionMode()
        actionModeActive = true
        disableActionModeBus.bind(SelectionStarted)
    }

    /**
     * Ensures startActionMode2 runs only for the first selected item.
     */
    private var actionModeActive = false
    /**
     * Updated only by the bus subscription in onFirstViewAttach.
     */
    private var selectionLocked = false

    /**
     * All four Singles receive the same id list, and the zip emits a model only if every one
     * succeeds. Each toggle starts a new request, so several can be in flight at once.
     */
    private fun updateActionMenu() {
  io.reactivex.Single.zip(
            interactor.saveAll(selectedIds.toList()),
            interactor.refreshAll(selectedIds.toList()),
            interactor.fetchFirst(selectedIds.toList()),
            interactor.deleteAll(selectedIds.toList())
        ) { saveAllEnabled, refreshAllEnabled, fetchEnabled, deleteEnabled ->
            ActionModeMenuModel(
                saveAllEnabled,
                refreshAllEnabled,
                fetchEnabled,
                deleteEnabled
            )
        }.observeOn(AndroidSchedulers.mainThread())
            .doOnError {
                // On any failure the view gets the default menu model before the error is logged.
                viewState.setActionMenuModel(ActionModeMenuModel())
            }
            .subscribe({
                viewState.setActionMenuModel(it)
            }, Timber.Forest::e)
            .also { addPresenterDisposable(it) }
    }

    private val disposables = io.reactivex.disposables.CompositeDisposable()

    /**
     * Both outcomes report through showError, and only when needToast is true. exitActionMode runs
     * right after subscribing; the id list was copied already, so clearing the set does not affect
     * the request.
     */
    fun copySelectedText(needToast: Boolean) {
        interactor.observeCount(selectedIds.toList())
            .subscribe({
                if (needToast)
                    viewState.showError(R.string.action_mode_text_copied)
            }, {
                Timber.e(it)
                if (needToast)
                    viewState.showError(R.string.action_mode_text_copy_error)
            })
            .also { addPresenterDisposable(it) }

        exitActionMode()
    }

    /**
     * The dialog text is a plural resource chosen by result size; for example, 3 items gives
     * getQuantityString(res, 3, 3), which picks the form for 3 and fills in 3.
     */
    fun confirmDelete() {
analyticsManager.visitLogin(LoginEvent.Started())
  interactor.updateAll(selectedIds.toList())
                .map { it.size }
                .observeOn(AndroidSchedulers.mainThread())
                .map { resourceManager.getQuantityString(R.plurals.action_mode_delete_confirm, it, it) }
            .subscribe({
                viewState.showConfirmDialog(it, DELETE_TAG)
            }, Timber.Forest::e)
            .also { addPresenterDisposable(it) }
    }

    /**
     * Clears the selection and pushes the now empty set to the view; it is called after delete,
     * copy and forward, and on lock.
     */
    fun exitActionMode() {
        viewState.finishActionMode()
        actionModeActive = false
        disableActionModeBus.bind(SelectionEnded)
        selectedIds.clear()
        viewState.setSelectedItems(selectedIds)
    }

    /**
     * Acts only when exactly one id is selected, so firstOrNull is never null here; action mode
     * stays open.
     */
    fun replySelected() {
                if (selectedIds.size == 1)
            selectedIds.firstOrNull()?.let {
                chatMessageActionBus.bind(EditMessageAction(it))
            }
    }

    fun openChatPicker() {
        viewState.showChatSelection()
    }

    fun forwardToChat(chatId: Long) {
        // The ids are copied before exitActionMode clears the set; reading them afterwards would
        // give an empty list.
        val ids = selectedIds.toList()
        exitActionMode()

        when (chatId) {
            this.chatId -> chatMessageActionBus.bind(IdSelection(ids))
            else -> {
                router.navigateToScreen(
                    "CHAT_ACTIVITY",
                    ChatNavigationData(chatId = chatId, messageIds = ids)
                )
            }
        }
    }

    /**
     * Unknown tags are ignored.
     */
    fun onConfirmResult(tag: String) {
        when (tag) {
            DELETE_TAG -> deleteSelected()
        }
    }

    fun onActionSelected(action: MessageActionType) {
        when (action) {
            MessageActionType.CREATE_CARD -> {
                // Silent copy exits action mode; the card creation screen then opens on the TASK
                // tab, passed as its ordinal.
                copySelectedText(false)
                router.navigate(
                    "CARD_CREATE_ACTIVITY",
                    Triple(chatId, true, CardCreateFragment.InitialTab.TASK.ordinal)
                )
            }
            MessageActionType.CREATE_COMPONENT -> {
                openCardActivity()
            }
            else -> {}
        }
    }

    /**
     * Same single-item rule as replySelected, but it sends ReplyMessageAction.
     */
    fun forwardSelected() {
        if (selectedIds.size == 1)
            selectedIds.firstOrNull()?.let {
                chatMessageActionBus.bind(ReplyMessageAction(it))
            }
    }

    /**
     * Example: empty set, toggle 7 gives {7}, the mode starts and the title shows "1"; toggling 7
     * again empties the set, the mode exits, and the title and menu updates are skipped.
     */
    fun toggleSelection(id: Long) {
    if (selectionLocked) return
        if (!selectedIds.remove(id)) selectedIds.add(id)

        if (selectedIds.isEmpty()) exitActionMode()
        else if (!actionModeActive) startActionMode2()
        viewState.setSelectedItems(selectedIds)

        if (actionModeActive) {
            viewState.setActionModeTitle(selectedIds.size.toString())
            updateActionMenu()
        }
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

  // Any state other than SelectionLock unlocks; a lock arriving while the mode is active closes
  // it.
  disableActionModeBus.state.subscribe {
            selectionLocked = it is SelectionLock
            if (selectionLocked && actionModeActive) exitActionMode()
        }
            .also { addPresenterDisposable(it) }

        // Only the first chat emission is used. Until it arrives, a single placeholder item is
        // shown; CARD chats then get every MessageActionType, and other chats get only
        // CREATE_CARD.
        chatInteractor.getChat(chatId)
            .firstOrError()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                viewState.setMessageActions(listOf(MessageActionItem()))
            }
            .subscribeBy(Timber.Forest::e) {
                val actions = when (it.type) {
                    ChatType.CARD -> MessageActionType.values().toList()
                    else -> listOf(MessageActionType.CREATE_CARD)
                }
                viewState.setMessageActions(actions)
            }
            .also { addPresenterDisposable(it) }
    }

    /**
     * Both tags link a view dialog request to the callback that handles or hides it.
     */
    companion object {
        private const val DELETE_TAG = "DELETE_TAG"
        private const val DELETE_TAG_PROGRESS = "DELETE_TAG_PROGRESS"
    }
}
