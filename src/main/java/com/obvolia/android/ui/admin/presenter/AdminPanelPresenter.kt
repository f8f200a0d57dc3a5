/*
 * Drives an admin screen that lists organization profiles awaiting moderation, approves or rejects
 * them, and opens a payment web page. Attaching a view starts a profile stream that feeds list
 * items to the view state. User actions start one-shot requests whose results are delivered on the
 * main thread. All request failures pass through one error handler that reports messages as
 * toasts.
 */
package com.obvolia.android.ui.admin.presenter

import app.emoji.model.ErrorMessageHandler
import app.navigation2.AppRouter
import app.adapter.model.PlaceholderItem
import app.organization2.ChatRepository
import app.organization3.ProfileRepository
import analytics.events.AnalyticsEvent
import analytics.events.AnalyticsVisitor
import com.obvolia.android.dagger.ComponentManager
import com.obvolia.android.models.db.OrganizationStatus
import com.obvolia.android.models.server.PaymentTokenModel
import com.obvolia.android.ui.admin.view.IAdminPanelView
import com.obvolia.android.ui.common.presenter.RxPresenter
import ui.orguser.PlaceholderItem as EmptyListItem
import ui.orguser.AdminOrgUserItem as OrgUserItem
import com.obvolia.android.models.domain.FullProfile
import com.obvolia.android.models.server.ModerateUserResponse
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import timber.log.Timber
import java.lang.ref.WeakReference
import java.lang.StringBuffer
import java.util.Locale
import moxy.InjectViewState

@InjectViewState
class AdminPanelPresenter(
    private val interactor: ChatRepository,
    private val orgInteractor: ProfileRepository,
    private val errorHandler: ErrorMessageHandler,
    private val router: AppRouter,
    private val analyticsManager: AnalyticsVisitor
) : RxPresenter<IAdminPanelView>() {

    /**
     * Releases the admin dependency component before the base teardown runs.
     */
    override fun onDestroy() {
        ComponentManager.instance().releaseAdminComponent()
        super.onDestroy()
    }

    /**
     * Each attach starts a new profile subscription, so the list is rebuilt whenever a view comes
     * back.
     */
    override fun attachView(view: IAdminPanelView?) {
        super.attachView(view)
        loadUsers()
    }

    /**
     * The analytics event is recorded before the request is sent, so it is counted even if
     * moderation later fails.
     */
    fun moderateUser(userId: Long, approved: Boolean) {
        analyticsManager.visitSignup(if (approved) AnalyticsEvent.ApproveUser() else AnalyticsEvent.RejectUser())
        addActionDisposable(
            (interactor.loadChat(userId, approved) as Single<ModerateUserResponse>)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeBy(
                ::handleOperationFail
            ) {
                // A successful response can still carry this code; the row is then left unchanged
                // and an upgrade warning is shown instead.
                if (it.code == "user_limit_exceeded") {
                    viewState.showUpgradeWarning()
                } else {
                    viewState.setUserApproved(userId, approved)
                }
            }
        )
    }

    /**
     * Shows a placeholder row while the payment token is fetched, then opens the payment page on
     * success or reports the error.
     */
    fun refreshUsers() {
        addViewDisposable(
            (interactor.getMessageStream() as Single<PaymentTokenModel>)
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe { viewState.setItems(listOf(PlaceholderItem())) }
                    .subscribeBy(::handleOperationFail,
                ::prepareLinkAndNavigateToPaymentPage
            )
        )
    }

    /**
     * Only profiles in MODERATION become rows. For example, three profiles with one in MODERATION
     * yield one item. Stream errors are only logged, so the view keeps its last items.
     */
    private fun loadUsers() {
        addDetachDisposable(
            (orgInteractor.observeCurrentOrgProfiles(true) as Observable<List<FullProfile>>)
                .observeOn(AndroidSchedulers.mainThread())
                // Only profiles waiting for moderation are listed
                .map { users ->
                    users
                        .filter { it.organizationStatus == OrganizationStatus.MODERATION }
                        .map {
                            OrgUserItem(
                                it.userModel.id,
                                it.userModel.fullName,
                                it.jobTitle,
                                it.department,
                                it.workEmail,
                                it.userModel.avatar?.url,
                                it.organizationStatus
                            )
                        }
                }
                .doOnSubscribe { viewState.setItems(listOf(PlaceholderItem())) }
                .subscribe({
                    // An empty filtered list is replaced by a single empty-list item, so the
                    // placeholder never stays on screen.
                    if (it.isNotEmpty()) {
                        viewState.setItems(it)
                    } else {
                        viewState.setItems(listOf(EmptyListItem()))
                    }
                }, Timber::e)
        )
    }

    /**
     * Builds the payment URL's query from repository values, the device language and the fetched
     * token.
     */
    private fun prepareLinkAndNavigateToPaymentPage(tokenModel: PaymentTokenModel) {
        val host = String.format("https://%s.teamchat.example", "app")
        val url = host + "/pay"
        val companyId = orgInteractor.lastUpdate
        // With a default locale of en_US, toLanguageTag gives "en-US", so the query contains
        // lang=en-US.
        val enhancedUrl = StringBuffer(url)
            .append("?company_id=" + companyId)
            .append("&lang=" + Locale.getDefault().toLanguageTag())
            .append("&user_id=" + interactor.lastSyncTime)
            .append("&token=" + tokenModel.paymentToken)
            .append("&platform=android")

        router.openWebPage(enhancedUrl.toString())
    }

    /**
     * Stored in a field so the weak reference passed to the error handler stays reachable for as
     * long as the presenter lives.
     */
    private val showToastCallback: (String) -> Unit = { viewState.showToast(it) }

    /**
     * Wraps the toast callback in a WeakReference, so the error handler does not keep the callback
     * alive.
     */
    private fun handleOperationFail(t: Throwable) {
        errorHandler.handleError(
            t,
            WeakReference<(String) -> Unit>(showToastCallback)
        )
    }

}
