package app.subscription

import app.api.PaymentApi
import app.settings.OrganizationStore
import bx.a_2
import cw.b_2
import cw.w_2

class SubscriptionManager(
        private val upgradeService: PaymentApi,
        private val organizationStore: OrganizationStore) : AdminRepository {

    override fun observeUpgrades(): w_2<List<PlanWrapper>> {
        return upgradeService.getPaymentPlans().D(a_2.c())
    }

    override fun syncActiveSubscription(): b_2 {
        // The orgId is read once, when this chain is built, so a later change to it needs a new
        // call.
        return upgradeService.getActiveSubscription(organizationStore.orgId)
                .l {
                    // Both store updates come from the same fetched subscription, teams first.
                    organizationStore.teams.accept(it)
                    organizationStore.isAdmin = it.billingIssue
                }
                .u()
                .G(a_2.c())
    }

    override fun observeCancellation(): w_2<String> {
        return upgradeService.createPaymentToken().D(a_2.c())
    }
}
