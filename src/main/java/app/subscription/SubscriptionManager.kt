package app.subscription

import app.api.PaymentApi
import app.settings.OrganizationStore
import io.reactivex.schedulers.Schedulers as a_2
import io.reactivex.Completable as b_2
import com.obvolia.android.models.server.PaymentPlansResponse
import com.obvolia.android.models.server.PaymentTokenModel
import io.reactivex.Single as w_2

class SubscriptionManager(
        private val upgradeService: PaymentApi,
        private val organizationStore: OrganizationStore) : AdminRepository {

    override fun observeUpgrades(): w_2<PaymentPlansResponse> {
        return upgradeService.getPaymentPlans().subscribeOn(a_2.io())
    }

    override fun syncActiveSubscription(): b_2 {
        // The orgId is read once, when this chain is built, so a later change to it needs a new
        // call.
        return upgradeService.getActiveSubscription(organizationStore.orgId)
                .doOnSuccess {
                    // Both store updates come from the same fetched subscription, teams first.
                    organizationStore.teams.accept(it)
                    organizationStore.setAdmin(it.billingIssue)
                }
                .ignoreElement()
                .subscribeOn(a_2.io())
    }

    override fun observeCancellation(): w_2<PaymentTokenModel> {
        return upgradeService.createPaymentToken().subscribeOn(a_2.io())
    }
}
