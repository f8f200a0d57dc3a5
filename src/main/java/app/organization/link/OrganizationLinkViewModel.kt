/*
 * Drives the organization link screen by showing the organization's title, avatar and invite link,
 * and handling share, copy and back clicks. The init block turns the repository's shared Rx
 * observable into a flow. For each OrgInfo it receives, it stores the title and link in fields and
 * replaces the state. Copy and share read the last stored link, so before the first emission they
 * use an empty string. When the view model is cleared, onCleared releases its dagger component
 * before calling the base class.
 */
package app.organization.link

import analytics.events.AnalyticsEvent3
import analytics.events.AnalyticsVisitor
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.rx2.asFlow
import app.ui.tabs.OrgInfo
import io.reactivex.Observable
import app.extensions.buildInviteUrl
import app.mvi.BaseViewModel
import app.navigation2.AppRouter
import app.organization3.ProfileRepository
import app.prefs.PreferenceStore
import com.obvolia.android.dagger.ComponentManager
import kotlinx.coroutines.launch
import net.obvolia.android.R

class OrganizationLinkViewModel(
    private val clipboardProvider: PreferenceStore,
    private val organizationInteractor: ProfileRepository,
    private val router: AppRouter,
    private val analyticsManager: AnalyticsVisitor,
) : BaseViewModel<State, ViewEvent, ScreenEffect>() {

    private var title = ""
    private var link = ""

    /**
     * Chooses what back does: when true, close calls goBack; when false (the default), it calls
     * exit on the router.
     */
    var closeRequested = false

    init {
        val sharedProfiles = (organizationInteractor.sharedProfiles as Observable<OrgInfo>).asFlow()
        viewModelScope.launch {
            sharedProfiles
                .collect { orgInfo ->

                    title = orgInfo.title
                    link = orgInfo.id.buildInviteUrl()

                    reduceState {
                        State(
                            id = orgInfo.id,
                            avatarLink = orgInfo.avatar?.cropped,
                            title = title,
                            link = link,
                        )
                    }
                }
        }
    }

    private fun copyLink() {

        analyticsManager.visitSignup(AnalyticsEvent3.CopyLinkClicked())

        // Writes the current link through the PreferenceStore held as clipboardProvider, then
        // emits a snackbar effect that shows the link-copied message.
        clipboardProvider.write(link)
        sendAction {
            ScreenEffect.ShowSnackbar(R.string.link_copied_warning_plank_message)
        }
    }

    private fun close() {
        if (closeRequested) router.goBack()
        else router.exit()
    }

    private fun shareLink() {

        analyticsManager.visitSignup(AnalyticsEvent3.ShareLinkClicked())

        // The share effect always gets an empty title, even though this class stores the
        // organization title.
        sendAction { ScreenEffect.ShowShareLinkScreen(link, "") }
    }

    override fun createInitialState() = State.createDefault()

    override fun handleEvent(event: ViewEvent) {
        when (event) {

            is ViewEvent.ShareClick -> shareLink()
            is ViewEvent.CopyClick -> copyLink()
            is ViewEvent.BackClick -> close()
        }
    }

    override fun onCleared() {
        // Releases the organization link component before the base class cleanup runs.
        ComponentManager.instance().releaseOrgLinkComponent()
        super.onCleared()
    }
}
