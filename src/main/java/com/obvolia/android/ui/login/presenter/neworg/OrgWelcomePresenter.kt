/*
 * Presenter that routes by string screen key to organization creation, the apply-link screen or
 * back, and logs onboarding analytics.
 */
package com.obvolia.android.ui.login.presenter.neworg

import analytics.events.AnalyticsVisitor
import analytics.events.OnboardingEvent
import app.navigation2.AppRouter
import com.obvolia.android.ui.common.presenter.RxPresenter
import com.obvolia.android.ui.login.view.noorg.IOrgWelcomeView
import moxy.InjectViewState

@InjectViewState
class OrgWelcomePresenter(
        private val router: AppRouter,
        private val analyticsManager : AnalyticsVisitor,
) : RxPresenter<IOrgWelcomeView>() {

    fun openCreateOrg() {
        router.openScreen("ORG_CREATE_ACTIVITY")
    }

    fun openApplyLink() {
        router.openScreen("LOGIN_ORG_APPLY_LINK_FRAGMENT")
    }

    fun closeScreen() {
        router.goBack()
    }
    /**
     * Moxy calls this only once per presenter, not on later re-attaches such as after rotation, so
     * each onboarding event is recorded once.
     */
    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        analyticsManager.visitPurchase(OnboardingEvent.OnboardingCreateCompanyScreenEvent())
        analyticsManager.visitPurchase(OnboardingEvent.OnboardingProfileCreateSuccessScreenEvent())
    }
}
