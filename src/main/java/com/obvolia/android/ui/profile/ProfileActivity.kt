/*
 * Hosts the profile screen and the screens opened from it in one fragment container, routing
 * navigation through Cicerone. newIntent stores the optional profile id and the from-direct flag.
 * onCreate reads them with the current organization id and opens the profile fragment on first
 * start only. The navigator is attached to the NavigatorHolder only between onResume and onPause.
 * It maps screen keys to fragments or activity intents and turns Finish into Back while a picker
 * screen is on top.
 */
package com.obvolia.android.ui.profile

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import app.emoji.model.BaseActivity
import by.kirich1409.viewbindingdelegate.internal.emptyVbCallback
import by.kirich1409.viewbindingdelegate.internal.findRootView
import by.kirich1409.viewbindingdelegate.viewBinding
import com.obvolia.android.app.App
import app.ui.binding.ActivityFragmentBinding
import com.obvolia.android.ui.chat.view.ChatActivity
import app.chat.viewstate.ChatNavigationData
import com.obvolia.android.ui.editprofile.view.DepartmentEditFragment
import com.obvolia.android.ui.editprofile.view.JobEditFragment
import com.obvolia.android.ui.editprofile.view.OrgProfileEditFragment
import com.obvolia.android.ui.editprofile.view.ProfileAdministrateFragment
import com.obvolia.android.ui.editprofile.view.ProfileEditFragment
import com.obvolia.android.ui.editprofile.view.SkillsEditFragment
import com.obvolia.android.ui.editprofile.view.SupervisorEditFragment
import com.obvolia.android.ui.groupspace.view.GroupSpaceActivity
import com.obvolia.android.ui.media.view.ChatMediaFragment
import commongroups.CommonGroupsFragment
import javax.inject.Inject
import app.navigation2.Finish
import app.navigation2.SlideTransitionNavigator
import net.obvolia.android.R
import ru.terrakok.cicerone.NavigatorHolder
import ru.terrakok.cicerone.commands.Back
import ru.terrakok.cicerone.commands.Command
import app.settings.OrganizationStore

class ProfileActivity : BaseActivity(R.layout.activity_fragment) {
    companion object {

        fun newIntent(context: Context, profileId: Long?, fromDirect: Boolean = false): Intent {
            val intent = Intent(context, ProfileActivity::class.java)
            // The id extra is left out for null, so getProfileId can tell "no id" apart from any
            // stored value.
            if(profileId != null){
                intent.putExtra("PROFILE_ID", profileId)
            }
            intent.putExtra("FROM_DIRECT", fromDirect)
            return intent
        }
    }

    // Binds the activity's root view to ActivityFragmentBinding
    private val binding by viewBinding(emptyVbCallback()) { activity: ComponentActivity ->
        ActivityFragmentBinding.bind(findRootView(activity))
    }

    @Inject
    lateinit var organizationStore: OrganizationStore

    @Inject
    lateinit var navigatorHolder: NavigatorHolder

    private fun isFromDirect(): Boolean{
        return intent.getBooleanExtra("FROM_DIRECT", false)
    }

    private fun getProfileId(): Long? {
        val intent = intent
        // hasExtra is checked first because getLongExtra returns the default 0 when the key is
        // absent, which would look like a real id.
        return if (intent.hasExtra("PROFILE_ID")) {
            intent.getLongExtra("PROFILE_ID", 0)
        } else {
            null
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection must run before organizationStore is read below; reading a lateinit field
        // earlier throws UninitializedPropertyAccessException.
        App.beagle.inject(this)
        super.onCreate(savedInstanceState)
        // On recreation the fragment manager restores the container's fragments, so navigating
        // again would stack a second profile fragment.
        if (savedInstanceState == null) {
            // The Triple's order (profile id, org id, from-direct) must match the casts in the
            // PROFILE_FRAGMENT branch of createFragment.
            navigator.navigateTo("PROFILE_FRAGMENT", Triple(getProfileId(), organizationStore.orgId, isFromDirect()))
        }
    }

    override fun onResume() {
        super.onResume()
        // Commands sent while no navigator is set are held by Cicerone and applied once one is set
        // here.
        navigatorHolder.setNavigator(navigator)
    }

    override fun onPause() {
        super.onPause()
        navigatorHolder.removeNavigator()
    }

    /**
     * Built at construction, before onCreate, so it already exists when onCreate navigates.
     */
    private val navigator = object : SlideTransitionNavigator(this, R.id.container) {
        override fun createFragment(screenKey: String?, data: Any?): Fragment? {
            return when (screenKey) {
                "PROFILE_EDIT_FRAGMENT" -> ProfileEditFragment()
                "PROFILE_ORG_EDIT_FRAGMENT" -> OrgProfileEditFragment.newInstance(data as Long)
                "PROFILE_EDIT_FRAGMENT_JOB" -> JobEditFragment.newInstance(data as Long?)
                "PROFILE_FRAGMENT_COMMON_GROUPS" -> {
                    // The first element is a nullable id and the second must be a non-null Long; a
                    // mismatched payload throws ClassCastException.
                    val pair = data as Pair<*, *>
                    CommonGroupsFragment.newInstance(pair.first as Long?, pair.second as Long)
                }
                "PROFILE_EDIT_FRAGMENT_DEPARTMENT" -> DepartmentEditFragment.newInstance(data as Long?)
                "PROFILE_EDIT_FRAGMENT_SUPERVISOR" -> SupervisorEditFragment.newInstance(data as Long?)
                "PROFILE_EDIT_FRAGMENT_SKILLS" -> SkillsEditFragment()
                "GROUP_MEDIA_FRAGMENT" -> ChatMediaFragment.newInstance(data as Long)
                "PROFILE_ADMINISTRATE_FRAGMENT" -> ProfileAdministrateFragment.newInstance(data as Long)
                "PROFILE_FRAGMENT" ->{
                    val triple = data as Triple<*, *, *>
                    // The second element is organizationStore.orgId, and the cast to Long fails if
                    // it was null.
                    ProfileFragment.createInstance(triple.first as Long?, triple.second as Long, triple.third as Boolean)
                }
                else ->  super.createFragment(screenKey, data)
            }
        }

        override fun createIntent(context: Context, screenKey: String?, data: Any?): Intent? {
            return when(screenKey)
            {
                "CHAT_ACTIVITY" -> ChatActivity.createDataIntent(context, data as ChatNavigationData)
                "GROUP_SPACE_ACTIVITY" -> GroupSpaceActivity.createIntent(context, data as Long)
                else -> super.createIntent(context, screenKey, data)
            }

        }

        // The job, department, supervisor and skills screens are opened over the editor in this
        // activity: their goBack (Finish) returns to that editor, which shows and saves the choice.
        override fun applyCommand(command: Command?) {
            // The fragment in the container is the screen currently shown, checked before the
            // command is applied.
            val shown = supportFragmentManager.findFragmentById(R.id.container)
            val picker = shown is JobEditFragment || shown is DepartmentEditFragment || shown is SupervisorEditFragment ||
                shown is SkillsEditFragment
            // For example, Finish from SkillsEditFragment becomes Back, so only that screen is
            // popped. Finish from any other screen, and every other command, passes through
            // unchanged.
            super.applyCommand(if (command is Finish && picker) Back() else command)
        }
    }
}
