/*
 * Hosts the group-creation flow in one container. createIntent packs two flags, onCreate turns
 * them into the first screen, and an anonymous SlideTransitionNavigator maps screen keys to
 * fragments or to activity intents. The navigator is attached to the injected NavigatorHolder only
 * while the activity is resumed. The Dagger group-create component is dropped on a fresh launch
 * and when the activity finishes, so it survives recreation but is not reused by a later launch.
 */
package com.obvolia.android.ui.group.create.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.emoji.model.BaseActivity
import app.util2.ActivityBindingHelper
import app.util2.ActivityViewBindingDelegate
import com.obvolia.android.dagger.ComponentManager
import com.obvolia.android.dagger.groupCreateComponent
import com.obvolia.android.ui.chat.view.ChatActivity
import app.chat.viewstate.ChatNavigationData
import com.obvolia.android.ui.newconversation.view.NewConversationFragment
import com.obvolia.android.ui.profile.ProfileActivity
import app.group2.GroupCreateFragment
import com.obvolia.android.ui.group.create.view.adapter.items.GroupTagType
import javax.inject.Inject
import moxy.MvpView
import app.navigation2.ScreenNavigator
import app.navigation2.SlideTransitionNavigator
import net.obvolia.android.R
import ru.terrakok.cicerone.NavigatorHolder

class GroupCreateActivity : BaseActivity(R.layout.activity_fragment), MvpView {

    companion object {

        fun createIntent(
            context: Context,
            isOnlyGroup: Boolean,
            isSelectTypeGroup: Boolean? = false
        ): Intent = Intent(context, GroupCreateActivity::class.java)
            .putExtra("is_only_group", isOnlyGroup)
            .putExtra("is_select_type_group", isSelectTypeGroup)
    }

    @Inject
    lateinit var navigatorHolder: NavigatorHolder

    private val binding by ActivityViewBindingDelegate.viewBinding(
        this,
        ActivityBindingHelper.emptyCallback(),
        ActivityBinder()
    )

    private val router: ScreenNavigator = object : SlideTransitionNavigator(this, R.id.container) {
        override fun createFragment(screenKey: String?, data: Any?) = when (screenKey) {
            "GROUP_CREATE_USERS_FRAGMENT" -> GroupCreateUsersFragment()
            "GROUP_CREATE_FRAGMENT" -> {
                // Data is a Boolean, or the structure picked on the structure screen (then false).
                val isWithSingleChat = data as? Boolean ?: false
                // With data true this yields newInstance(true, null); with a GroupTagType it
                // yields newInstance(false, thatType).
                GroupCreateFragment.newInstance(isWithSingleChat, data as? GroupTagType)
            }
            "CHAT_NEW_CONVERSATION" -> NewConversationFragment()
            "GROUP_CREATE_STRUCTURE_FRAGMENT" -> app.inject.fragment.GroupCreateFragment()
            else -> super.createFragment(screenKey, data)
        }

        // data must be a ChatNavigationData for CHAT_ACTIVITY and a Long for PROFILE_ACTIVITY,
        // otherwise the cast throws.
        override fun createIntent(context: Context, screenKey: String?, data: Any?) =
            when (screenKey) {
                "CHAT_ACTIVITY" -> ChatActivity.createDataIntent(
                    context,
                    data as ChatNavigationData
                )
                "PROFILE_ACTIVITY" -> ProfileActivity.newIntent(
                    context,
                    data as Long
                )
                else -> super.createIntent(context, screenKey, data)
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes before super.onCreate so navigatorHolder and the component are ready
        // before the superclass does any work.
        if (savedInstanceState == null) ComponentManager.instance().clearGroupCreateComponent()
        ComponentManager.instance().groupCreateComponent.inject(this)

        super.onCreate(savedInstanceState)

        // Only a fresh start navigates; after recreation the fragment manager restores the shown
        // screens itself.
        if (savedInstanceState == null) {
            val isOnlyGroup = intent.getBooleanExtra("is_only_group", false)
            val isSelectTypeGroup = intent.getBooleanExtra("is_select_type_group", false)

            // isOnlyGroup false opens CHAT_NEW_CONVERSATION; true with isSelectTypeGroup opens the
            // structure screen; true without it opens GROUP_CREATE_FRAGMENT with data true.
            val navigationScreen = if (isOnlyGroup) {
                if (isSelectTypeGroup) "GROUP_CREATE_STRUCTURE_FRAGMENT"
                else {
                    router.navigateTo("GROUP_CREATE_FRAGMENT", true)
                    // Returns so the shared navigateTo below does not push a second screen.
                    return
                }
            } else "CHAT_NEW_CONVERSATION"

            router.navigateTo(navigationScreen)
        }
    }

    override fun onDestroy() {
        // Checked so a destroy caused by a configuration change keeps the component for the
        // recreated instance.
        if (isFinishing) ComponentManager.instance().clearGroupCreateComponent()
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        navigatorHolder.removeNavigator()
    }

    override fun onResume() {
        super.onResume()
        navigatorHolder.setNavigator(router)
    }
}
