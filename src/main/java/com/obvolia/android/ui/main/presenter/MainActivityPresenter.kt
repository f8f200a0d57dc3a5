/*
 * Coordinates the main screen. It turns incoming share intents into a pending share, which later
 * goes to a chat or to the card-create screen. It watches subscription, member-count and version
 * streams to choose which warning dialogs or planks the view shows, and it builds the payment page
 * link. onFirstViewAttach resets the per-launch store and subscribes to the store streams once,
 * while attachView subscribes to the subscription and version streams again on every attach. A
 * subscription update flows through handleSubscriptionUpdate, checkUserLimit and checkTrialPlank,
 * and each step opens a new subscription for the next value it needs. Stream results that reach
 * viewState are first moved to the Android main thread.
 */
package com.obvolia.android.ui.main.presenter

import io.reactivex.rxkotlin.subscribeBy

import android.Manifest
import android.content.Context
import android.content.Intent
import android.net.Uri

import androidx.core.app.NotificationManagerCompat

import com.obvolia.android.models.server.ActiveSubscription
import com.obvolia.android.models.server.PaymentTokenModel
import com.obvolia.android.ui.common.presenter.RxPresenter
import com.obvolia.android.ui.main.view.IMainActivityView
import com.obvolia.android.ui.my.orgspicker.OrgsPickerDialogFragment

import app.chat.viewstate.ChatNavigationData
import app.chat.viewstate.ChatShareData

import com.tbruyelle.rxpermissions2.RxPermissions

import com.obvolia.android.dagger.app.CreatedByMeSections

import app.settings.AppSettings
import app.settings.OrganizationStore

import app.organization2.ChatRepository

import app.organization3.ProfileRepository

import app.extensions.TimeChecks as TimeUtils
import app.extensions.showToastIfAttached

import app.emoji.model.ErrorMessageHandler

import app.navigation2.AppRouter
import app.navigation2.ModalSheetController

import app.cards3.CardCreateMeta

import app.beagle.BeagleDebugController

import moxy.InjectViewState

import com.obvolia.android.models.server.PaymentPlansResponse

import io.reactivex.Single

import java.lang.ref.WeakReference
import java.util.Locale

import app.resources.ResourceManager

import net.obvolia.android.R

@InjectViewState
class MainActivityPresenter(
    private val context: Context,
    private val adminInteractor: ChatRepository,
    private val router: AppRouter,
    private val bottomSheetRouter: ModalSheetController,
    private val perLaunchStore: CreatedByMeSections,
    private val organizationStore: OrganizationStore,
    private val appSettingsStore: AppSettings,
    private val notificationManager: NotificationManagerCompat,
    private val orgInteractor: ProfileRepository,
    private val errorHandler: ErrorMessageHandler,
    private val resourceManager: ResourceManager,
    private val beagle: BeagleDebugController
) : RxPresenter<IMainActivityView>() {

    /**
     * Each new share replaces the previous one. openChat resets it to null once it has been
     * passed on; until then it also rides along on openCardCreateScreen calls.
     */
    private var pendingShare: ChatShareData? = null

    /**
     * Only reads the system switch; it does not ask for permission. When notifications are off,
     * the view is asked to show a warning dialog.
     */
    private fun checkNotificationsEnabled() {
        if (notificationManager.areNotificationsEnabled()) {
            timber.log.Timber.d("OK: System notifications enabled")
        } else {
            timber.log.Timber.e("ERROR: System notifications disabled")
            viewState.showNotificationsWarningDialog()
        }
    }

    /**
     * Stores the URIs with no message. An empty list is still stored and still opens the share
     * selection.
     */
    private fun prepareUriShare(uri: List<Uri>, appSource: String?) {
        pendingShare = ChatShareData(
            uris = uri,
            appSource = appSource
        )
        viewState.showShareSelection()
    }

    /**
     * Held in a field so that the WeakReference built in handleOperationFail stays reachable for
     * as long as the presenter lives.
     */
    private val showToastCallback: (String) -> Unit = { viewState.showToast(it) }

    private fun handleOperationFail(e: Throwable) {
        errorHandler.handleError(e, WeakReference(showToastCallback))
    }

    /**
     * The result of getOrgs is not used. Only failures are logged.
     */
    private fun handleOrgDeleteEvent(orgId: Long) {
        addPresenterDisposable(perLaunchStore.getOrgs(orgId).subscribeBy(
            onError = timber.log.Timber.Forest::e))
    }

    private fun checkTrialPlank(
        it: ActiveSubscription,
        isOwner: Boolean,
        userCount: Int
    ) {
        // Without a trial there is nothing to compare, so the event plank is simply hidden.
        val trail = it.trial
        if (trail != null) {
            // The response is reduced to basicPlanId. The trial plank appears only when the active
            // plan is that basic plan and the member count is over the trial limit. For example,
            // with plan "b", basicPlanId "b", a trial limit of 5 and 7 users, the plank shows.
            // With 5 users, the trial dialog is hidden instead.
            addPresenterDisposable((adminInteractor.getChatList() as Single<PaymentPlansResponse>)
                .map { plans: PaymentPlansResponse -> plans.basicPlanId }
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribeBy(
                onError = timber.log.Timber.Forest::e,
                onSuccess = { orgs: String ->
                    if (it.plan == orgs && userCount > trail.userLimit) {
                        viewState.showTrialPlank(isOwner, it)
                    } else {
                        viewState.hideTrialDialog()
                        viewState.showEventPlank(false)
                    }
                })
            )
        } else {
            viewState.showEventPlank(false)
        }
    }

    /**
     * The result is written to the error log whether it is true or false. Nothing else reacts to
     * the answer.
     */
    fun requestNotificationPermission(rxPermissions: RxPermissions) {
        val disposable = rxPermissions.request(Manifest.permission.POST_NOTIFICATIONS).subscribe({
            timber.log.Timber.e("granted: $it")
        }, timber.log.Timber.Forest::e)
        addPresenterDisposable(disposable)
    }

    /**
     * A null message is allowed here. handleIncomingIntent only calls this once EXTRA_TEXT is
     * non-null.
     */
    private fun prepareTextShare(message: String?, appSource: String?) {
        pendingShare = ChatShareData(
            message = message,
            appSource = appSource
        )
        viewState.showShareSelection()
    }

    private fun checkUserLimit(
        it: ActiveSubscription,
        isOwner: Boolean
    ) {
        // If there is no trial, or the trial end date is still in the future, the plan's limit is
        // used, and it may be null. Otherwise the trial's own limit is used.
        val limit: Int?
        if (it.trial == null || TimeUtils.isDateInFuture(it.trial.endsAt)) {
            limit = it.planObject?.userLimit
        } else {
            limit = it.trial.userLimit
        }
        // Runs once for each member count emitted. For example, with a limit of 10 and 12 users,
        // the limit warning opens. With 8 users, or with no limit at all, the trial check runs
        // instead.
        val disposable = orgInteractor.getMemberCount()
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribeBy(
            onError = timber.log.Timber.Forest::e,
            onNext = { userCount: Int ->
                if (limit != null && userCount > limit) {
                    viewState.showUsersLimitWarningDialog(isOwner, userCount, limit)
                } else {
                    checkTrialPlank(it, isOwner, userCount)
                }
            })
        addPresenterDisposable(disposable)
    }

    /**
     * Both values are compared with the constant 7218. For example, Pair(7300, 7000) gives min
     * 7300 and max 7000. The max is not above 7218, but the min is, so on a first launch the
     * RECOMMENDED dialog opens.
     */
    private fun handleVersions(versions: Pair<Long, Long>) {
        val (minVersion, maxVersion) = versions
        // The second value forces an update, the first one only recommends it
        when {
            7218L < maxVersion -> viewState.showUpdateWarningDialog(IMainActivityView.UpdateType.REQUIRED)
            // Reached only when the REQUIRED case did not match. A forced update therefore always
            // wins over a recommendation.
            7218L < minVersion && appSettingsStore.isFirstLaunch() -> {
                viewState.showUpdateWarningDialog(IMainActivityView.UpdateType.RECOMMENDED)
                appSettingsStore.saveLastUpdateWarnTime(false)
            }
        }
    }

    /**
     * Each ownership flag emitted starts a fresh user-limit check with the same subscription.
     */
    private fun handleSubscriptionUpdate(v: ActiveSubscription) {
            addPresenterDisposable(orgInteractor.getOrgFlag()
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribeBy(
                onError = timber.log.Timber.Forest::e,
                onNext = { isOwner: Boolean ->
                    checkUserLimit(v, isOwner)
                }))
    }

    /**
     * The query is built from the org id, the default locale's language tag, the value of
     * getLastSyncTime as user_id, and the payment token. The parameters are appended in that
     * order.
     */
    private fun prepareLinkAndNavigateToPaymentPage(
        tokenModel: PaymentTokenModel,
    ) {
        val root = String.format("https://%s.teamspace.example", "app")
        val path = "$root/pay"
        val orgId = orgInteractor.getOrgId()
        val query = StringBuffer(path)
            .append("?company_id=$orgId")
            .append("&lang=" + Locale.getDefault().toLanguageTag())
            .append("&user_id=" + adminInteractor.getLastSyncTime())
            .append("&token=" + tokenModel.paymentToken)
            .append("&platform=android")
            .toString()

        router.openUrl(query)
    }

    /**
     * pendingShare is read but left in place, so a later openChat still carries the same share.
     */
    fun openCardCreateScreen() {
        router.showScreen("CARD_CREATE_ACTIVITY",
            payload = CardCreateMeta(uris = pendingShare?.uris?.map { it as Uri }, appSource = pendingShare?.appSource))
    }

    /**
     * Checks run in a fixed order. Plain text with EXTRA_TEXT comes first, then single and
     * multiple image streams. If none of these match, the action alone decides: any other
     * ACTION_SEND, such as text/plain with no EXTRA_TEXT, is read as a single stream. A null
     * intent or any other action does nothing.
     */
    fun handleIncomingIntent(intent: Intent?, rxPermissions: RxPermissions, appSource: String?) {
        intent ?: return
        if (intent.action == Intent.ACTION_SEND && intent.type == "text/plain" && intent.getStringExtra(Intent.EXTRA_TEXT) != null) {
             prepareTextShare(intent.getStringExtra(Intent.EXTRA_TEXT), appSource)
        } else if ((intent.action == Intent.ACTION_SEND) && intent.type != null && intent.type?.startsWith("image/") == true) {
            val imageUri: Uri? = intent.getParcelableExtra(Intent.EXTRA_STREAM)
            // A missing stream extra becomes an empty list rather than null.
            prepareUriShare(imageUri?.let { listOf(it) } ?: emptyList(), appSource)
        } else if ((intent.action == Intent.ACTION_SEND_MULTIPLE) && intent.type != null && intent.type?.startsWith("image/") == true) {
            val imageUris: ArrayList<Uri>? = intent.getParcelableArrayListExtra(Intent.EXTRA_STREAM)
            prepareUriShare(imageUris ?: emptyList(), appSource)

        } else when (intent.action) {
            Intent.ACTION_SEND -> {
                val uri: Uri? = intent.getParcelableExtra(Intent.EXTRA_STREAM)
                val uris = uri?.let { listOf(it) } ?: emptyList()
                prepareUriShare(uris, appSource)
            }
            Intent.ACTION_SEND_MULTIPLE -> {
                val uris: List<Uri> = intent.getParcelableArrayListExtra(Intent.EXTRA_STREAM) ?: emptyList()
                 prepareUriShare(uris, appSource)
            }
            else -> Unit
        }
    }

    /**
     * Kept with addActionDisposable. A failure goes to the error handler, which can show a toast.
     * Success opens the payment page.
     */
    fun observeAdminStatus() {
        addActionDisposable(
            (adminInteractor.getMessageStream() as Single<PaymentTokenModel>).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribeBy(
                onError = { handleOperationFail(it) },
                onSuccess = { tokenModel: PaymentTokenModel ->
                    prepareLinkAndNavigateToPaymentPage(tokenModel)
                }
            )
        )
    }

    fun openOrgUsers() {
        router.navigateTo("ORG_USERS_FRAGMENT")
    }

    fun openChat(chatId: Long) {
        router.showScreen("CHAT_ACTIVITY", payload = ChatNavigationData(
            chatId = chatId,
            shareData = pendingShare
        ))
        pendingShare = null
    }

    /**
     * An id of -1 is ignored entirely. For any other id, the notification whose id is the org id
     * narrowed to Int is cancelled, and then the org id is stored.
     */
    fun selectOrganization(orgId: Long) {
        if (orgId != -1L) {
            val notificationId = orgId.toInt()
            notificationManager.cancel(notificationId)
            orgInteractor.setOrgId(orgId)
        }
    }
    
    /**
     * The ids logged in onFirstViewAttach are cleared here.
     */
    override fun onDestroy() {
        super.onDestroy()
        beagle.clearIds()
    }

    /**
     * Moxy calls this once, on the first view attach. The per-launch store is cleared, reset and
     * set offline before its streams are subscribed.
     */
    override fun onFirstViewAttach() {
        perLaunchStore.clearCache()
        perLaunchStore.reset()
        perLaunchStore.setOnline(false)
        checkNotificationsEnabled()

        // Only ids equal to the organization store's current org pass the filter. Each one that
        // passes triggers getOrgs for that id.
        addPresenterDisposable(perLaunchStore.getSelectedProfile().filter { selectedOrgId
            -> selectedOrgId == organizationStore.getOrgId() }.subscribeBy(
            onError = timber.log.Timber.Forest::e,
            onNext = { orgId: Long ->
                handleOrgDeleteEvent(orgId)
            }))

        // distinctUntilChanged stops repeated equal flags from redrawing the plank.
        addPresenterDisposable(organizationStore.getMembers().distinctUntilChanged()
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribeBy(
            onError = timber.log.Timber.Forest::e,
            onNext = { flag: Boolean ->
                viewState.showEventPlank(flag)
            }))

        // Every emitted error is shown to the user as a network error toast
        addPresenterDisposable(perLaunchStore.getChatUpdates()
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribeBy(
            onNext = { _: Throwable ->
                context.showToastIfAttached(resourceManager.getString(R.string.error_network_error))
            }))

        beagle.logIds(user = orgInteractor.getCurrentUserId(), org = orgInteractor.getOrgId())
    }

    override fun attachView(view: IMainActivityView?) {
        super.attachView(view)
        // Subscriptions for other orgs are dropped. Only the current org's subscription reaches
        // the user-limit chain.
        addViewDisposable(
            organizationStore.getTeams().distinctUntilChanged()
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribeBy(
                onError = timber.log.Timber.Forest::e,
                onNext = { subscription: ActiveSubscription ->
                    if (subscription.orgId == organizationStore.getOrgId()) {
                        handleSubscriptionUpdate(subscription)
                    }
                })
        )


        // Each distinct version pair is checked against the constant in handleVersions.
        addViewDisposable(
            appSettingsStore.getSubscription().distinctUntilChanged()
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribeBy(
                onError = timber.log.Timber.Forest::e,
                onNext = { versions: Pair<Long, Long> ->
                    handleVersions(versions)
                })
        )
    }

    /**
     * The users-limit warning was closed without going to payment: the limit plank it put up
     * stays, and the screen goes on as it is.
     */
    fun onUserLimitClosed() {
        timber.log.Timber.d("Users limit warning closed")
    }

    /**
     * The picker is shown as a modal sheet built by its newInstance factory.
     */
    fun showOrgsPicker() {
        bottomSheetRouter.showSheet(OrgsPickerDialogFragment.newInstance())
    }
}
