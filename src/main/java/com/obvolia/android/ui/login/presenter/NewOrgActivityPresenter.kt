/*
 * Routes the user through organization onboarding screens as the organization's status changes.
 * After the view first attaches, socket events are kept flowing and (id, status) pairs are
 * observed. Each pair that arrives while PIN is enabled is passed to route(). An apply link set
 * from outside takes precedence and is shown once. After that, active organizations open the main
 * screen, organizations in moderation open the pending screen, and all others open the welcome
 * screen.
 */
package com.obvolia.android.ui.login.presenter

import app.auth.AuthService
import com.obvolia.android.models.db.OrganizationStatus
import com.obvolia.android.ui.common.presenter.RxPresenter
import app.extensions.extractDigits
import app.extensions.isInviteLink
import app.logging.Logger
import moxy.MvpView
import app.navigation2.AppRouter
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.android.schedulers.AndroidSchedulers
import app.sync4.SyncInteractor

class NewOrgActivityPresenter(
    private val router: AppRouter,
    private val syncInteractor: SyncInteractor,
    private val authInteractor: AuthService
) : RxPresenter<MvpView>() {

    /**
     * Set from outside; it must be assigned before a pair needs orgId, because orgId is computed
     * lazily.
     */
    var applyLink: String? = null
    var applyLinkShown = false
    /**
     * Evaluated once, on first access. It holds the extracted digits only when applyLink is an
     * invite link and is null otherwise. Later changes to applyLink do not update it.
     */
    private val orgId by lazy {
        applyLink?.let { if (isInviteLink(it)) extractDigits(it) else null }
    }

    private fun Pair<Long, OrganizationStatus>.route() {
        // The first pair routed after a link is set opens the apply-link screen whatever its
        // status. applyLinkShown keeps that screen from opening again.
        if (applyLink != null && !applyLinkShown) {
            Logger.instance.logInfo("New org: Open Org apply link screen")
            router.navigateWithArgument("LOGIN_ORG_APPLY_LINK_FRAGMENT", applyLink)
            applyLinkShown = true
        } else if (second == OrganizationStatus.ACTIVE) {
            // Skip when the organization is the one taken from the apply link
            if (orgId != null && first == orgId) {
                return
            }

            Logger.instance.logInfo("New org: Open Main screen")
            router.openMain()
        } else {
            // Default for every status other than ACTIVE and MODERATION.
            var screen = "LOGIN_ORG_WELCOME_FRAGMENT"

            if (second == OrganizationStatus.MODERATION) {
                // Skip when the organization is the one taken from the apply link
                if (orgId != null && first == orgId) {
                    return
                }

                Logger.instance.logInfo("New org: Open Org pending screen")
                screen = "LOGIN_ORG_PENDING_FRAGMENT"
            } else {
                Logger.instance.logInfo("New org: Open Org welcome screen")
            }

            router.navigateTo(screen)
        }
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        // Subscribed only for its side effects: emitted values are ignored and errors are logged.
        addPresenterDisposable(syncInteractor.observeSocketEvents().subscribeBy(onError = { Logger.instance.e(it) }))

        // The filter runs on the main thread after observeOn. Pairs that arrive while PIN is
        // disabled are dropped, not queued.
        addSubscription(
            syncInteractor.observeOrganizationStatus()
                .observeOn(AndroidSchedulers.mainThread())
                .filter { authInteractor.isPinEnabled() }
                .subscribeBy(
                    onError = { Logger.instance.e(it) },
                    onNext = { it.route() }
                )
        )
    }
}
