package app.subscription

import com.obvolia.android.models.server.PaymentPlansResponse
import com.obvolia.android.models.server.PaymentTokenModel
import io.reactivex.Completable
import io.reactivex.Single

/**
 * The organisation's payment state: plans, the active subscription (its billing flags go to the
 * organisation store) and the payment token. SubscriptionManager implements it; BillingCheckWorker
 * runs the subscription sync.
 */
interface AdminRepository {

    fun observeUpgrades(): Single<PaymentPlansResponse>

    fun syncActiveSubscription(): Completable

    fun observeCancellation(): Single<PaymentTokenModel>
}
