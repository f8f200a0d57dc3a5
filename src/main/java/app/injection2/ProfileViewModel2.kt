/*
 * Builds the users screen state from the shared organization and the current organization's
 * profiles, and turns screen events into navigation and analytics calls. Each time either source
 * emits, the combined flow computes a new State and passes it to setState for as long as
 * viewModelScope lives.
 */
package app.injection2

import androidx.lifecycle.viewModelScope
import analytics.events.AnalyticsEvent3
import analytics.events.AnalyticsVisitor
import app.coroutines.toFlow
import app.mvi.BaseViewModel
import app.navigation2.AppRouter
import app.organization3.ProfileRepository
import com.obvolia.android.models.db.OrganizationStatus
import com.obvolia.android.models.domain.mapToUi
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

class ProfileViewModel2(
    private val interactor: ProfileRepository,
    private val router: AppRouter,
    private val analyticsManager: AnalyticsVisitor
) : BaseViewModel<State, ScreenEvent, Nothing>() {

    init {
        // combine emits only once both flows have produced a value, and after that on each change
        // of either, so until then the screen keeps the empty initial state. Active users exclude
        // bots: three active profiles with one bot give two items.
        val stateFlow = combine(
            toFlow(interactor.sharedProfiles),
            toFlow(interactor.observeCurrentOrgProfiles(true))
        ) { organization, profiles ->
            val activeUsers = profiles
                .filter { it.organizationStatus == OrganizationStatus.ACTIVE }
                .filter { !it.userModel.isBot }
                .map { it.mapToUi() }

            // Deleted members are listed only when creatorId equals interactor.maxAge; otherwise
            // the blocked list stays empty.
            val isManager = organization.creatorId == interactor.maxAge
            val blockedUsers = if (isManager) {
                profiles.filter { it.organizationStatus == OrganizationStatus.DELETED }.map { it.mapToUi() }
            } else {
                emptyList()
            }
            State(activeUsers = activeUsers, blockedUsers = blockedUsers)
        }

        viewModelScope.launch {
            stateFlow.collectLatest { state ->
                setState { state }
            }
        }
    }

    override fun handleEvent(event: ScreenEvent) {
        when (event) {
            is ScreenEvent.UserSelection -> openProfile(event.userId)
            ScreenEvent.InviteLinkClick -> openInviteLink()
            ScreenEvent.Back -> goBack()
        }
    }

    override fun createInitialState() = State.empty()

    private fun openInviteLink() {
        analyticsManager.visitSignup(AnalyticsEvent3.InviteLinkClickEvent())
        router.openActivity("ORG_INVITE_LINK_ACTIVITY", false)
    }

    private fun goBack() {
        router.closeScreen()
    }

    private fun openProfile(userId: Long) {
        router.openActivity("PROFILE_ACTIVITY", userId)
    }
}
