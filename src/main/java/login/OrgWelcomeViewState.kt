package login

import com.obvolia.android.ui.login.view.noorg.IOrgWelcomeView
import moxy.viewstate.MvpViewState

/**
 * IOrgWelcomeView declares no commands, so this state has none to keep.
 */
class OrgWelcomeViewState : MvpViewState<IOrgWelcomeView>(), IOrgWelcomeView
