/*
 * Turns taps on the My Space screen into navigation, bottom sheets or external links, and keeps
 * the screen state in step with five reactive sources. Construction starts observeState, which
 * merges the current profile, the shared profiles, chat updates, the profile count and the active
 * profiles into one MySpaceState pushed through setState. handleEvent casts each event to
 * MySpaceTab and dispatches it in handleMySpaceEvent. Only EditOrg reads data first, taking one
 * value from the shared profiles before it decides whether to open the editor sheet.
 */
package app.injection

import android.content.Context
import androidx.lifecycle.viewModelScope
import app.attachments2.LinkFormatter
import kotlinx.coroutines.rx2.asFlow
import app.mvi.BaseViewModel
import app.mvi.ViewEvent
import app.model.myspace.MySpaceOrganizationLite
import app.model.myspace.MySpaceProfileLite
import app.navigation2.AppRouter
import app.navigation2.ModalSheetController
import app.organization2.ChatRepository
import app.organization3.ProfileRepository
import app.resources.ResourceManager
import chat.ProfileInteractor
import com.obvolia.android.models.db.OrganizationStatus
import com.obvolia.android.ui.my.orgedit.EditOrgDialogFragment
import com.obvolia.android.ui.my.orgspicker.OrgsPickerDialogFragment
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import net.obvolia.android.R

/**
 * Presenter of the My Space screen.
 */
class MySpacePresenter(
    private val context: Context,
    private val router: AppRouter,
    private val bottomSheetRouter: ModalSheetController,
    private val interactor: ProfileInteractor,
    private val organizationInteractor: ProfileRepository,
    private val adminInteractor: ChatRepository,
    private val resourceManager: ResourceManager,
) : BaseViewModel<MySpaceState, ViewEvent, Nothing>() {

    /**
     * Observation starts as soon as the presenter is built and runs in viewModelScope, so it stops
     * when that scope is cancelled.
     */
    init {
        observeState()
    }

    /**
     * This default stays on screen until all five sources in observeState have emitted once,
     * because combine produces nothing before that.
     */
    override fun createInitialState(): MySpaceState = MySpaceState.createDefault()

    override fun handleEvent(event: ViewEvent) {
        // Every event must be a MySpaceTab. Any other ViewEvent makes the cast throw
        // ClassCastException.
        handleMySpaceEvent(event as MySpaceTab)
    }

    fun handleMySpaceEvent(event: MySpaceTab) {
        // MySpaceTab variants not listed here fall to the else branch and do nothing.
        when (event) {
            is MySpaceTab.OpenProfile -> router.navigateTo("PROFILE_ACTIVITY")
            is MySpaceTab.OpenOrgsPicker -> {
                bottomSheetRouter.showSheet(OrgsPickerDialogFragment.newInstance())
            }
            is MySpaceTab.EditOrg -> openEditOrg()
            is MySpaceTab.OpenOrgUsers -> router.navigateTo("ORG_USERS_FRAGMENT")
            is MySpaceTab.OpenWeltaLia -> router.navigateTo("ORG_GROUPS_FRAGMENT")
            is MySpaceTab.OpenAdmin -> router.navigateTo("ADMIN_FRAGMENT")
            is MySpaceTab.OpenAdminPanel -> router.navigateTo("ADMIN_PANEL_FRAGMENT")
            is MySpaceTab.OpenSettings -> router.navigateTo("SETTINGS_FRAGMENT")
            is MySpaceTab.OpenHelpAndFeedback -> router.openUrl(resourceManager.getString(R.string.my_space_help_and_feedback_url))
            is MySpaceTab.WriteUs -> router.openUrl(resourceManager.getString(R.string.my_space_write_us_url))
            is MySpaceTab.OpenLearning -> LinkFormatter.openLink(
                context,
                resourceManager.getString(R.string.my_space_button_learning_link)
            )
            is MySpaceTab.OpenAllFiles -> router.navigateTo("ALL_FILES_FRAGMENT")
            is MySpaceTab.Back -> goBack()
            else -> Unit
        }
    }

    private fun goBack() {
        router.goBack()
    }

    // Opens the organization editor only when the current user created the selected organization
    private fun openEditOrg() {
        val selectedOrg = organizationInteractor.sharedProfiles.asFlow()
        // The Rx source is subscribed only when firstOrNull collects inside the coroutine, and it
        // is cancelled after one value. If the source completes without a value, the result is
        // null and the check counts as false.
        viewModelScope.launch {
            // Only the currently selected organization is checked; later selections are ignored.
            val isAdmin = selectedOrg
                .firstOrNull()?.let { it.creatorId == organizationInteractor.currentUserId } == true
            if (isAdmin)
                bottomSheetRouter.showSheet(EditOrgDialogFragment.create())
        }
    }

    private fun observeState() {
        // The profile id is read once here, so a later change to currentProfile does not change
        // which profile is observed.
        val mAuthProfile = interactor.observeProfile(interactor.currentProfile.id).asFlow()
        val mSelectedOrg = organizationInteractor.sharedProfiles.asFlow()
        val mAdminChatUpdates = adminInteractor.chatUpdates.asFlow()
        val mProfileCount = organizationInteractor.profileCount.asFlow()
        val mActiveProfiles = organizationInteractor.activeProfiles.asFlow()

        // combine waits for a first value from each source. After that, it rebuilds the whole
        // state whenever any source emits, using the latest values of the others. From the chat
        // update entries, usersCount keeps ACTIVE non-bots and pendingCount keeps MODERATION. For
        // example, 3 active people, 1 active bot and 2 entries in moderation give 3 and 2.
        val state =
            combine(
                mAuthProfile,
                mSelectedOrg,
                mAdminChatUpdates,
                mProfileCount,
                mActiveProfiles
            ) { profile, org, users, needBadge, groupCount ->
                MySpaceState(
                    isOwner = org.creatorId == interactor.currentUserId,
                    mySpaceOrganization = MySpaceOrganizationLite(
                        id = org.id,
                        name = org.title,
                        avatarUrl = org.avatar?.cropped,
                        needBadge = needBadge
                    ),
                    mySpaceProfile = MySpaceProfileLite(
                        id = profile.userModel.id,
                        name = profile.userModel.fullName,
                        avatarUrl = profile.userModel.avatar?.cropped
                    ),
                    usersCount = users.count { it.status == OrganizationStatus.ACTIVE && !it.isBot },
                    groupsCount = groupCount.toInt(),
                    pendingCount = users.count { it.status == OrganizationStatus.MODERATION }
                )
            }

        viewModelScope.launch {
            // Each combined value replaces the whole state rather than merging with the previous
            // one.
            state.collect { newState ->
                setState { newState }
            }
        }
    }

}
