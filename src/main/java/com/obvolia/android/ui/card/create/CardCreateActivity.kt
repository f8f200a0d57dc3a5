/*
 * Runs the card-creation flow. newIntent packs an optional CardCreateMeta into Intent extras, and
 * the getters below read them back to build the form fragment. A slide-transition navigator maps
 * screen keys to the form, to the members picker (given a Pair), or to the card detail activity
 * (given a card state). The navigator is attached to the injected NavigatorHolder in onResume and
 * removed in onPause, so it is set only while the activity is resumed.
 */
package com.obvolia.android.ui.card.create

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable

import androidx.fragment.app.Fragment

import com.obvolia.android.app.App
import app.cards4.Card as CardState
import app.ui.binding.ActivityFragmentBinding
import com.obvolia.android.models.db.CardType
import com.obvolia.android.ui.card.create.rendanex.CardCreateRendaNexTabsFragment
import com.obvolia.android.ui.card.detail.CardActivity

import javax.inject.Inject

import net.obvolia.android.R

import by.kirich1409.viewbindingdelegate.viewBinding
import by.kirich1409.viewbindingdelegate.internal.emptyVbCallback
import by.kirich1409.viewbindingdelegate.internal.findRootView

import app.cards3.CardCreateMeta
import ru.terrakok.cicerone.NavigatorHolder
import app.emoji.model.BaseActivity
import app.navigation2.SlideTransitionNavigator

class CardCreateActivity : BaseActivity(R.layout.activity_fragment) {

    private val binding by viewBinding(emptyVbCallback()) { activity: CardCreateActivity ->
        ActivityFragmentBinding.bind(findRootView(activity))
    }

    /**
     * Each getter reads the Intent again on every access. A missing extra gives 0, false, the TASK
     * tab ordinal, or null, and the form fragment receives these defaults unchanged.
     */
    private val chatId get() = intent.getLongExtra(EXTRA_CHAT_ID, 0)
    private val autoFill get() = intent.getBooleanExtra(EXTRA_AUTO_FILL, false)
    private val tab get() = intent.getIntExtra(EXTRA_TAB, CardCreateFragment.InitialTab.TASK.ordinal)
    private val dueDate get() = intent.getLongExtra(EXTRA_DUE_DATE, 0)
    private val initialAssignee get() = intent.getLongExtra(EXTRA_INITIAL_ASSIGNEE, 0)
    private val taskFlow get() = intent.getBooleanExtra(EXTRA_TASK_FLOW, false)
    private val attachments get() = intent.getParcelableArrayListExtra<android.net.Uri>(EXTRA_ATTACHMENTS)
    private val appSource get() = intent.getStringExtra(EXTRA_APP_SOURCE)

    @Inject
    lateinit var navigatorHolder: NavigatorHolder

    private val router = object : SlideTransitionNavigator(this, R.id.container) {
        // The members picker's back and Save return to the form, which keeps what was typed.
        override val finishGoesBack = true

        // Keys not matched here go to the superclass's handling.
        override fun createFragment(screenKey: String?, data: Any?): Fragment? = when (screenKey) {
            F_CREATE_CARD -> CardCreateFragment.newInstance(chatId, autoFill, tab, dueDate, initialAssignee, taskFlow, attachments, appSource)
            F_CHOOSE_MEMBERS -> {
                // For this key, data must be a Pair of MembersType and CardType. Any other value
                // fails the cast with a ClassCastException.
                val (membersType, attachedTo) = data as Pair<*, *>
                CardCreateRendaNexTabsFragment.newInstance(
                    membersType as CardCreateRendaNexTabsFragment.MembersType,
                    attachedTo as CardType
                )
            }
            else -> super.createFragment(screenKey, data)
        }

        override fun createIntent(context: Context, screenKey: String?, data: Any?): Intent? = when (screenKey) {
            // For this key, data must be a card state. The detail screen opens as a separate
            // activity, not as a fragment in the container.
            A_CARD -> CardActivity.Launcher.newIntentForCardState(context, data as CardState)
            else -> super.createIntent(context, screenKey, data)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection fills navigatorHolder, which onResume and onPause read. Without it, they throw
        // an uninitialized lateinit error.
        App.beagle.inject(this)

        super.onCreate(savedInstanceState)
        // After recreation the fragment manager restores the form already shown, so navigating
        // again would add a second copy.
        if (savedInstanceState == null) {
            router.navigateTo(F_CREATE_CARD)
        }
    }

    override fun onPause() {
        super.onPause()
        // Removing the navigator on pause keeps the holder from reaching a paused activity's
        // fragment manager.
        navigatorHolder.removeNavigator()
    }

    override fun onResume() {
        super.onResume()
        navigatorHolder.setNavigator(router)
    }

    companion object {
        private const val F_CREATE_CARD = "CARD_CREATE_FRAGMENT"
        private const val F_CHOOSE_MEMBERS = "CARD_CREATE_CHOOSE_MEMBERS_FRAGMENT"

        private const val A_CARD = "CARD_ACTIVITY"

        private const val EXTRA_CHAT_ID = "chat_id"
        private const val EXTRA_AUTO_FILL = "auto_fill"
        private const val EXTRA_TAB = "tab"
        private const val EXTRA_DUE_DATE = "due_date"
        private const val EXTRA_INITIAL_ASSIGNEE = "initial_assignee"
        private const val EXTRA_TASK_FLOW = "task_flow"
        private const val EXTRA_ATTACHMENTS = "attachments"
        private const val EXTRA_APP_SOURCE = "app_source"

        /**
         * With a null meta, no extras are written and every getter uses its default. With a meta,
         * the tab is always written and each null field is skipped. For example, a meta with
         * chatId 42 and the other optional fields null yields only tab and chat_id=42, so autoFill
         * later reads false.
         */
        fun newIntent(context: Context, meta: CardCreateMeta? = null): Intent {
            val intent = Intent(context, CardCreateActivity::class.java)
            meta?.run {
                intent.putExtra(EXTRA_TAB, tab)
                chatId?.let { intent.putExtra(EXTRA_CHAT_ID, it) }
                autoFill?.let { intent.putExtra(EXTRA_AUTO_FILL, it) }
                dueDate?.let { intent.putExtra(EXTRA_DUE_DATE, it) }
                initialAssigneeId?.let { intent.putExtra(EXTRA_INITIAL_ASSIGNEE, it) }
                taskFlow?.let { intent.putExtra(EXTRA_TASK_FLOW, it) }
                uris?.let { intent.putExtra(EXTRA_ATTACHMENTS, ArrayList(it)) }
                appSource?.let { intent.putExtra(EXTRA_APP_SOURCE, it) }
            }
            return intent
        }

        /** The navigators and the chat screen build the intent under this name. */
        fun createIntent(context: Context, meta: CardCreateMeta? = null): Intent = newIntent(context, meta)
    }
}
