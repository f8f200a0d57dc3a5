/*
 * Drives the chat list screen: it streams list items from ChatsInteractor onto the main thread,
 * keeps one row per chat id, and pushes the rows, an empty-state flag and scroll requests to the
 * view. Two event buses are debounced; scroll-bus events move the list to the top and open a chat
 * or a board through AppRouter. Subscriptions added with addPresenterDisposable stay for the
 * presenter's life, while the item stream is a lifecycle disposable that reload replaces whenever
 * the update warning period emits. The remaining public methods map view actions to router
 * destinations or interactor calls.
 */
package com.obvolia.android.ui.chats.presenter

import analytics.events.AnalyticsEvent
import analytics.events.AnalyticsVisitor
import com.obvolia.android.models.db.GroupModel
import app.bus.ScreenController
import app.chat.ChatsInteractor
import app.chat.ui.ChatUiModel
import com.obvolia.android.ui.chats.view.IChatsView
import com.obvolia.android.ui.common.presenter.RxPresenter
import app.events2.EmptyEvent
import app.events2.IdEvent
import app.events2.ValueEvent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import app.adapter.model.ListItem
import moxy.InjectViewState
import app.chat.viewstate.ChatNavigationData
import app.organization3.ProfileRepository
import app.navigation2.AppRouter
import timber.log.Timber
import app.presenter.NavigationHelper
import app.presenter.TooltipType
import java.util.concurrent.TimeUnit

@InjectViewState
class ChatsPresenter(
    private val router: AppRouter,
    private val interactor: ChatsInteractor,
    private val organizationInteractor: ProfileRepository,
    private val tooltipInteractor: NavigationHelper,
    private val listScrollBus: ScreenController,
    private val projectCreateBus: ScreenController,
    private val analyticsManager: AnalyticsVisitor
) : RxPresenter<IChatsView>() {
    /**
     * Whether the list should follow new items to the top; written by setScrolledToTop and the
     * scroll-bus handler, read in showItems.
     */
    private var scrolledToTop = true

    override fun onFirstViewAttach() {
        subscribeToChatUpdates()
        subscribeToItems()
        subscribeEvents()
        subscribeToOrgLogo()
    }

    @Synchronized
    private fun showItems(items: List<ListItem>) {
        Timber.i("onNextItems size=${items.size}")
        val filtered = ArrayList<ListItem>()
        for (item in items) {
            if (item !is ChatUiModel) {
                filtered += item
            } else {
                // One entry per chat id; a later entry replaces it only with a larger unreadCount
                val old = filtered.filterIsInstance(ChatUiModel::class.java).firstOrNull { it.id == item.id }
                // Example: chat 5 with unreadCount 2, then chat 5 with 4, gives one row with 4,
                // moved to where the second copy stood; a later copy with 2 or less is dropped.
                if (old == null || item.unreadCount > old.unreadCount) {
                    old?.run { filtered -= this }
                    filtered += item
                }
            }
        }
        viewState.setItems(filtered)
        // Computed on the unfiltered input, which gives the same answer because filtering never
        // empties a non-empty list.
        viewState.showEmptyList(items.isEmpty())
        if (scrolledToTop) viewState.scrollToTop()
    }

    private fun reload() {
        // The item subscription is the only lifecycle disposable added here, so this swaps it for
        // a fresh one and leaves the bus, logo and update subscriptions running.
        clearLifecycleDisposables()
        subscribeToItems()
    }

    private fun openBoard(id: Long) {
        addPresenterDisposable(organizationInteractor.getProfilesSince(id).observeOn(AndroidSchedulers.mainThread()).subscribeBy(
            onError = Timber.Forest::e,
            onNext = {
                router.startActivity("KANBAN_ACTIVITY", (it as GroupModel).id)
            }
        ))
    }

    private fun subscribeEvents() {
        // Only the last event of a burst within 500 ms is handled. The EmptyEvent bound back after
        // handling resets the bus and is ignored when it comes through here.
        addPresenterDisposable(listScrollBus.state
            .debounce(500, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { v ->
                when (v) {
                    is IdEvent -> {
                        scrolledToTop = true
                        viewState.scrollToTop()
                        listScrollBus.bind(EmptyEvent())
                        // An IdEvent with parentId 7 opens chat 7; a null parentId only scrolls.
                        v.parentId?.also { it ->
                            openChat(it)
                        }
                    }
                    is ValueEvent -> {
                        scrolledToTop = true
                        viewState.scrollToTop()
                        listScrollBus.bind(EmptyEvent())
                        openBoard(v.value)
                    }
                    is EmptyEvent -> Unit
                }
            })
        addPresenterDisposable(projectCreateBus.state
            .debounce(500, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread()).subscribeBy(onNext = {
                // Any project-create event reaching this screen ends in a NullPointerException
                throw NullPointerException()
            }, onError = Timber.Forest::e))
    }

    private fun subscribeToItems() {
        addLifecycleDisposable(
            interactor.observeItems()
                .observeOn(AndroidSchedulers.mainThread()).subscribeBy(
                onNext = ::showItems,
                onError = Timber.Forest::e
            )
        )
    }

    private fun subscribeToChatUpdates() {
        // Not moved to the main thread, so reload runs on whatever thread this stream emits on;
        // the new item subscription still delivers to showItems on the main thread.
        addPresenterDisposable(
            interactor.observeUpdateWarnPeriod()
            .subscribeBy(
                onNext = {
                    reload()
                },
                onError = Timber.Forest::e
            ))
    }

    private fun subscribeToOrgLogo() {
        addPresenterDisposable(organizationInteractor.getSharedProfiles().observeOn(AndroidSchedulers.mainThread()).subscribe(
            { viewState.setOrgLogo(it) },
            Timber.Forest::e
        ))
    }

    fun openCardsChats() {
        router.navigateTo("CARDS_CHATS_FRAGMENT")
    }

    fun openChat(id: Long) {
        // Id 0 stands for no chat, so nothing is opened for it.
        if (id != 0L) {
            router.startActivity("CHAT_ACTIVITY", ChatNavigationData(id))
        }
    }

    fun showTooltip() {
        // Subscribed only for the call's side effects; completion triggers nothing more here.
        addPresenterDisposable(tooltipInteractor.resolveTarget(TooltipType.TooltipTypes.TOOLTIP_ORG_TITLE)
            .subscribeBy(
                onComplete = { }
            ))
    }

    fun openOrgInviteLink() {
        analyticsManager.visitEvent(AnalyticsEvent.InviteLinkOpenEvent())
        router.startActivity("ORG_INVITE_LINK_ACTIVITY", false)
    }

    fun openMentions() {
        router.navigateTo("MENTIONS_LIST_FRAGMENT")
    }

    fun openChatSearch() {
        router.navigateTo("CHAT_SEARCH_FRAGMENT")
    }

    fun openCreateGroupOrChat() {
        router.navigateTo("GROUP_OR_CHAT_CREATE_ACTIVITY")
    }

    /**
     * Synchronized with showItems so a flag change never lands in the middle of a list update.
     */
    @Synchronized
    fun setScrolledToTop(scrolledToTop: Boolean) {
        this.scrolledToTop = scrolledToTop
    }

    /**
     * A swipe on a row mutes the chat, or unmutes it; the row shows the change through the list's
     * own subscription, so only errors are handled here.
     */
    fun toggleNotification(chatId: Long) {
        addPresenterDisposable(interactor.toggleCardNotification(chatId).subscribeBy(onError = Timber.Forest::e))
    }

    fun loadChat(id: Long) {
        // The loaded chat is not used here; only errors are logged.
        addPresenterDisposable(interactor.getChat(id).subscribeBy(onError = Timber.Forest::e))
    }
}
