/*
 * Hosts the screens of one group space, taking the group id from the launching intent and building
 * fragments and intents for string navigation keys. onCreate injects the group's component before
 * the superclass runs. It opens the space fragment on first launch only. onDestroy drops that
 * component once the activity really finishes. The navigator is attached to the holder in onResume
 * and removed in onPause, so router commands reach it only while the activity is in the
 * foreground. Each key expects data of one exact type, and a mismatch throws when the cast runs.
 */
package com.obvolia.android.ui.groupspace.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.fragment.app.Fragment
import app.emoji.model.BaseActivity
import app.cards3.CardCreateMeta
import app.cards4.Card as CardState
import com.obvolia.android.dagger.ComponentManager
import app.ui.binding.ActivityFragmentBinding
import app.model.member.MemberType as UsersType
import com.obvolia.android.ui.card.create.CardCreateActivity
import com.obvolia.android.ui.card.detail.CardActivity
import com.obvolia.android.ui.cardsearch.CardSearchFragment
import com.obvolia.android.ui.groupinvite.GroupInviteFragment
import com.obvolia.android.ui.kanban.activity.KanbanActivity
import com.obvolia.android.ui.media.view.ChatMediaFragment
import app.group.create.GroupCreateFragment
import app.groupedit.GroupEditFragment
import app.groupmembers.GroupSpaceFragment as GroupSpaceMembersFragment
import app.di3.GroupSpaceFragment
import javax.inject.Inject
import ru.terrakok.cicerone.NavigatorHolder
import app.navigation2.ScreenNavigator
import app.navigation2.SlideTransitionNavigator
import net.obvolia.android.R
import app.adapter.model.Identifiable
import by.kirich1409.viewbindingdelegate.viewBinding

class GroupSpaceActivity : BaseActivity(R.layout.activity_fragment) {

    companion object {

        private const val GROUP_ID: String = "GROUP_ID"

        /**
         * Callers must start the activity with this intent, because groupId reads 0 when the extra
         * is missing.
         */
        fun createIntent(context: Context, groupId: Long): Intent =
            Intent(context, GroupSpaceActivity::class.java).putExtra(GROUP_ID, groupId)
    }

    private val binding: ActivityFragmentBinding by viewBinding(ActivityFragmentBinding::bind)

    @Inject
    lateinit var navigatorHolder: NavigatorHolder

    private val groupId: Long
        get() = intent.getLongExtra(GROUP_ID, 0)

    private val navigator: ScreenNavigator = object : SlideTransitionNavigator(this, R.id.container) {
        // Back and Save on a screen over the group space (members, structure, edit) return to the
        // one under it.
        override val finishGoesBack = true

        override fun createFragment(key: String?, data: Any?): Fragment? = when (key) {
            "GROUP_SPACE_FRAGMENT" -> GroupSpaceFragment.newInstance(data as Long)

            "GROUP_MEDIA_FRAGMENT" -> ChatMediaFragment.newInstance(data as Long)

            "CARD_SEARCH_FRAGMENT" -> {
                // The safe cast means null or any non-Identifiable data opens the search with null
                // instead of throwing.
                CardSearchFragment.newInstance(data as? Identifiable)
            }

            "GROUP_EDIT_FRAGMENT" -> {
                val pair = data as Pair<*, *>
                // Only the first element, the group id, is used, and the second is ignored.
                GroupEditFragment.newInstance(pair.first as Long)
            }

            "GROUP_SPACE_MEMBERS_FRAGMENT" -> {
                val pair = data as Pair<*, *>
                // Expects Pair(groupId as Long, member type), for example Pair(7L, type), and
                // other element types throw ClassCastException.
                GroupSpaceMembersFragment.newInstance(pair.first as Long, pair.second as UsersType)
            }

            "GROUP_INVITE_FRAGMENT" -> {
                val pair = data as Pair<*, *>
                GroupInviteFragment.newInstance(pair.first as Long, pair.second as UsersType)
            }

            "GROUP_EDIT_STRUCTURE_FRAGMENT" -> GroupCreateFragment.newInstance(data as Long)
            else -> super.createFragment(key, data)
        }

        override fun createIntent(context: Context, key: String?, data: Any?): Intent? = when (key) {
            "KANBAN_ACTIVITY" -> KanbanActivity.createIntent(context, data as Long)

            "CARD_CREATE_ACTIVITY" -> {
                // Destructured in order, so Triple(5L, true, 2) becomes CardCreateMeta(5, true,
                // 2), and a wrong order or type throws.
                val (id, isVoice, tab) = data as Triple<*, *, *>
                CardCreateActivity.newIntent(context, CardCreateMeta(id as Long, isVoice as Boolean, tab as Int))
            }
            "CARD_ACTIVITY" -> CardActivity.newIntentForCardState(context, data as CardState)

            else -> super.createIntent(context, key, data)
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {

        // This runs before super.onCreate, which restores saved fragments, so the component and
        // navigatorHolder are ready before those fragments attach.
        ComponentManager.instance().getGroupSpaceComponent(groupId).inject(this)
        super.onCreate(savedInstanceState)

        // On recreation the fragment manager restores the stack, and navigating again would add a
        // second space fragment.
        if (savedInstanceState == null) {
            navigator.navigateTo("GROUP_SPACE_FRAGMENT", groupId)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // A configuration change also destroys the activity but does not finish it, so the
        // component survives for the recreated instance.
        if (isFinishing) {
            ComponentManager.instance().clearGroupSpaceComponent(groupId)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onPause() {
        super.onPause()
        navigatorHolder.removeNavigator()
    }

    override fun onResume() {
        super.onResume()
        navigatorHolder.setNavigator(navigator)
    }
}
