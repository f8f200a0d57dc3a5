/*
 * Runs the subscription sync against the PaymentApi and preference store of StandInBackend, then
 * checks the stored result: the user is marked as admin and the organisation's subscription is
 * kept with its unpaid billing issue.
 */
package app.subscription

import android.app.Application
import app.api.PaymentApi
import app.tasks.StandInBackend
import com.obvolia.android.models.server.ActiveSubscription
import com.obvolia.android.models.server.BillingIssueReason
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The billing check that BillingCheckWorker runs: the organisation's subscription into the settings. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SubscriptionManagerTest {

    private val backend = StandInBackend()
    /**
     * Typed as AdminRepository, the interface its callers hold.
     */
    private val billing: AdminRepository = SubscriptionManager(backend.api(PaymentApi::class.java), backend.prefs)

    @After
    fun close() = backend.close()

    @Test
    fun anUnpaidOrganisationIsStoredWithItsBillingIssue() {
        billing.syncActiveSubscription().blockingAwait()

        assertTrue(backend.prefs.isAdmin)
        // The subscription is read from the current value of getTeams() and must be an
        // ActiveSubscription.
        val subscription = backend.prefs.getTeams().value as ActiveSubscription
        assertEquals(backend.orgId, subscription.orgId)
        assertTrue(subscription.billingIssue)
        assertEquals(BillingIssueReason.UNPAID, subscription.billingIssueReason)
    }
}
