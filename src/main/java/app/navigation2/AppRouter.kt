package app.navigation2

import actions.ActionStream
import actions.ViewActions
import app.ui.tabs.MainTab as MainFragmentTabs
import ru.terrakok.cicerone.Router as NavigationRouter

/**
 * Screen keys here must match the branches in ScreenNavigator.createIntent; an unmatched key
 * yields no intent.
 */
class AppRouter : NavigationRouter() {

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

    val events: ActionStream<Any> = ViewActions.create()

    /**
     * Finish closes the whole current activity instead of popping a screen.
     */
    fun goBack() {
        executeCommands(Finish())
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
}
