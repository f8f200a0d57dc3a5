package com.obvolia.android.ui.chat.presenter

import app.adapters.ChatInfoMessageItem
import app.adapters.ChatType2
import app.adapters.MessageItem
import analytics.events.AnalyticsEvent
import analytics.events.AnalyticsVisitor
import app.attachments2.AttachmentFiles
import io.reactivex.rxkotlin.subscribeBy
import app.bus.ScreenController
import app.chat.viewstate.ChatNavigationData
import com.obvolia.android.models.db.ChatType
import com.obvolia.android.models.db.MetaInfo
import com.obvolia.android.models.domain.ChatWithInfo
import com.obvolia.android.ui.card.create.CardCreateFragment
import com.obvolia.android.ui.chat.view.IChatFragmentView
import com.obvolia.android.ui.common.IListView
import com.obvolia.android.ui.common.presenter.RxPresenter
import com.obvolia.android.ui.videoplayer.PlayerFragment
import io.reactivex.Single
import app.emoji.model.ErrorMessageHandler
import app.extensions.toMillis
import app.chat6.EntityDao
import app.chat6.MessageService
import app.chat6.SyncDao
import app.adapter.model.FooterItemType
import app.adapter.model.ListItem3
import app.adapter.model.UserItemType
import app.injection4.ModelMapper
import app.models.attachment.UiChatAttachmentInfo
import moxy.InjectViewState
import app.navigation2.AppRouter
import net.obvolia.android.R
import app.navigation.NavAction
import app.navigation.PaginationState
import app.navigation.hasError
import app.navigation.hasItems
import app.navigation.hasNext
import app.navigation.isLoading
import app.pagination.ListViewProvider as PaginationListener
import app.pagination.PaginationRenderer
import app.selection.SelectionStarted as Selected
import app.socket2.LoadingState
import java.lang.ref.WeakReference
import java.util.Calendar
import java.util.LinkedList
import java.util.concurrent.TimeUnit
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

/**
 * Subscriptions added with addDisposable live for the whole presenter, while those added with
 * addRestartDisposable are dropped by reloadAll and re-created, so anything tied to the current
 * pagination state must use the restart variant.
 */
@InjectViewState
class ChatFragmentPresenter(
    private val chatId: Long,
    private val router: AppRouter,
    private val messageInteractor: SyncDao,
    private val messageSendInteractor: MessageService,
    private val chatInteractor: EntityDao,
    private val messageUiModelMapper: ModelMapper,
    private val errorHandler: ErrorMessageHandler,
    private val chatNavigationData: ChatNavigationData,
    private val disableActionModeBus: ScreenController,
    private val analyticsManager: AnalyticsVisitor,
) : RxPresenter<IChatFragmentView>(), PaginationListener {

    private val bottomRequests = io.reactivex.subjects.BehaviorSubject.create<Boolean>()
    private val endRequests = io.reactivex.subjects.BehaviorSubject.create<Boolean>()
    private val refreshRequests = com.jakewharton.rxrelay2.BehaviorRelay.create<Unit>()
    // Succeeds once the chat (its first unread message) is read: the first page's rows and scroll target wait for it.
    private val chatRead = io.reactivex.subjects.SingleSubject.create<Unit>()
    private val paginationRenderer = PaginationRenderer(this)
    private var state: PaginationState? = null
    private var firstUnreadMessageId: Long? = null
    private var unreadCount = 0
    private var chatInfo: ChatInfoMessageItem? = null
    private var hasSelection: Boolean = false
    private var scrollListenersReady = false
    private var isLoadingMore = false
    private var selectedIds = emptySet<Long>()
    private var scrolledToBottomWithOffset = true
    private var scrolledToBottom = true

    override fun getListView(): IListView = viewState

    private fun loadItems(state: PaginationState): Single<List<ListItem3>> {
        return Single.fromCallable {
            messageUiModelMapper.mapList(state.getItems())
        }.map {
            buildItems(it.map { item -> item as ListItem3 }).apply {
                forEach {
                    if (it is MessageItem) {
                        it.isSelected = selectedIds.contains(it.localId)
                    }
                }
            }
        }.subscribeOn(Schedulers.computation())
    }

    private fun onScrollReady() {
        viewState.initScrollListeners()
        scrollListenersReady = true
        isLoadingMore = false
    }

    private fun buildItems(items: List<ListItem3>): List<ListItem3> {
        val result = LinkedList<ListItem3>()
        for (i in items.indices) {
            val message = items[i]
            val prev = items.getOrNull(i - 1)

            // day header before the first message and wherever the day changes
            if (message is MessageItem && (i == 0 || prev is MessageItem && !isSameDay(prev, message))) {
                result.add(UserItemType(toMillis(message.date)))
            }

            // unread divider before the first unread message
            if (message is MessageItem && firstUnreadMessageId != -1L
                && message.id == firstUnreadMessageId && !message.isImportant
            ) {
                result.add(FooterItemType())
            }

            result.add(message)
        }
        return result
    }

    private fun updateScrollButton() {
        val isFirstPageLoaded = state?.hasItems?.not() ?: false
        val isLastPageLoaded = state?.hasNext()?.not() ?: false
        val isEmpty = state?.getItems().isNullOrEmpty()

        // Selection always hides the button. Otherwise it is hidden only when
        // scrolledToBottomWithOffset is set and the list is empty or the two page flags are not
        // both true. Example: at the bottom with hasNext true, it is hidden.
        val hideButton = (isEmpty || !(isFirstPageLoaded && isLastPageLoaded)) && scrolledToBottomWithOffset ||
                hasSelection

        viewState.showScrollToBottomButton(!hideButton, unreadCount)
    }

    /**
     * Uses the device's default calendar and time zone, so 23:59 and 00:01 on the next day count
     * as different days.
     */
    private fun isSameDay(prevMessage: MessageItem, nextMessage: MessageItem): Boolean {
        val prev = Calendar.getInstance()
        val next = Calendar.getInstance()
        prev.timeInMillis = toMillis(prevMessage.date)
        next.timeInMillis = toMillis(nextMessage.date)
        return next.get(Calendar.YEAR) == prev.get(Calendar.YEAR) &&
                next.get(Calendar.DAY_OF_YEAR) == prev.get(Calendar.DAY_OF_YEAR)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with messageInteractor.saveMessage(chatId) in observeChatInfo.
        messageInteractor.finish()
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        chatInteractor.getChat(chatId)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // unreadCount is set before the button update is requested, so the update shows
                // the current count.
                unreadCount = it.unreadCount
                requestScrollToBottom()
                firstUnreadMessageId = it.firstUnreadMessageId
                if (it.type == ChatType.CARD) viewState.hideCardButtons()
                chatRead.onSuccess(Unit)
            }, {
                Timber.e(it)
                chatRead.onSuccess(Unit)
            })
            .let { addDisposable(it) }

        disableActionModeBus.state.subscribe {
            hasSelection = it is Selected
            requestScrollToBottom()
        }.let { addDisposable(it) }

        chatInteractor.observeChatInfo(chatId)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ updateChatInfo(it) }, { Timber.e(it) })
            .let { addDisposable(it) }

        bottomRequests.sample(300, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
            .subscribe({ updateScrollButton() }, { Timber.e(it) }).let { addDisposable(it) }
        endRequests.sample(100, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
            .subscribe({ viewState.scrollToEnd() }, { Timber.e(it) }).let { addDisposable(it) }
        refreshRequests.sample(500, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
            .subscribe({ reloadItems() }, { Timber.e(it) }).let { addDisposable(it) }
    }

    private fun updateChatInfo(chatWithInfo: ChatWithInfo) {
        // Any type not listed falls back to GROUP.
        val type = when (chatWithInfo.chat.type) {
            ChatType.CARD -> ChatType2.CARD
            ChatType.PRIVATE -> when (chatWithInfo.chat.isMyChat) {
                true -> ChatType2.SAVED
                false -> ChatType2.PRIVATE
            }

            ChatType.GROUP -> when (chatWithInfo.isGeneralChat) {
                true -> ChatType2.GENERAL
                false -> ChatType2.GROUP
            }

            else -> ChatType2.GROUP
        }
        chatInfo = ChatInfoMessageItem(
            chatWithInfo.parentId,
            type,
            chatWithInfo.title,
            chatWithInfo.subtitle,
            chatWithInfo.subtitleRes,
            chatWithInfo.description,
            chatWithInfo.avatar,
            chatWithInfo.getUserCount(),
            chatWithInfo.image,
            chatWithInfo.groupTag,
            chatWithInfo.groupPolicy
        )
        viewState.setActive(chatWithInfo.isActive)
        // The list is rebuilt through refreshRequests so the new chatInfo reaches the pagination
        // renderer.
        refreshRequests.accept(Unit)
    }

    /**
     * onScrollReady runs before the scroll target is chosen. It sets scrollListenersReady, which
     * stops later GET_NEXT events in loadChatInfo from calling renderState again.
     */
    private fun renderState(state: PaginationState) {
        chatRead.flatMap { loadItems(state) }
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError { onScrollReady() }
            .subscribeBy(
                ::handleOperationFail,
            ) {
                val chatId = chatNavigationData.initialMessageId
                // With no navigation target, the list scrolls to the last unread divider. The
                // index passed is one past the match, and nothing scrolls when there is no match.
                val position = when {
                    chatId != null -> it.indexOfLast {
                        it is MessageItem && it.id == chatNavigationData.initialMessageId
                    }.takeIf { it != -1 }

                    else -> it.indexOfLast { it is FooterItemType }.takeIf { it != -1 }
                }
                // The list takes the rows first: a scroll to a row it doesn't hold yet is dropped. Scrolled to
                // one, the list is off its bottom: a page state landing before its next layout doesn't send it to
                // the end.
                paginationRenderer.renderPagination(state, it, chatInfo)
                // A reload without the chat's first unread message (the latest message alone, as the chat list's sync
                // stored it) is not the first page: the state that came after it renders instead, or the next one.
                if (position == null && state.action == NavAction.RELOAD && (firstUnreadMessageId ?: -1L) != -1L &&
                    it.none { item -> item is MessageItem && item.id == firstUnreadMessageId }) {
                    this.state?.takeIf { latest -> latest !== state }?.let(::renderState) ?: run { isLoadingMore = false }
                    return@subscribeBy
                }
                if (position != null) scrolledToBottom = false
                position?.let { viewState.scrollToMessage(it + 1) }
                onScrollReady()
            }
            .let { addRestartDisposable(it) }
    }

    /**
     * Both checks can run for the same state: hasNext clears the sync state, and hasError clears
     * all sync data.
     */
    private fun checkPendingScroll() {
        if (state?.hasNext() == true)
            clearSyncState()

        if (state?.hasError() == true)
            clearSyncAll()
    }

    fun onScrolledToBottomWithOffset(scrolledToBottomWithOffset: Boolean) {
        this.scrolledToBottomWithOffset = scrolledToBottomWithOffset
        requestScrollToBottom()
    }

    fun onScrolledToEnd(scrolledToBottom: Boolean) {
        Timber.d("scrolled to end=$scrolledToBottom")
        this.scrolledToBottom = scrolledToBottom
    }

    private val criticalErrorCallback by lazy { viewState::onCriticalError }

    private fun handleOperationFail(e: Throwable) {
        errorHandler.handleError(e, WeakReference(criticalErrorCallback))
    }

    fun openProfile(profileId: Long) {
        router.navigateTo("PROFILE_ACTIVITY", profileId)
    }

    fun openCard(cardId: Long) {
        router.navigateTo("CARD_ACTIVITY", cardId to false)
    }

    fun openCreateCard() {
        router.navigateTo(
            "CARD_CREATE_ACTIVITY",
            Triple(chatId, false, CardCreateFragment.InitialTab.TASK.ordinal)
        )
    }

    fun openImage(link: String) {
        viewState.openSingleImage(link)
    }

    fun openGroupSpace() {
        chatInfo?.id?.also {
            router.navigateTo("GROUP_SPACE_ACTIVITY", it)
        }
    }

    fun openInviteLink() {
        analyticsManager.visitError(AnalyticsEvent.InviteLinkClickEvent())
        router.navigateTo("ORG_INVITE_LINK_ACTIVITY", false)
    }

    fun openPlayer(source: PlayerFragment.SourceType) {
        router.navigateTo("PLAYER_ACTIVITY", source)
    }

    fun scrollToLatest() {
        // With unread messages, the list scrolls only if some page is loaded, loading or pending.
        // If none is, the chat is reloaded from scratch instead.
        if (unreadCount > 0) {
            chatInteractor.resetUnread(chatId)
            viewState?.takeIf {
                state?.hasItems == true || state?.isLoading() == true || state?.hasNext() == true
            }?.scrollToEnd(400) ?: reloadAll()
        } else {
            viewState.scrollToEnd(200)
        }
    }

    fun observeLoading() {

        chatInteractor.observeLoading(chatId).subscribe({}, {
            Timber.e(it)
        }).let { addRestartDisposable(it) }

        chatInteractor.observeStatus()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                when (it) {
                    is LoadingState -> {
                        checkPendingScroll()
                    }

                    else -> {}
                }
            }, ::handleOperationFail)
            .let { addRestartDisposable(it) }
    }

    /**
     * Restart subscriptions are cleared before being re-created, so old streams cannot write into
     * the new state. While state is null, reloadItems does nothing.
     */
    fun reloadAll() {
        viewState.setItems(emptyList())
        clearRestartDisposables()
        state = null
        isLoadingMore = false
        scrolledToBottom = true
        selectedIds = setOf()
        scrolledToBottomWithOffset = false
        observeChatInfo()
        loadChatInfo()
        observeLoading()
    }

    fun setSelectedIds(ids: Set<Long>) {
        selectedIds = ids
        // Rebuilding the list is what applies the new selection to the items.
        refreshRequests.accept(Unit)
    }

    private fun requestScrollToBottom() {
        bottomRequests.onNext(true)
    }

    private fun reloadItems() {
        // Nothing is rendered until the first pagination state arrives.
        val state = state ?: return
        loadItems(state)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                ::handleOperationFail,
            ) {
                paginationRenderer.renderPagination(state, it, chatInfo)
            }
            .let { addRestartDisposable(it) }
    }

    fun loadChatInfo() {
        messageInteractor.navigateTo(chatNavigationData.initialMessageId)
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribeBy(::handleOperationFail) { Timber.d("reload end") }
            ?.let { addRestartDisposable(it) }

        (messageInteractor.state as io.reactivex.Observable<*>?)?.ofType(PaginationState::class.java)
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.doOnNext {
                // While scroll listeners are not ready, the first GET_NEXT event, or the first reload
                // holding rows, renders directly. isLoadingMore blocks repeats until onScrollReady.
                if (it.action == NavAction.GET_NEXT || it.action == NavAction.RELOAD && it.hasItems) {
                    if (!isLoadingMore && !scrollListenersReady) {
                        isLoadingMore = true
                        renderState(it)
                    }
                }
            }
            ?.subscribe({
                state = it
                requestScrollToBottom()
                refreshRequests.accept(Unit)
                // Auto-scroll to the end only when the user was already at the bottom, items exist
                // and scroll listeners are attached, so reading history is not interrupted.
                if (scrolledToBottom && it.hasItems && scrollListenersReady) {
                    endRequests.onNext(true)
                }
            }, {
                Timber.e(it)
            })
            ?.let { addRestartDisposable(it) }
    }

    fun observeChatInfo() {
        messageInteractor.saveMessage(chatId)
        chatInteractor.observeDeleted(chatId)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    Timber.e(it)
                },
                onNext = {
                    viewState.showError(R.string.chat_deleted)
                    viewState.closeChat()
                }
            )
            .let { addRestartDisposable(it) }
    }

    fun clearSyncState() {
        messageInteractor.start()
    }

    fun clearSyncAll() {
        messageInteractor.stop()
    }

    fun clearAll() {
        chatInteractor.clearAll()
    }

    fun clearChatMessages() {
        chatInteractor.clearChatMessages(chatId)
    }

    fun deleteMessageLocally(localId: Long) {
        // These use addDisposable, so reloadAll does not cancel a delete or resend in progress.
        messageInteractor.observeSync(localId).subscribe({
            Timber.d("message $localId was deleted")
        }, {
            Timber.d("message $localId delete error")
        }).let { addDisposable(it) }
    }

    fun resendMessage(localId: Long) {
        messageSendInteractor.clearHistory(localId).subscribe({
            Timber.d("message $localId was resent")
        }, {
            Timber.d("message $localId resend error")
        }).let { addDisposable(it) }
    }

    fun scrollToServerMessage(serverId: Long) {
        chatInteractor.markMessage(chatId, serverId)
    }

    fun openAttachment(
        id: Long,
        attachmentUri: String,
        meta: MetaInfo,
        author: String,
        date: Long
    ) {
        // Checks run in this order, so a file that matches more than one kind takes the first
        // match. Anything unmatched is opened as a link.
        if (AttachmentFiles.isImage(meta, attachmentUri)) {
            viewState.openImage(
                UiChatAttachmentInfo(attachmentUri, author, date, meta, id)
            )
        } else if (AttachmentFiles.isVideo(meta, attachmentUri)) {
            openPlayer(PlayerFragment.SourceType.Default(attachmentUri))
        } else if (AttachmentFiles.isAudio(meta, attachmentUri)) {
            viewState.toggleAudio(id, attachmentUri)
        } else {
            router.openLink(attachmentUri)
        }
    }
}
