package app.navigation2

import com.jakewharton.rxrelay2.Relay
import com.jakewharton.rxrelay2.PublishRelay
import app.ui.tabs.MainTab as MainFragmentTabs
import ru.terrakok.cicerone.Router
import ru.terrakok.cicerone.commands.BackTo
import ru.terrakok.cicerone.commands.Replace

/**
 * Screen keys here must match the branches in ScreenNavigator.createIntent; an unmatched key
 * yields no intent.
 */
class AppRouter : Router() {

    fun openNewOrg(data: String? = null) {
        navigateTo("NEW_ORG_ACTIVITY", data)
    }

    /**
     * The no-organisation screen (NewOrgActivity) with no invite link.
     */
    fun openOrganization() = openNewOrg()

    fun openWelcome() {
        navigateTo("WELCOME_ACTIVITY")
    }

    fun openUrl(url: String) {
        executeCommands(UrlIntent(url))
    }

    fun openLogin() {
        navigateTo("LOGIN_ACTIVITY")
    }

    val events: Relay<Any> = PublishRelay.create()

    /**
     * Finish closes the activity, or pops a pushed screen where the navigator sets finishGoesBack.
     */
    fun goBack() {
        executeCommands(Finish())
    }

    /**
     * Closes the activity from any of its screens, as leaving a group closes the group space.
     */
    fun closeActivity() {
        executeCommands(CloseActivity())
    }

    /**
     * Subject and body default to empty strings, which encode to empty query values.
     */
    fun sendEmail(email: String = "support@company.example", subject: String = "", body: String = "") {
        executeCommands(EmailIntent(email, subject, body))
    }

    fun openMain(tab: MainFragmentTabs = MainFragmentTabs.CHATS) {
        navigateTo("MAIN_ACTIVITY", tab)
    }

    fun openWebPage(url: String) {
        navigateTo("WEB_ACTIVITY", url)
    }

    /*
     * The presenters name the same router calls in several ways. Each is one of Cicerone's
     * commands: forward to a screen, make a screen the new root, or go back.
     */
    fun openScreen(screenKey: String, data: Any? = null) = navigateTo(screenKey, data)

    fun showScreen(screenKey: String, payload: Any? = null) = navigateTo(screenKey, payload)

    fun navigate(screenKey: String, data: Any? = null) = navigateTo(screenKey, data)

    fun openActivity(screenKey: String, data: Any? = null) = navigateTo(screenKey, data)

    fun startActivity(screenKey: String, data: Any? = null) = navigateTo(screenKey, data)

    fun openProfile(screenKey: String, data: Any? = null) = navigateTo(screenKey, data)

    fun openSelection(screenKey: String, data: Any? = null) = navigateTo(screenKey, data)

    fun openScreenWithData(screenKey: String, data: Any?) = navigateTo(screenKey, data)

    fun navigateWithArgument(screenKey: String, data: Any?) = navigateTo(screenKey, data)

    fun navigateToWithData(screenKey: String, data: Any?) = navigateTo(screenKey, data)

    fun navigateToScreen(screenKey: String, data: Any?) = navigateTo(screenKey, data)

    fun createFragment(screenKey: String, data: Any?) = navigateTo(screenKey, data)

    /**
     * Clears the stack and shows the screen as its only one (Cicerone's newRootScreen).
     */
    fun openFragment(screenKey: String, data: Any? = null) {
        executeCommands(BackTo(null), Replace(screenKey, data))
    }

    fun openLink(url: String) = openUrl(url)

    fun back() = exit()

    fun navigateBack() = exit()

    fun closeScreen() = exit()

    fun close() = exit()

    fun closeFragment(screenKey: String) = exit()

    /**
     * Back from the main pager's menu listener: leaves the main screen like the system back.
     */
    fun openMenu() = exit()

    fun finish() = goBack()

    /**
     * Drops the result listener of the request code; no screen registers one, so nothing waits.
     */
    fun cancelRequest(requestCode: Int) = Unit
}
