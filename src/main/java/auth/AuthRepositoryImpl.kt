package auth

import android.content.Context
import analytics.events.AnalyticsVisitor
import analytics.events.AppOpenFirstTimeEvent
import app.api.AuthApi
import app.extensions.currentLocale
import app.settings.AuthStore
import com.obvolia.android.models.server.TokenModel
import cw.b_2
import cw.w_2
import okhttp3.OkHttpClient
import py.t_2

/**
 * Authorization repository implementation class
 */
class AuthRepositoryImpl(

    /**
     * Authorization storage
     */
    private val authStore: AuthStore,

    /**
     * Client for network interaction
     */
    private val retrofit: t_2,

    /**
     * HTTP client for authorization
     */
    private val authClient: OkHttpClient,

    /**
     * Analytical manager
     */
    private val analyticsManager: AnalyticsVisitor,

    /**
     * Application context
     */
    private val context: Context

) : AuthRepository {

    /**
     * Session tracking: reports the first session and increments the session counter
     */
    private fun trackSessionStart() {
        // The first-time event fires only while the counter still reads 1, before this call
        // increments it. The next start sees 2 and skips it. isFirstSession() uses the same
        // threshold (<= 1).
        if (authStore.retryCount == 1) {
            analyticsManager.visitEvent(AppOpenFirstTimeEvent())
        }
        // The increment comes after the check, so the comparison above sees the value from before
        // this session.
        authStore.retryCount = authStore.retryCount + 1
    }

    /**
     * Authorization service
     */
    private val authService = retrofit.b(AuthApi::class.java) as AuthApi

    /**
     * Access token getter
     */
    val accessToken get() = authStore.deviceId

    /**
     * Token model getter
     */
    override val tokenModel get() = authStore.token

    /**
     * Login using a provider
     * @param type: The provider type
     */
    override fun loginWithProvider(type: String): w_2<*> =
        authService.getAppVersions(type).J0().D(bx.a_2.c())

    /**
     * Login using a name and password
     * @param username: The user name
     * @param password: The password
     */
    override fun login(username: String, password: String): w_2<*> =
        retrofit.d()
            .g(authClient)
            .e().b(AuthApi::class.java)
            .getTokenByPassword(username, password)
            .J0().D(bx.a_2.c())

    /**
     * Confirmation of the phone code
     * @param phone: The phone number
     * @param code: The sent code
     */
    override fun confirmPhoneCode(phone: String, code: String): w_2<*> =
        retrofit.d()
            .g(authClient)
            .e().b(AuthApi::class.java)
            .getTokenByPhone(phone.replace("[ ()-]".toRegex(), ""), code)
            .R0(bx.a_2.c()).J0()

    /**
     * Saving the token
     * @param token: The token
     */
    override fun saveToken(token: String) {
        authStore.accountName = token
    }

    /**
     * Registering the firebase token
     * @param tokenModel: The token model
     */
    override fun registerFirebaseToken(tokenModel: TokenModel) =
        accessToken?.let {
            // This runs only when accessToken is non-null. Otherwise the b_2.h() fallback is
            // returned.
            authService.registerPushToken(it)
                .G(bx.a_2.c())
                .p { logFirebaseToken(it) }
                .y()
        } ?: b_2.h()

    /**
     * Saving the token model to the storage
     * @param tokenModel: The token model
     */
    override fun storeTokenModel(tokenModel: TokenModel?) {
        // A null model is accepted and written as is, replacing whatever was stored before.
        authStore.token = tokenModel
    }

    /**
     * Logout from the server
     */
    override fun logout() =
        authService.logout().G(bx.a_2.c())

    /**
     * Session start
     */
    override fun startSession() = b_2.u { trackSessionStart() }

    /**
     * Code sending request
     */
    override fun requestPhoneCode(phone: String, isSignUp: Boolean) =
        authService.sendAuthCode(
            phone.replace("[ ()-]".toRegex(), ""),
            isSignUp,
            context.currentLocale?.language ?: "en"
        ).R0(bx.a_2.c()).J0()

    /**
     * Checking if it is the first session
     */
    override fun isFirstSession() = authStore.retryCount <= 1

    /**
     * Firebase registration token log
     * @param token: The token
     */
    private fun logFirebaseToken(token: String) {
        wy.a_2.a.a("Firebase token registered: $token")
    }
}
