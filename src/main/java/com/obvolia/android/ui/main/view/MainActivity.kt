/*
 * Hosts the main screen. It injects its Moxy presenter and services, reads the launch extras to
 * open the pager on a tab or to chain into a chat or card, and renders the presenter's commands as
 * the event plank, dialogs, pickers and toasts. Dialog and picker callbacks go back to the
 * presenter, and some first dismiss their dialog by its fragment tag. The Cicerone navigator is
 * attached only between onResume and onPause. The companion builds the launch intents whose extras
 * onCreate reads back.
 */
package com.obvolia.android.ui.main.view

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.ComponentActivity
import androidx.annotation.StringRes
import androidx.fragment.app.DialogFragment
import app.emoji.model.BaseActivity
import trialui.DialogHost as MainCallbacks
import app.cards4.Card
import app.chat.viewstate.ChatNavigationData
import com.obvolia.android.dagger.ComponentManager
import com.obvolia.android.dagger.networkComponent
import app.ui.binding.ActivityMainBinding
import com.obvolia.android.models.server.ActiveSubscription
import com.obvolia.android.ui.main.presenter.MainActivityPresenter
import com.obvolia.android.ui.share.selectchat.view.SelectChatDialogFragment
import com.obvolia.android.ui.share.selectshare.SelectShareBottomSheetFragment
import com.obvolia.android.ui.trial.TrialFullScreenDialog
import com.obvolia.android.ui.userslimit.UserLimitScreenDialog
import limits.UsersLimitHost as DialogHost
import app.dialogs.DialogFactory
import app.extensions.KeyboardUtils
import app.extensions.TimeChecks as TimeUtils
import app.extensions.setClickListener
import app.extensions.showDialog
import app.extensions.showToastRes
import app.extensions.showToastText
import javax.inject.Inject
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import ru.terrakok.cicerone.NavigatorHolder
import app.navigation2.ScreenNavigator
import net.obvolia.android.R
import com.tbruyelle.rxpermissions2.RxPermissions
import app.ui.tabs.MainTab
import app.attachments2.isPlayStoreInstalled
import app.util2.ActivityBindingHelper
import app.util2.ActivityViewBindingDelegate
import background.ServiceProvider

/**
 * Through the import aliases, DialogHost here is limits.UsersLimitHost and MainCallbacks is
 * trialui.DialogHost. The chat picker and share sheet listeners come from their fragment classes.
 */
class MainActivity : BaseActivity(R.layout.activity_main),
    SelectChatDialogFragment.ChatSelectionListener,
    IMainActivityView, DialogHost, MainCallbacks, SelectShareBottomSheetFragment.OnNewCardListener {

    /**
     * Moxy obtains this field through getPresenterInstance, so the Dagger-injected instance is the
     * one bound to this view.
     */
    @Inject
    @InjectPresenter
    lateinit var presenter: MainActivityPresenter

    @Inject
    lateinit var navigatorHolder: NavigatorHolder

    /** The outbox service, started with the signed-in session so that offline cards and pending sends go out on reconnect. */
    @Inject
    lateinit var serviceProvider: ServiceProvider

    /**
     * The binding is built by ActivityMainBinding.bind on the activity's root view, and only the
     * event plank is used through it.
     */
    private val binding by ActivityViewBindingDelegate.create(
        this,
        ActivityBindingHelper.emptyCallback()
    ) { activity: ComponentActivity ->
        ActivityMainBinding.bind(ActivityBindingHelper.findRootView(activity))
    }
    /**
     * navigatorFactory delegates to this Lazy. A single RxPermissions is therefore built on its
     * first read in onCreate and reused by every later permission and intent request.
     */
    private val navigatorLazy: Lazy<RxPermissions> = lazy { RxPermissions(this) }
    /**
     * This is used directly for the start-up navigation in onCreate, and it is registered with
     * navigatorHolder only while the activity is resumed.
     */
    private val fragmentNavigator: ScreenNavigator = AppNavigator(this)

    /**
     * The users-limit dialog is found by the tag that showUsersLimitWarningDialog uses. The as?
     * cast yields null when no such fragment exists, so the dismiss is skipped and the presenter
     * is still told.
     */
    override fun onNegativeAction() {
        (getSupportFragmentManager().findFragmentByTag(
            UserLimitScreenDialog::class.simpleName
        ) as? UserLimitScreenDialog)?.dismiss()
        presenter.onUserLimitClosed()
    }

    override fun onCreateCard() {
        presenter.openCardCreateScreen()
    }

    /**
     * The dismissal works as in onNegativeAction, but afterwards the presenter re-checks admin
     * status, as the billing-plank clicks do.
     */
    override fun onPositiveAction() {
        (getSupportFragmentManager().findFragmentByTag(
            UserLimitScreenDialog::class.simpleName
        ) as? UserLimitScreenDialog)?.dismiss()
        presenter.observeAdminStatus()
    }

    override fun onOrgClick() {
        (getSupportFragmentManager().findFragmentByTag(
            TrialFullScreenDialog::class.simpleName) as? TrialFullScreenDialog)?.dismiss()
        presenter.showOrgsPicker()
    }

    /**
     * Closes whatever DialogFragment sits under the tag "trial", which showTrialPlank uses for
     * both trial dialogs. It does nothing when none is showing.
     */
    override fun hideTrialDialog() {
        (getSupportFragmentManager().findFragmentByTag("trial") as? DialogFragment)?.dismiss()
    }

    override fun onChatSelected(chatId: Long) {
        presenter.openChat(chatId)
    }

    override fun showToast(@StringRes resId: Int) {
        showToastRes(this, resId)
    }

    override fun showToast(message: String) {
        showToastText(this, message)
    }


    /**
     * -1 when the extra is absent. For example, createTabIntent sets no ORG_ID, so selectOrganization
     * receives -1.
     */
    private val objectId: Long
        get() = intent.getLongExtra("OBJECT_ID", -1L)


    /**
     * Among the companion builders, only createOrgIntent sets this extra.
     */
    private val orgId: Long
        get() = intent.getLongExtra("ORG_ID", -1L)

    private val navigatorFactory: RxPermissions by navigatorLazy

    /**
     * When this is null, onCreate opens only the pager on the tab. Only "CHAT_ACTIVITY" and
     * "CARD_ACTIVITY" are handled; any other non-null value leads to no start-up navigation.
     */
    private val screen: String?
        get() = intent.getStringExtra("SCREEN")

    /**
     * Set by createSubtaskIntent and -1 otherwise. The value is passed unchanged into
     * Card.OnlineCard.
     */
    private val subtaskId: Long
        get() = intent.getLongExtra("SUBTASK_ID", -1L)

    /**
     * onCreate uses this as a position in MainTab.values(), while the builders store
     * tab.data.index, so that index has to match the tab's enum position. The default 0 selects
     * the first MainTab.
     */
    private val tab: Int
        get() = intent.getIntExtra("TAB", 0)

    private fun openAppMarketPage() {
        try {
            val playStoreInstalled: Boolean = isPlayStoreInstalled(this)
            val marketPageUri =
                if (!playStoreInstalled) "https://play.google.com/store/apps/details?id=net.obvolia.android" else "market://details?id=net.obvolia.android"
            val marketIntent = Intent("android.intent.action.VIEW", Uri.parse(marketPageUri))
            startActivity(marketIntent)
        } catch (ignored: ActivityNotFoundException) {
            startActivity(
                Intent(
                    "android.intent.action.VIEW",
                    Uri.parse("https://play.google.com/store/apps/details?id=net.obvolia.android")
                )
            )
        }
    }

    /**
     * Both branches use the app-notification settings action. Android O and above read the package
     * from EXTRA_APP_PACKAGE, while older versions take it from the "app_package" and "app_uid"
     * extras.
     */
    private fun openNotificationsSettings() {
        val intent: Intent
        if (KeyboardUtils.isOreoOrAbove()) {
            intent = Intent()
            intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"

            // Android O and above
            intent.putExtra("android.provider.extra.APP_PACKAGE", packageName)
        } else {
            intent = Intent();
            intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"

            // before Android O
            intent.putExtra("app_package", packageName);
            intent.putExtra("app_uid", applicationInfo.uid);
        }
        startActivity(intent)
    }

    /**
     * Only admins get a click handler here, and it makes the presenter re-check admin status.
     * Non-admins just see the text.
     */
    private fun showBillingIssueTitle(@StringRes title: Int, isAdmin: Boolean) {
        binding.eventPlank.visibility = View.VISIBLE
        binding.eventPlank.setText(title)
        if (isAdmin) {
            binding.eventPlank.setClickListener { presenter.observeAdminStatus() }
        }
    }

    /**
     * Works the same as showBillingIssueTitle, but with the short users-limit title.
     */
    private fun showUserLimitBillingIssue(isAdmin: Boolean) {
        binding.eventPlank.visibility = View.VISIBLE
        binding.eventPlank.setText(R.string.billing_issue_user_limit_title_short)
        if (isAdmin) {
            binding.eventPlank.setClickListener {  presenter.observeAdminStatus() }
        }
    }

    @ProvidePresenter
    fun getPresenterInstance() = presenter


    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is set before super.onCreate so that it is already in place when views are
        // inflated.
        setTheme(R.style.AppTheme)

        // Injection has to come before the reads of presenter and serviceProvider below, because
        // reading a lateinit field before it is set throws.
        ComponentManager.instance().networkComponent.inject(this)

        super.onCreate(savedInstanceState)
        serviceProvider.start()

        // These two calls run on every create, recreation included, unlike the navigation below.
        presenter.requestNotificationPermission(navigatorFactory)
        presenter.selectOrganization(orgId)

        // Only on a fresh start; after recreation the restored fragments are kept rather than
        // navigated to again.
        if (savedInstanceState == null) {
            screen?.let { screen ->
                when (screen) {
                    "CHAT_ACTIVITY" -> {
                        // For example, TAB 0 with OBJECT_ID 42 opens the pager on
                        // MainTab.values()[0] and then the chat built from ChatNavigationData(42).
                        val mainTab = MainTab.values()[tab]
                        fragmentNavigator.navigateToChain(
                            "MAIN_PAGER_FRAGMENT", mainTab, screen,
                            ChatNavigationData(objectId)
                        )
                    }
                    "CARD_ACTIVITY" -> {
                        // Opens the pager on the tab, then an online card for objectId with
                        // subtaskId, which stays -1 unless createSubtaskIntent set it.
                        val mainTab = MainTab.values()[tab]
                        fragmentNavigator.navigateToChain(
                            "MAIN_PAGER_FRAGMENT", mainTab, screen, Card.OnlineCard(
                                objectId,
                                subtaskId = subtaskId
                            )
                        )
                    }
                }
            } ?: run {
                // Reached only when SCREEN is absent.
                fragmentNavigator.navigateTo(
                    "MAIN_PAGER_FRAGMENT", MainTab.values()[tab]
                )
            }
        }
        // Like the navigation above, only on a fresh start: a recreated Main would open the
        // share selection again.
        if (savedInstanceState == null) {
            // referrer can be null when the caller is unknown, in which case the presenter
            // receives a null authority.
            presenter.handleIncomingIntent(intent, navigatorFactory, referrer?.authority)
        }
    }

    /**
     * Unlike onCreate, this skips the tab and screen navigation and hands the new intent only to
     * the presenter. The activity's own intent is not replaced.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        presenter.handleIncomingIntent(intent, navigatorFactory, referrer?.authority)
    }

    override fun onPause() {
        super.onPause()
        // Cicerone's NavigatorHolder keeps commands that arrive while no navigator is set and
        // applies them once onResume sets it again.
        navigatorHolder.removeNavigator()
    }

    override fun onResume() {
        super.onResume()
        navigatorHolder.setNavigator(fragmentNavigator)
    }

    /**
     * Pops one entry per press and finishes only when the stack is empty. For example, with two
     * entries, the third press finishes the activity.
     */
    override fun onBackPressed() {
        if (supportFragmentManager.backStackEntryCount > 0) {
            supportFragmentManager.popBackStack()
        } else {
            finish()
        }
    }

    /**
     * Because the activity is the ChatSelectionListener, onChatSelected forwards the chosen id to
     * the presenter.
     */
    override fun showChatSelectionFragment() {
        SelectChatDialogFragment().show(
            supportFragmentManager,
            "javaClass"
        )
    }

    override fun showEventPlank(isVisible: Boolean) {
        binding.eventPlank.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    /**
     * The dialog's action opens the system notification settings for this app.
     */
    override fun showNotificationsWarningDialog() {
        showDialog(
            DialogFactory.customInfoDialog(
                R.string.notifications_disabled_title_android,
                R.string.notifications_disabled_message_android
            ) {
                openNotificationsSettings()
            },
            supportFragmentManager,
            null
        )
    }

    /**
     * Because the activity is the sheet's OnNewCardListener, onCreateCard forwards to the
     * presenter's card-create screen.
     */
    override fun showShareSelection() {
        SelectShareBottomSheetFragment().show(
            supportFragmentManager,
            "javaClass"
        )
    }

    /**
     * First it clears any old plank and "trial" dialog, then it picks one case from the trial
     * dates. It shows nothing when trial is null or when isBeforeNow holds for neither date.
     */
    override fun showTrialPlank(isAdmin: Boolean, subscription: ActiveSubscription) {
        val trial = subscription.trial

        showEventPlank(false)
        hideTrialDialog()

        trial?.let {
            // endsAt is checked before notifyAfter, so an admin whose endsAt passes the check gets
            // the billing plank plus the admin trial dialog, and never only the period-done plank.
            if (isAdmin && TimeUtils.isBeforeNow(it.endsAt)) {
                showBillingIssueTitle(R.string.billing_issue_trial_title, isAdmin)
                showDialog(DialogFactory.trialDialog { presenter.observeAdminStatus() }, supportFragmentManager, "trial")
            } else if (TimeUtils.isBeforeNow(it.endsAt)) {
                showDialog(DialogFactory.trialNotAdminDialog(), supportFragmentManager, "trial")
            } else if (TimeUtils.isBeforeNow(it.notifyAfter)) {
                showBillingIssueTitle(R.string.billing_issue_trial_period_is_done, isAdmin)
            } else Unit
        }
    }

    /**
     * RECOMMENDED gives a cancelable dialog and passes the same true flag as presentCounter.
     * REQUIRED passes false for both, which leaves the market-page action as the dialog's
     * callback.
     */
    override fun showUpdateWarningDialog(type: IMainActivityView.UpdateType) {
        val cancelable = type == IMainActivityView.UpdateType.RECOMMENDED
        val presentCounter = cancelable
        showDialog(
            DialogFactory.updateWarningDialog( { openAppMarketPage() },
                presentCounter,
                cancelable
            ),
            supportFragmentManager,
            null
        )
    }

    /**
     * The tag is UserLimitScreenDialog's simple name, which onNegativeAction and onPositiveAction
     * use to find and dismiss the dialog.
     */
    override fun showUsersLimitWarningDialog(isAdmin: Boolean, usersCount: Int, usersLimit: Int) {
        showUserLimitBillingIssue(isAdmin)
        showDialog(
            DialogFactory.userLimitDialog(isAdmin, usersCount, usersLimit),
            supportFragmentManager,
            UserLimitScreenDialog::class.simpleName
        )
    }

    companion object {

        /** The launcher shortcuts' entry: the main screen on the given tab. */
        fun newIntent(context: Context, tab: MainTab): Intent = createTabIntent(context, tab)

        /**
         * Every builder sets TAB. The others add ORG_ID, or SCREEN with OBJECT_ID and, for
         * subtasks, SUBTASK_ID. Extras that are left out read as -1 or null in the getters.
         */
        fun createTabIntent(context: Context, tab: MainTab): Intent =
            Intent(context, MainActivity::class.java)
                .apply {
                    putExtra("TAB", tab.data.index)
                }

        fun createOrgIntent(context: Context, tab: MainTab, orgId: Long): Intent =
            Intent(context, MainActivity::class.java)
                .apply {
                    putExtra("TAB", tab.data.index)
                    putExtra("ORG_ID", orgId)
                }

        fun createSubtaskIntent(context: Context, tab: MainTab, objectId: Long, subtaskId: Long): Intent =
            Intent(context, MainActivity::class.java)
                .apply {
                    putExtra("TAB", tab.data.index)
                    putExtra("SCREEN", "CARD_ACTIVITY")
                    putExtra("OBJECT_ID", objectId)
                    putExtra("SUBTASK_ID", subtaskId)
                }


        /**
         * For onCreate to open a screen, screen has to be "CHAT_ACTIVITY" or "CARD_ACTIVITY". A
         * card opened this way gets subtaskId -1.
         */
        fun createScreenIntent(context: Context, tab: MainTab, screen: String, objectId: Long): Intent =
            Intent(context, MainActivity::class.java)
                .apply {
                    putExtra("TAB", tab.data.index)
                    putExtra("SCREEN", screen)
                    putExtra("OBJECT_ID", objectId)
                }
    }
}
