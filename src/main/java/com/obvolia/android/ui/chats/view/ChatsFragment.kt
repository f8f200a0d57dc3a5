/*
 * Shows the chat list screen: a RecyclerView of chats and the toolbar actions for search, mentions
 * and create, along with the organisation logo, empty and loading texts, and a sync banner plus
 * dialog. User input goes to ChatsPresenter as method references: row clicks, swipe-to-mute,
 * scroll-to-top state and menu items. The presenter pushes state back through the IChatsView and
 * ILinkView methods. Injection happens in onCreate before super runs. The adapter, menu reference
 * and scroll subscription exist only between onViewCreated and onDestroyView, and they are dropped
 * there.
 */
package com.obvolia.android.ui.chats.view

import ui.dialog.ActionDialogFragment
import app.adapter.model.ListItem
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.View
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import app.chat.ui.ChatUiModel
import app.chat.ui.EmptyModel
import ui.chat.ChatListAdapter
import com.obvolia.android.dagger.ComponentManager
import com.obvolia.android.dagger.networkComponent
import app.ui.binding.FragmentChatsBinding
import com.obvolia.android.models.db.SyncStatus
import com.obvolia.android.ui.chats.presenter.ChatsPresenter
import com.obvolia.android.ui.common.IMainMenuView
import com.obvolia.android.ui.common.MainMenuPresenter
import com.obvolia.android.ui.link.view.ILinkView
import app.emoji.model.AvatarDelegate
import app.emoji.model.HostAwareFragment
import app.dialogs.DialogFactory
import app.extensions.ViewBindingProperty
import extensions.isLightStatusBarSupported
import app.extensions.setOnMenuItemDebouncedClickListener
import extensions.setStatusBarColor
import app.extensions.showDialog
import app.extensions.showFragmentToastText
import app.extensions.showToolTip
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import moxy.presenter.InjectPresenter
import net.obvolia.android.R
import app.ui.tabs.OrgInfo
import pagination.PaginationScrollListener
import app.chatlist.swipe.SwipeMuteCallback
import timber.log.Timber
import app.quiz.items.SwitchItem

class ChatsFragment : HostAwareFragment(R.layout.fragment_chats), IChatsView, ILinkView, IMainMenuView {

    @InjectPresenter
    lateinit var mainMenuPresenter: MainMenuPresenter

    @InjectPresenter
    lateinit var presenter: ChatsPresenter

    companion object {

        fun create() = ChatsFragment()

    }

    /**
     * The binder's MainMenuPresenterField calls this to supply the presenter.
     */
    fun providePresenterMainMenu() = mainMenuPresenter

    /**
     * The binder's ChatsPresenterField calls this to supply the presenter.
     */
    fun providePresenter() = presenter

    private val binding by ViewBindingProperty(FragmentChatsBinding::bind)

    /**
     * This is null outside the view's lifetime, so the adapter?. calls in setItems do nothing once
     * the view is destroyed.
     */
    private var adapter: ChatListAdapter? = null

    /**
     * Holds the scroll subscription. It is cleared rather than disposed, so it can be reused when
     * the view is created again.
     */
    private val disposables = CompositeDisposable()

    /**
     * Set in setupToolbar and reset in onDestroyView; while it is null, updateMenuIcon does
     * nothing.
     */
    private var menu: Menu? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate, so injected members are set before the base class's creation
        // logic runs.
        ComponentManager.instance().networkComponent.teamsComponent().inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Also cleared in onDestroyView, since the subscriptions are made again for each view.
        disposables.clear()
    }

    override fun onDestroyView() {
        menu = null
        // Detaches the adapter from the RecyclerView before the field is dropped, so the list no
        // longer references it.
        binding.chatList.adapter = null
        adapter = null
        disposables.clear()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerView()
        setupToolbar()
    }

    private fun setupRecyclerView() {
        adapter = ChatListAdapter(
            chatClickListener = presenter::openChat,
            veltaVikClickListener = presenter::openCardsChats,
            mentionsClickListener = presenter::openMentions,
            inviteClickListener = presenter::openOrgInviteLink
        )
        binding.chatList.apply {
            setHasFixedSize(true)
            val layoutManager = LinearLayoutManager(activity)
            // Inside run, this is the scroll listener. setLayoutManager and setAdapter resolve to
            // the RecyclerView from the outer apply. The listener and the list share one layout
            // manager, and scrollBus events go to setScrolledToTop, with errors logged.
            PaginationScrollListener(layoutManager).run {
                scrollBus
                    .toObservable()
                    .subscribe(presenter::setScrolledToTop, Timber::e)
                    .addTo(disposables)
                setLayoutManager(layoutManager)
                setAdapter(this@ChatsFragment.adapter)
                (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
                addOnScrollListener(this)
            }
        }
        // The adapter was just created, so this block always runs. The lazy value is read on the
        // next line, which hands swipe gestures to toggleNotification.
        adapter?.let { it ->
            val decoration by lazy { SwipeMuteCallback(it, presenter::toggleNotification) }
            ItemTouchHelper(decoration).attachToRecyclerView(binding.chatList)
        }
    }

    private fun setupToolbar() {
        binding.toolbar.apply {
            inflateMenu(R.menu.main_menu)
            // Kept so that updateMenuIcon can change an item of this menu later.
            this@ChatsFragment.menu = this.menu
            // Returning true consumes the click; ids not listed return false.
            setOnMenuItemDebouncedClickListener {
                when (it.itemId) {
                    R.id.action_search -> {
                        presenter.openChatSearch()
                        true
                    }
                    R.id.action_mentions -> {
                        presenter.openMentions()
                        true
                    }
                    R.id.action_add -> {
                        presenter.openCreateGroupOrChat()
                        true
                    }
                    else -> false
                }
            }
        }
    }

    override fun openUrlActivity(intent: Intent) {
        startActivity(intent)
    }

    override fun scrollToTop() {
        binding.chatList.scrollToPosition(0)
    }

    private fun updateMenuIcon(isMentions: Boolean) {
        // Always targets the menu's first item and picks between the unread and the grey mentions
        // icon.
        menu?.getItem(0)?.setIcon(
            if (isMentions)
                R.drawable.ic_mentions_unread
            else
                R.drawable.ic_my_space_mentions_grey_24dp
        )
    }

    /**
     * An empty list leaves the empty and loading texts untouched; showEmptyList controls them in
     * that case. The adapter always gets an EmptyModel appended, so three chats become four
     * entries.
     */
    override fun setItems(items: List<ListItem>) {
        if (items.isNotEmpty()) {
            binding.emptyText.visibility = View.GONE
            binding.loadingText.visibility = View.GONE
        }
        adapter?.submitList(items + listOf(EmptyModel))
        // For example, chats with unreadMentionCount 0 and 2 give a count of 1, so the icon shows
        // unread. If every count is 0, the first SwitchItem's checked value sets the icon. If
        // there is no SwitchItem, the icon stays as it was.
        val mentionsCount = items
            .filterIsInstance<ChatUiModel>()
            .filter { chat ->
                chat.unreadMentionCount > 0
            }
            .count()
        if (mentionsCount > 0) {
            updateMenuIcon(true)
        } else {
            items
                .filterIsInstance<SwitchItem>()
                .firstOrNull()
                ?.checked
                ?.let {
                    updateMenuIcon(it)
                }
        }
    }

    override fun setOrgLogo(info: OrgInfo) {
        binding.toolbarLayout.logo.visibility = View.VISIBLE
        AvatarDelegate.createBuilder()
            .setOptionsHolder(info)
            .setView(binding.toolbarLayout.logo)
            .build()
            .updateAvatar(false)
    }

    override fun showEmptyList(show: Boolean) {
        // Showing the empty text also hides the loading text, so both are never visible together.
        if (show) binding.loadingText.visibility = View.GONE
        binding.emptyText.visibility = if (show) View.VISIBLE else View.GONE
    }

    override fun showToast(text: String) {
        showFragmentToastText(this, text)
    }


    override fun showTooltip() {
        // Posting to the anchor defers the tooltip until after the view's pending work. Dismissing
        // it calls presenter.showTooltip.
        binding.tooltipAnchor.post {
            showToolTip(
                view = binding.tooltipAnchor,
                context = requireContext(),
                textResId = R.string.onboarding_tour_hint_group_create_button,
                onDismiss = { presenter.showTooltip() },
                gravity = 0
            )
        }
    }

    private var syncDialog: ActionDialogFragment? = null

    /**
     * FULL_SYNC colours the status bar and clears the light-icon flag, then shows a sync dialog.
     * DONE and NO_CONNECTION restore the primary dark colour and the light status bar, and dismiss
     * the dialog. Any other status only updates notificationView.
     */
    override fun updateSyncStatus(status: SyncStatus) {
        binding.notificationView.setNotificationState(status)
        if (status == SyncStatus.FULL_SYNC) {
            activity?.setStatusBarColor(R.color.fullScreenColoredBackground)
            if (isLightStatusBarSupported()) {
                // Setting 0 clears every system UI flag, including the light status bar flag, so
                // icons turn light on the coloured background.
                activity?.window?.decorView?.systemUiVisibility = 0
            }
            // One sync dialog at a time: the socket's sync, started on its open, reports FULL_SYNC too.
            if (syncDialog != null) return
            syncDialog = DialogFactory.syncFragment()
            syncDialog?.let {
                showDialog(it, activity?.supportFragmentManager, null)
            }
        } else if (status == SyncStatus.DONE || status == SyncStatus.NO_CONNECTION) {
            activity?.setStatusBarColor(R.color.colorPrimaryDark)
            if (isLightStatusBarSupported()) {
                activity?.window?.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            }
            syncDialog?.run {
                // Allowing state loss lets the dialog close even after the activity has saved its
                // state.
                dismissAllowingStateLoss()
            }
            // Reset so that the next FULL_SYNC shows a new dialog.
            syncDialog = null
        }
    }
}
