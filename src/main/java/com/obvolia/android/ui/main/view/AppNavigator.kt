/*
 * Maps string screen keys to destinations for a navigator built on SlideTransitionNavigator, which
 * places fragments in R.id.container. createFragment builds a screen shown inside that container,
 * and createIntent builds an Intent for a separate activity. Each casts the untyped data argument
 * to whatever that destination's factory expects. A key that neither when matches falls through to
 * the superclass, so this class only adds destinations on top of those the base navigator already
 * handles. The keys live in a private object whose values equal their own names.
 */
package com.obvolia.android.ui.main.view

import app.cardactivity.AllCardsFragment
import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.attachment3.AttachmentFragment
import app.cards4.Card as CardState
import com.obvolia.android.refactoring.feature.imageviewer.ui.ImageViewerActivity
import com.obvolia.android.refactoring.feature.myorg.ui.OrgInviteLinkActivity
import com.obvolia.android.ui.admin.view.AdminPanelFragment
import com.obvolia.android.ui.card.create.CardCreateActivity
import app.cards3.CardCreateMeta
import com.obvolia.android.ui.card.detail.CardActivity
import com.obvolia.android.ui.veltavik.VeltaVikFragment
import com.obvolia.android.ui.cardsearch.CardSearchFragment
import com.obvolia.android.ui.chat.view.ChatActivity
import app.chat.viewstate.ChatNavigationData
import com.obvolia.android.ui.chatsearch.ChatSearchFragment
import com.obvolia.android.ui.groupspace.view.GroupSpaceActivity
import com.obvolia.android.ui.kanban.activity.KanbanActivity
import com.obvolia.android.ui.login.view.OrgCreateActivity
import app.ui.tabs.MainTab as MainFragmentTabs
import com.obvolia.android.ui.mentions.MentionsListFragment
import app.files.items.ListItem as FileItem
import com.obvolia.android.ui.profile.ProfileActivity
import app.cards6.CreatedByMeFragment
import evnetix.DraftFragment
import cards.favorite.ui.FavoriteFragment
import app.adapter.model.Identifiable
import app.cards.myplan.MyPlanFragment
import app.navigation2.SlideTransitionNavigator
import net.obvolia.android.R
import app.groups2.GroupSelectionFragment
import app.injection2.ProfileFragment2 as OrgUsersFragment
import app.inject.RepeatingFragment
import app.settings2.SettingsFragment
import adminview.SpaceAdminFragment

class AppNavigator(
    activity: FragmentActivity,
) : SlideTransitionNavigator(activity, R.id.container) {

    // Back on a list opened over the tabs (Saved, Drafts, Recurring, All files) returns to the tabs.
    override val finishGoesBack = true

    /**
     * Keys are compared as plain strings, so a null or misspelled key never matches a branch and
     * goes to the superclass. Most fragment screens ignore data; only card search, main pager and
     * my plan read it.
     */
    override fun createFragment(
        key: String?,
        data: Any?,
    ): Fragment? {
        return when (key) {
            AppScreenKey.ALL_CARDS_FRAGMENT -> AllCardsFragment.newInstance()
            AppScreenKey.ALL_FILES_FRAGMENT -> AttachmentFragment.newInstance()
            // The safe cast turns null, or data of any other type, into a null argument instead of
            // throwing.
            AppScreenKey.CARD_SEARCH_FRAGMENT -> CardSearchFragment.newInstance(data as? Identifiable)
            AppScreenKey.CARDS_CHATS_FRAGMENT -> VeltaVikFragment.newInstance()
            AppScreenKey.ADMIN_PANEL_FRAGMENT -> AdminPanelFragment.create()
            AppScreenKey.ADMIN_FRAGMENT -> SpaceAdminFragment()
            AppScreenKey.CHAT_SEARCH_FRAGMENT -> ChatSearchFragment.create()
            AppScreenKey.CREATED_BY_ME_CARDS_FRAGMENT -> CreatedByMeFragment.create()
            AppScreenKey.DRAFT_FRAGMENT -> DraftFragment.newInstance()
            AppScreenKey.FAVORITE_CARDS_FRAGMENT -> FavoriteFragment.newInstance()
            // This is a hard cast, so data that is null or not a MainTab throws here. The tab ends
            // up in the new fragment's arguments through MainPagerFragment.newInstance.
            AppScreenKey.MAIN_PAGER_FRAGMENT -> MainPagerFragment.newInstance(data as MainFragmentTabs)
            AppScreenKey.MENTIONS_LIST_FRAGMENT -> MentionsListFragment.create()
            // Expects a non-null Long. A boxed Int fails this cast, so a caller must pass 5L
            // rather than 5.
            AppScreenKey.MY_PLAN_FRAGMENT -> MyPlanFragment.newInstance(data as Long)
            AppScreenKey.ORG_GROUPS_FRAGMENT -> GroupSelectionFragment()
            AppScreenKey.ORG_USERS_FRAGMENT -> OrgUsersFragment()
            AppScreenKey.REPEATING_CARDS_FRAGMENT -> RepeatingFragment.newInstance()
            AppScreenKey.SETTINGS_FRAGMENT -> SettingsFragment()
            else -> super.createFragment(key, data)
        }
    }

    /**
     * Unmatched or null keys fall through to the superclass here too. Every branch that reads data
     * uses a hard cast, so data of the wrong type throws here rather than reaching the activity;
     * ORG_CREATE ignores data.
     */
    override fun createIntent(context: Context, key: String?, data: Any?): Intent? {
        return when (key) {
            AppScreenKey.CARD_ACTIVITY -> CardActivity.newIntentForCardState(context, data as CardState)
            AppScreenKey.CARD_CREATE_ACTIVITY -> CardCreateActivity.newIntent(context, data as CardCreateMeta)
            AppScreenKey.CHAT_ACTIVITY -> ChatActivity.createDataIntent(context, data as ChatNavigationData)
            AppScreenKey.GROUP_SPACE_ACTIVITY -> GroupSpaceActivity.createIntent(context, data as Long)
            // Only the List type is checked at runtime because the element type is erased, so a
            // list of other items is not caught by this cast.
            AppScreenKey.IMAGE_VIEWER_ACTIVITY -> ImageViewerActivity.createIntent(context, data as List<FileItem.AllFilesImageItem>)
            AppScreenKey.KANBAN_ACTIVITY -> KanbanActivity.createIntent(context, data as Long)
            AppScreenKey.ORG_CREATE_ACTIVITY -> OrgCreateActivity.createIntent(context)
            AppScreenKey.ORG_INVITE_LINK_ACTIVITY -> OrgInviteLinkActivity.createIntent(context, data as Boolean)
            // The nullable cast lets null through to ProfileActivity.newIntent, unlike the Long
            // casts for group space and kanban, which reject null.
            AppScreenKey.PROFILE_ACTIVITY -> ProfileActivity.newIntent(context, data as Long?)
            else -> super.createIntent(context, key, data)
        }
    }

    /**
     * Being private, these constants cannot be referenced from other files, so callers elsewhere
     * must pass the same string literals, each equal to its constant's name.
     */
    private object AppScreenKey {
        const val ALL_CARDS_FRAGMENT = "ALL_CARDS_FRAGMENT"
        const val ALL_FILES_FRAGMENT = "ALL_FILES_FRAGMENT"
        const val CARD_SEARCH_FRAGMENT = "CARD_SEARCH_FRAGMENT"
        const val CARDS_CHATS_FRAGMENT = "CARDS_CHATS_FRAGMENT"
        const val ADMIN_PANEL_FRAGMENT = "ADMIN_PANEL_FRAGMENT"
        const val ADMIN_FRAGMENT = "ADMIN_FRAGMENT"
        const val CHAT_SEARCH_FRAGMENT = "CHAT_SEARCH_FRAGMENT"
        const val CREATED_BY_ME_CARDS_FRAGMENT = "CREATED_BY_ME_CARDS_FRAGMENT"
        const val DRAFT_FRAGMENT = "DRAFT_FRAGMENT"
        const val FAVORITE_CARDS_FRAGMENT = "FAVORITE_CARDS_FRAGMENT"
        const val MAIN_PAGER_FRAGMENT = "MAIN_PAGER_FRAGMENT"
        const val MENTIONS_LIST_FRAGMENT = "MENTIONS_LIST_FRAGMENT"
        const val MY_PLAN_FRAGMENT = "MY_PLAN_FRAGMENT"
        const val ORG_GROUPS_FRAGMENT = "ORG_GROUPS_FRAGMENT"
        const val ORG_USERS_FRAGMENT = "ORG_USERS_FRAGMENT"
        const val REPEATING_CARDS_FRAGMENT = "REPEATING_CARDS_FRAGMENT"
        const val SETTINGS_FRAGMENT = "SETTINGS_FRAGMENT"

        const val CARD_ACTIVITY = "CARD_ACTIVITY"
        const val CARD_CREATE_ACTIVITY = "CARD_CREATE_ACTIVITY"
        const val CHAT_ACTIVITY = "CHAT_ACTIVITY"
        const val GROUP_SPACE_ACTIVITY = "GROUP_SPACE_ACTIVITY"
        const val IMAGE_VIEWER_ACTIVITY = "IMAGE_VIEWER_ACTIVITY"
        const val KANBAN_ACTIVITY = "KANBAN_ACTIVITY"
        const val ORG_CREATE_ACTIVITY = "ORG_CREATE_ACTIVITY"
        const val ORG_INVITE_LINK_ACTIVITY = "ORG_INVITE_LINK_ACTIVITY"
        const val PROFILE_ACTIVITY = "PROFILE_ACTIVITY"
    }

}
