/*
 * Retrofit declarations for payment endpoints that list plans, read one organization's active
 * subscription by org_id, and create a payment token. Each call returns an RxJava Single that
 * emits one parsed response.
 */
package app.api

import com.obvolia.android.models.server.ActiveSubscription
import com.obvolia.android.models.server.PaymentPlansResponse
import com.obvolia.android.models.server.PaymentTokenModel
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface PaymentApi {

    @GET("payment.plans")
    fun getPaymentPlans(
    ): Single<PaymentPlansResponse>

    @GET("payment.active_subscription")
    fun getActiveSubscription(
        @Query("org_id") orgId: Long
    ): Single<ActiveSubscription>

    @POST("payment.create_token")
    fun createPaymentToken(
    ): Single<PaymentTokenModel>
}
