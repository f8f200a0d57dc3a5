/*
 * Turns Cicerone commands into screen changes for one activity. Screen keys map to activity
 * Intents, while fragment creation returns nothing. applyCommand intercepts the custom Finish,
 * CloseActivity, UrlIntent and EmailIntent commands and passes every other command to
 * SupportAppNavigator. setLaunchScreen, navigateTo and goto reset the stack with BackTo(null)
 * followed by Replace, and navigateToChain also pushes a second screen with Forward. Subclasses
 * supply the container and can change finishGoesBack.
 */
package app.navigation2

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.webkit.URLUtil
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.cards4.Card
import com.obvolia.android.refactoring.feature.myorg.ui.OrgInviteLinkActivity
import com.obvolia.android.ui.card.create.CardCreateActivity
import com.obvolia.android.ui.card.detail.CardActivity
import com.obvolia.android.ui.chat.view.ChatActivity
import app.chat.viewstate.ChatNavigationData
import com.obvolia.android.ui.group.create.view.GroupCreateActivity
import com.obvolia.android.ui.groupspace.view.GroupSpaceActivity
import com.obvolia.android.ui.kanban.activity.KanbanActivity
import com.obvolia.android.ui.login.view.LoginActivity
import com.obvolia.android.ui.login.view.NewOrgActivity
import app.ui.tabs.MainTab as MainFragmentTabs
import com.obvolia.android.ui.main.view.MainActivity
import com.obvolia.android.ui.profile.ProfileActivity
import com.obvolia.android.ui.web.WebActivity
import com.obvolia.android.ui.welcome.WelcomeActivity
import ru.terrakok.cicerone.commands.Back
import ru.terrakok.cicerone.commands.BackTo
import ru.terrakok.cicerone.commands.Command
import ru.terrakok.cicerone.commands.Forward
import ru.terrakok.cicerone.commands.Replace
import app.logging.Logger
import ru.terrakok.cicerone.android.SupportAppNavigator
import net.obvolia.android.R

/**
 * Abstract, so each activity uses its own subclass; the activity is kept to finish it, launch
 * custom tabs and the email chooser, and read its fragment back stack.
 */
@Suppress("FunctionName")
abstract class ScreenNavigator(
    private val activity: FragmentActivity,
    containerId: Int
) : SupportAppNavigator(
    activity,
    containerId
) {

    /**
     * Returns null for every key, so this class itself builds no fragment for any screen.
     */
    override fun createFragment(screenKey: String?, data: Any?): Fragment? {
        return null
    }

    /**
     * Keys that return directly give intents without extra flags. The four keys that assign intent
     * (NEW_ORG, WELCOME, MAIN, LOGIN) fall through to the flags below. Any other key yields null.
     */
    override fun createIntent(context: Context, screenKey: String?, data: Any?): Intent? {
        var intent: Intent? = null

        // data must match the type each key casts to, or the cast throws ClassCastException. The
        // nullable casts for NEW_ORG and PROFILE accept null, and GROUP_CREATE falls back to false
        // for null or a non-Boolean.
        when (screenKey) {
            "WEB_ACTIVITY" -> {
                return WebActivity.createIntent(
                    context,
                    data as String
                )
            }
            "GROUP_OR_CHAT_CREATE_ACTIVITY" -> {
                return GroupCreateActivity.createIntent(context, false)
            }
            "CARD_CREATE_ACTIVITY" -> {
                return CardCreateActivity.newIntent(context)
            }
            "GROUP_SPACE_ACTIVITY" -> {
                return GroupSpaceActivity.createIntent(
                    context,
                    data as Long
                )
            }
            "CARD_ACTIVITY" -> {
                val card: Card

                // Data is either a ready card or a pair of card id and flag
                if (data is Card) {
                    card = data
                } else {
                    // Example: Pair(42L, true) builds OnlineCard(42, 0, false, false, true, 0); a
                    // Pair holding other types throws on the casts.
                    val pair = data as Pair<*, *>

                    card = Card.OnlineCard(
                        pair.first as Long,
                        0,
                        false,
                        false,
                        pair.second as Boolean,
                        0
                    )
                }

                return CardActivity.newIntentForCardState(context, card)
            }
            "NEW_ORG_ACTIVITY" -> {
                intent = NewOrgActivity.createIntent(context, data as String?)
            }
            "GROUP_CREATE_ACTIVITY" -> {
                return GroupCreateActivity.createIntent(
                    context,
                    true,
                    data as? Boolean ?: false
                )
            }
            "ORG_INVITE_LINK_ACTIVITY" -> {
                return OrgInviteLinkActivity.createIntent(context, data as Boolean)
            }
            "WELCOME_ACTIVITY" -> {
                intent = Intent(context, WelcomeActivity::class.java)
            }
            "PROFILE_ACTIVITY" -> {
                return ProfileActivity.newIntent(context, data as Long?)
            }
            "CHAT_ACTIVITY" -> {
                return ChatActivity.createDataIntent(context, data as ChatNavigationData)
            }
            "KANBAN_ACTIVITY" -> {
                return KanbanActivity.createIntent(context, data as Long)
            }
            "MAIN_ACTIVITY" -> {
                intent = MainActivity.createTabIntent(context, data as MainFragmentTabs)
            }
            "LOGIN_ACTIVITY" -> {
                intent = Intent(context, LoginActivity::class.java)
            }
        }

        // NEW_TASK together with CLEAR_TASK clears the existing task, so the new activity becomes
        // its only one; the safe call skips this when no key matched.
        intent?.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK

        return intent
    }

    /**
     * BackTo(null) runs first to empty the fragment back stack, so Replace then acts on the bottom
     * screen. Both are applied on this navigator directly rather than through a router.
     */
    fun setLaunchScreen(screenKey: String, data: Any? = null) {
        applyCommands(
            arrayOf(
                BackTo(null),
                Replace(screenKey, data)
            )
        )
    }

    /**
     * Opens screenKey as the first screen of this navigator's activity, in place of any other
     * (as setLaunchScreen), so back from it leaves the activity.
     */
    fun navigateTo(screenKey: String, data: Any? = null) = setLaunchScreen(screenKey, data)

    /**
     * Same commands as navigateTo under another name.
     */
    fun goto(screenKey: String, data: Any? = null) = setLaunchScreen(screenKey, data)

    /**
     * After the reset, Forward pushes screenKey2 over screenKey1, so back from the second screen
     * returns to the first.
     */
    fun navigateToChain(screenKey1: String, data1: Any?, screenKey2: String, data2: Any?) {
        applyCommands(
            arrayOf(
                BackTo(null),
                Replace(screenKey1, data1),
                Forward(screenKey2, data2)
            )
        )
    }

    /**
     * Whether Finish (AppRouter.goBack, as a back arrow or Save sends it) on a screen pushed over
     * another returns to that screen; on the activity's first screen it closes the activity still.
     */
    protected open val finishGoesBack = false

    /**
     * Checks run in order. Example: with finishGoesBack true and backStackEntryCount 2, Finish
     * becomes a plain Back; with count 0 it finishes the activity. CloseActivity always finishes.
     * UrlIntent and EmailIntent start external apps, and every other command goes to
     * SupportAppNavigator.
     */
    override fun applyCommand(command: Command?) {
        val goesBack = command is Finish && finishGoesBack && activity.supportFragmentManager.backStackEntryCount > 0
        if (goesBack) return super.applyCommand(Back())
        if (command is CloseActivity) return closeActivity()
        if (command is Finish) {
            closeActivity()
        } else if (command is UrlIntent) {
            openUrl(command.url)
        } else if (command is EmailIntent) {
            sendEmail(
                command.email,
                command.subject,
                command.body
            )
        } else {
            super.applyCommand(command)
        }
    }

    private fun openUrl(url: String) {
        // URLUtil.guessUrl adds a scheme to input without one, so Uri.parse receives a full URL
        // for the custom tab.
        val completeUrl = URLUtil.guessUrl(url)

        CustomTabsIntent.Builder()
            .setToolbarColor(ContextCompat.getColor(activity, R.color.colorPrimaryVariant))
            .setStartAnimations(activity, R.anim.enter_from_right, R.anim.exit_to_left)
            .setExitAnimations(activity, R.anim.enter_from_left, R.anim.exit_to_right)
            .build()
            .launchUrl(
                activity,
                Uri.parse(completeUrl)
            )
    }

    private fun sendEmail(email: String, subject: String, body: String) {
        // Subject and body are URI-encoded so spaces, & or ? inside them can't break the query,
        // while the address is appended as given; for example, subject Hi there becomes
        // subject=Hi%20there.
        val emailQuerySb = StringBuilder().apply {
            append("mailto:")
            append(email)
            append("?subject=")
            append(Uri.encode(subject))
            append("&body=")
            append(Uri.encode(body))
        }
        val intent = Intent(Intent.ACTION_SENDTO).apply {
            data = Uri.parse(emailQuerySb.toString())
        }

        // If starting the chooser throws ActivityNotFoundException, it is only logged and nothing
        // is shown to the user.
        try {
            activity.startActivity(Intent.createChooser(intent, subject))
        } catch (e: ActivityNotFoundException) {
            Logger.log("No email applications available")
        }
    }

    /**
     * Finish, CloseActivity and the non-back Finish case all end up here.
     */
    private fun closeActivity() {
        activity.finish()
    }
}
