/*
 * Hosts one chat screen. It builds its presenter from the intent extras, and its navigator turns
 * Cicerone screen keys into activity intents or fragments in R.id.container. Each ChatWithInfo the
 * presenter pushes to updateChatInfo is stored in currentChat, parentId and currentUserId. The
 * toolbar click handler, the options menu and the PROFILE_ACTIVITY route all read those fields, so
 * they do nothing, or show nothing, until the first update arrives. Injection runs before
 * super.onCreate. The navigator is attached in onResume and detached in onPause, so it can act
 * only while the screen is resumed.
 */
package com.obvolia.android.ui.chat.view

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.appcompat.view.menu.MenuBuilder
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.obvolia.android.app.App
import com.obvolia.android.models.db.ChatModel
import com.obvolia.android.models.db.ChatType
import com.obvolia.android.models.domain.ChatWithInfo
import com.obvolia.android.refactoring.feature.myorg.ui.OrgInviteLinkActivity
import com.obvolia.android.ui.card.create.CardCreateActivity
import com.obvolia.android.ui.card.detail.CardActivity
import com.obvolia.android.ui.chat.presenter.ChatActivityPresenter
import com.obvolia.android.ui.groupspace.view.GroupSpaceActivity
import com.obvolia.android.ui.profile.ProfileActivity
import com.obvolia.android.ui.videoplayer.PlayerActivity
import com.obvolia.android.ui.videoplayer.PlayerFragment
import moxy.presenter.InjectPresenter
import javax.inject.Inject
import net.obvolia.android.R
import app.chat.viewstate.ChatNavigationData
import app.ui.binding.ViewProfileToolbarBinding
import app.cards3.CardCreateMeta
import app.cards4.Card as CardState
import app.di2.ShortcutsManager
import app.dialogs.DialogFactory
import app.emoji.model.AvatarDelegate
import app.emoji.model.BaseActivity
import app.extensions.KeyboardUtils
import app.extensions.inflateBinding
import app.extensions.showToastText
import app.util2.ActivityViewBindingDelegate
import app.util2.ActivityBindingHelper
import ru.terrakok.cicerone.NavigatorHolder
import app.navigation2.ScreenNavigator
import com.tbruyelle.rxpermissions2.RxPermissions
import app.logging.Logger

class ChatActivity : BaseActivity(R.layout.activity_toolbar), IChatActivityView {

    companion object IntentFactory {
        /**
         * Builds a view intent that carries only CHAT_ID. providePresenter falls back to this id
         * when the intent has no DATA extra.
         */
        fun createIntent(context: Context, chatId: Long): Intent {
            return Intent(context, ChatActivity::class.java)
                .setAction(Intent.ACTION_VIEW)
                .putExtra("CHAT_ID", chatId)
        }

        /**
         * The DATA extra takes precedence over CHAT_ID in providePresenter, and it is the only
         * extra that lets createDynamicShortcut push a shortcut.
         */
        fun createDataIntent(context: Context, navigationData: ChatNavigationData): Intent {
            return Intent(context, ChatActivity::class.java)
                .putExtra("DATA", navigationData)
        }
    }

    /**
     * setupToolbar and bindPrivateChatHeader read the toolbar through this binding, which
     * ActivityBindingFactory builds from the activity's root view.
     */
    private val binding by ActivityViewBindingDelegate.create(
        this,
        ActivityBindingHelper.defaultRoot(),
        ActivityBindingFactory()
    )

    /**
     * This is the id of the chat's parent, taken from each chat update. Depending on the chat
     * type, it is passed to openGroupSpace, openCard or openProfile. While it is null, those
     * actions are skipped.
     */
    private var parentId: Long? = null
    /**
     * This is set only for private chats. The PROFILE_ACTIVITY route compares it with the
     * requested profile id.
     */
    private var currentUserId: Long? = null

    /**
     * Moxy assigns this through ChatActivity$$PresentersBinder, which creates the presenter by
     * calling providePresenter.
     */
    @InjectPresenter
    lateinit var presenter: ChatActivityPresenter

    @Inject
    lateinit var navigatorHolder: NavigatorHolder

    @Inject
    lateinit var shortcutBuilder: ShortcutsManager

    /**
     * This stays null until the first updateChatInfo call. Until then, onPrepareOptionsMenu
     * returns false and toolbar clicks are ignored.
     */
    private var currentChat: ChatModel? = null
    /**
     * This RxPermissions instance is created on first use, when the audio permission dialog's
     * positive button is pressed.
     */
    private val actionBarHelper by lazy { RxPermissions(this) }

    /**
     * If the intent has a DATA extra, that object is used as is. Otherwise a ChatNavigationData is
     * built from CHAT_ID. For example, an intent with only CHAT_ID=42 gives chatId 42 and an empty
     * messageIds list. An intent with neither extra gives chatId 0.
     */
    fun providePresenter(): ChatActivityPresenter {
        val navigationData = getNavigationDataExtra()
        val data = navigationData ?: ChatNavigationData(chatId = getChatIdExtra(), messageIds = emptyList())
        return ChatActivityPresenter(data)
    }

    private fun getChatIdExtra(): Long {
        return intent.getLongExtra("CHAT_ID", 0L)
    }

    private fun getNavigationDataExtra(): ChatNavigationData? {
        return intent.getParcelableExtra("DATA")
    }

    /**
     * The method returns without a shortcut when the device check fails or the intent has no DATA
     * extra. Intents made by createIntent never add a shortcut. The shortcut is keyed by the chat
     * id and labelled with the chat title.
     */
    private fun createDynamicShortcut(chatWithInfo: ChatWithInfo) {
        if (!KeyboardUtils.canCreateShortcuts()) return
        val navigationData = getNavigationDataExtra() ?: return
        shortcutBuilder.pushShortcut(
            chatWithInfo.chat.id,
            chatWithInfo.title,
            ShortcutsManager.ShortcutType.CHAT)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The injected navigatorHolder and shortcutBuilder are set before the base class's
        // onCreate runs.
        App.beagle.inject(this)
        super.onCreate(savedInstanceState)
        setupToolbar()
        // The chat is loaded and navigated to only on a fresh start. After recreation, only the
        // chat info subscription is made again.
        if (savedInstanceState == null) {
            presenter.loadChatAndNavigate()
        }
        presenter.subscribeChatInfo()
    }

    private fun setupToolbar() {
        val toolbar = binding.toolbar.toolbar
        setSupportActionBar(toolbar)

        toolbar.setOnClickListener { onNavigationClick(it) }

        // The !! holds because setSupportActionBar has just installed the toolbar as the action
        // bar.
        supportActionBar!!.run {
            setDisplayHomeAsUpEnabled(true)
            setHomeAsUpIndicator(R.drawable.ic_arrow_back_24dp)
            setTitle(R.string.chat_loading_title)
        }
    }

    /**
     * Nothing happens while the chat is unknown, its id is 0, or parentId is null. For example, a
     * GROUP chat with id 5 and parentId 9 opens group space 9, and a PRIVATE chat opens the
     * profile with id parentId.
     */
    private fun onNavigationClick(view: View) {
        val chat = currentChat ?: return
        if (chat.type == ChatType.GROUP && chat.id != 0L) {
            parentId?.let { presenter.openGroupSpace(it) }
        } else if (chat.type == ChatType.CARD && chat.id != 0L) {
            parentId?.let { presenter.openCard(it) }
        } else if (chat.type == ChatType.PRIVATE && chat.id != 0L) {
            parentId?.let { presenter.openProfile(it) }
        }
    }

    /**
     * Any view with id profileContainer is removed first. A new header is then inflated and added,
     * so each private chat update rebuilds the header instead of reusing it.
     */
    private fun bindPrivateChatHeader(chatWithInfo: ChatWithInfo) {
        val toolbar = binding.toolbar.toolbar
        val headerView = toolbar.findViewById<View>(R.id.profileContainer)
        toolbar.removeView(headerView)

        val profileToolbarBinding = inflateBinding(ViewProfileToolbarBinding::class, layoutInflater, null, false).apply {
            toolbar.addView(root)
        }
        profileToolbarBinding.run {
            // For the user's own chat, the header shows the "with me" text and a bookmark icon.
            // Otherwise it shows the title, or an empty string when the title is null, and an
            // avatar built from chatWithInfo.
            if (chatWithInfo.chat.isMyChat) {
                name.text = resources.getString(R.string.private_chat_with_me)
                avatar.setImageDrawable(
                    ContextCompat.getDrawable(this@ChatActivity, R.drawable.bookmark))
            } else {
               name.text = chatWithInfo.title.orEmpty()
                AvatarDelegate.createBuilder()
                    .setOptionsHolder(chatWithInfo)
                    .setView(avatar)
                    .build().updateAvatar(
                        false)
            }
        }
    }

    override fun closeKeyboard() {
        KeyboardUtils.hideKeyboard(this)
    }

    override fun error(text: String) {
        showToastText(this, text)
    }

    /**
     * super is not called, so leaving the screen is up to the presenter's closeChat.
     */
    override fun onBackPressed() {
        presenter.closeChat()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.chat_menu, menu)
        return true
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent replaces the activity's intent. Later reads of the extras, such as the DATA
        // check in createDynamicShortcut, then see the new intent.
        setIntent(intent)
        Logger.log("onNewIntent")
        presenter.loadChatAndNavigate()
        presenter.subscribeChatInfo()
    }

    /**
     * Up closes the chat the same way back does. toggle_notification calls loadChatData.
     * information opens the group space for parentId and does nothing while parentId is null.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                presenter.closeChat()
                return true
            }
            R.id.toggle_notification -> {
                presenter.loadChatData()
                return true
            }
            R.id.information -> {
                parentId?.let { presenter.openGroupSpace(it) }
                return true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onPause() {
        super.onPause()
        // Detaching here pairs with setNavigator in onResume, so navigation commands are never
        // applied to a paused activity.
        navigatorHolder.removeNavigator()
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        // Returning false hides the menu until chat info has arrived.
        val chat = currentChat ?: return false
        // Id 0 removes information and toggle_notification. PRIVATE and CARD chats also lose
        // information. For example, a CARD chat with id 7 keeps only toggle_notification, and it
        // stays enabled.
        if (chat.id == 0L) {
            menu.removeItem(R.id.information)
            menu.removeItem(R.id.toggle_notification)
        }

        if (chat.type == ChatType.PRIVATE) {
            menu.removeItem(R.id.information)
        } else if (chat.type == ChatType.CARD) {
            menu.removeItem(R.id.information)
        }

        // MenuBuilder is the AppCompat menu class, and setOptionalIconsVisible makes the icons
        // show for items in the overflow menu.
        if (menu is MenuBuilder) {
            (menu as MenuBuilder).setOptionalIconsVisible(true)
        }

        // The title and icon follow isMuted: true selects chat_menu_mute and ic_muted_24dp, false
        // selects chat_menu_unmute and ic_unmuted_24dp.
        val notificationItem = menu.findItem(R.id.toggle_notification)
        notificationItem?.setTitle(
            if (chat.isMuted) R.string.chat_menu_mute else R.string.chat_menu_unmute)
        notificationItem?.setIcon(
            if (chat.isMuted) R.drawable.ic_muted_24dp else R.drawable.ic_unmuted_24dp)

        // Any items still in the menu are disabled when the chat id is 0, except the home item.
        val enabled = chat.id != 0L
        for (index in 0 until menu.size()) {
            val item = menu.getItem(index)
            if (item.itemId != android.R.id.home) {
                item.isEnabled = enabled
            }
        }
        return true
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only results for request code 1321 are handled.
        if (requestCode != 1321) return
        var granted = false
        if (Build.VERSION.SDK_INT <= 29) {
            // On API 29 and below, every result must be granted. An empty results array also
            // passes, because all is true when the array is empty.
            if (grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
                granted = true
            }
        } else {
            // An interrupted request delivers no results; it is not treated as a denial
            val firstResult = grantResults.firstOrNull() ?: PackageManager.PERMISSION_GRANTED
            if (firstResult == PackageManager.PERMISSION_GRANTED) {
                granted = true
            }
        }
        // A denial shows the explanation dialog, whose positive button asks for the permission
        // again.
        if (!granted) {
            openAudioPermissionDialog()
        }
    }

    override fun onResume() {
        super.onResume()
        // Cicerone routes screen commands to this navigator only while it is set.
        navigatorHolder.setNavigator(navigator)
    }

    override fun openAudioPermissionDialog() {
        DialogFactory.buildAlertDialog(
            this,
            messageResId = R.string.record_audio_permission_message,
            positiveAction = {
                presenter.requestAudioPermissions(actionBarHelper)
            }
        ).show()
    }

    override fun updateChatInfo(chatWithInfo: ChatWithInfo) {
        Logger.log("setActiveChat from view = $chatWithInfo")
        // These fields must be set before invalidateOptionsMenu, because onPrepareOptionsMenu
        // reads currentChat when the menu is rebuilt.
        currentChat = chatWithInfo.chat
        parentId = chatWithInfo.parentId
        invalidateOptionsMenu()
        when (chatWithInfo.chat.type) {
            ChatType.PRIVATE -> {
                // The colleague of a private chat: their profile opened from here is marked as
                // opened from the direct chat, so its message button leads back to this chat.
                currentUserId = chatWithInfo.parentId
                // The empty title stops the text title from overlapping the custom profile header
                // that is added next.
                supportActionBar?.title = ""
                bindPrivateChatHeader(chatWithInfo)
            }
            else -> {
                supportActionBar?.title = chatWithInfo.title.orEmpty()
                // A subtitle string wins over a subtitle resource. When both are null, the
                // subtitle is cleared to an empty string.
                val subtitle = when {
                    chatWithInfo.subtitle != null -> chatWithInfo.subtitle
                    chatWithInfo.subtitleRes != null -> getString(chatWithInfo.subtitleRes!!)
                    else -> ""
                }
                supportActionBar?.subtitle = subtitle
            }
        }
        // A shortcut failure is only logged, so the toolbar and menu are already updated when it
        // happens.
        try {
            createDynamicShortcut(chatWithInfo)
        } catch (e: Exception) {
            Logger.error("Dynamic shortcut could not be created: $e")
        }
    }

    /**
     * Each screen key casts data to its own type. Data of another type makes the cast throw. Keys
     * with no branch here go to ScreenNavigator.
     */
    private val navigator = object : ScreenNavigator(this, R.id.container) {
            override fun createIntent(context: Context, screenKey: String?, data: Any?): Intent? {
                when (screenKey) {
                    "ORG_INVITE_LINK_ACTIVITY" -> {
                        return OrgInviteLinkActivity.createIntent(context, data as Boolean)
                    }
                    "PLAYER_ACTIVITY" -> {
                        return PlayerActivity.createIntent(context, data as PlayerFragment.SourceType)
                    }
                    "PROFILE_ACTIVITY" -> {
                        // profileId may be null. The third argument is true only when profileId
                        // equals currentUserId. For example, a private chat with parentId 12 and
                        // route data 12 gives true. When both are null, it is also true.
                        val profileId = data as Long?
                        val currentUserId = this@ChatActivity.currentUserId
                        return ProfileActivity.newIntent(this@ChatActivity, profileId, profileId == currentUserId)
                    }
                    "CARD_ACTIVITY" -> {
                        // first is the card id; second is the auto-fill flag, as ScreenNavigator reads such a pair.
                        val pair = data as Pair<Long, Boolean>
                        val fakeCard = pair.first
                        val isSharedWorkspaceCard = pair.second
                        // The card id is wrapped in an OnlineCard state, with autoFill taken from
                        // the pair's second value.
                        return CardActivity.newIntentForCardState(
                            context,
                            CardState.OnlineCard(fakeCard, autoFill = isSharedWorkspaceCard))
                    }
                    "GROUP_SPACE_ACTIVITY" -> {
                        return GroupSpaceActivity.createIntent(context, data as Long)
                    }
                    "CARD_CREATE_ACTIVITY" -> {
                        // The triple is the chat id, the auto-fill flag and the initial tab, in
                        // that order, as ChatFragmentPresenter.openCreateCard sends it.
                        val triple = data as Triple<Long, Boolean, Int>
                        val organizationId = triple.first
                        val isPublic = triple.second
                        val concealConfidentiality = triple.third
                        return CardCreateActivity.createIntent(
                            context,
                            CardCreateMeta(
                                chatId = organizationId,
                                autoFill = isPublic,
                                tab = concealConfidentiality))
                    }
                    else -> {
                        return super.createIntent(context, screenKey, data)
                    }
                }
            }

            override fun createFragment(screenKey: String?, data: Any?): Fragment? {
                // CHAT_FRAGMENT builds ChatViewFragment from the ChatNavigationData sent with the
                // command. Other keys go to ScreenNavigator.
                if (screenKey == "CHAT_FRAGMENT") {
                    return ChatViewFragment.create(data as ChatNavigationData)
                }
                return super.createFragment(screenKey, data)
            }

        }
}
