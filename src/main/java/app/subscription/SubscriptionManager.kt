/*
 * Wraps PaymentApi calls in Rx types that subscribe on the IO scheduler. The active-subscription
 * sync writes its result into OrganizationStore, giving the result to teams.accept and its
 * billingIssue to setAdmin, then completes without a value.
 */
package app.subscription

import app.api.PaymentApi
import app.settings.OrganizationStore
import io.reactivex.schedulers.Schedulers
import io.reactivex.Completable
import com.obvolia.android.models.server.PaymentPlansResponse
import com.obvolia.android.models.server.PaymentTokenModel
import io.reactivex.Single

class SubscriptionManager(
        private val upgradeService: PaymentApi,
        private val organizationStore: OrganizationStore) : AdminRepository {

    override fun observeUpgrades(): Single<PaymentPlansResponse> {
        return upgradeService.getPaymentPlans().subscribeOn(Schedulers.io())
    }

    override fun syncActiveSubscription(): Completable {
        // orgId is read when this method is called, not at subscription. A failed request skips
        // both store updates and reaches subscribers as an error.
        return upgradeService.getActiveSubscription(organizationStore.orgId)
                .doOnSuccess {
                    organizationStore.teams.accept(it)
                    organizationStore.setAdmin(it.billingIssue)
                }
                .ignoreElement()
                .subscribeOn(Schedulers.io())
    }

    override fun observeCancellation(): Single<PaymentTokenModel> {
        return upgradeService.createPaymentToken().subscribeOn(Schedulers.io())
    }
}
