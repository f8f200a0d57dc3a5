package auth

import android.content.Context
import analytics.events.AnalyticsVisitor
import analytics.events.AppOpenFirstTimeEvent
import app.api.AuthApi
import app.extensions.KeyboardUtils
import app.settings.AuthStore
import com.obvolia.android.models.server.TokenModel
import app.api.UserApi
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import timber.log.Timber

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
    private val retrofit: Retrofit,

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
    private val authService = retrofit.create(AuthApi::class.java) as AuthApi

    /**
     * Access token getter
     */
    val accessToken get() = authStore.deviceId

    /**
     * Token model getter
     */
    override fun currentToken() = authStore.token

    /**
     * Login using a provider
     * @param type: The provider type
     */
    override fun getAuthState(type: String): Single<*> =
        authService.getAppVersions(type).singleOrError().subscribeOn(Schedulers.io())

    /**
     * Login using a name and password
     * @param username: The user name
     * @param password: The password
     */
    override fun loginWithEmail(username: String, password: String): Single<TokenModel> =
        retrofit.newBuilder()
            .client(authClient)
            .build().create(AuthApi::class.java)
            .getTokenByPassword(username, password)
            .singleOrError().subscribeOn(Schedulers.io())

    /**
     * Confirmation of the phone code
     * @param phone: The phone number
     * @param code: The sent code
     */
    override fun loginWithPhone(phone: String, code: String): Single<TokenModel> =
        retrofit.newBuilder()
            .client(authClient)
            .build().create(AuthApi::class.java)
            .getTokenByPhone(phone.replace("[ ()-]".toRegex(), ""), code)
            .subscribeOn(Schedulers.io()).singleOrError()

    /**
     * Saving the token
     * @param token: The token
     */
    override fun setToken(token: String) {
        authStore.setAccountName(token)
    }

    /**
     * Registering the firebase token
     * @param tokenModel: The token model
     */
    override fun restoreSession(tokenModel: TokenModel) =
        accessToken?.let {
            // This runs only when accessToken is non-null. Otherwise the Completable.complete() fallback is
            // returned.
            authService.registerPushToken(it)
                .subscribeOn(Schedulers.io())
                .doOnComplete { logFirebaseToken(it) }
                .onErrorComplete()
        } ?: Completable.complete()

    /**
     * Saving the token model to the storage
     * @param tokenModel: The token model
     */
    override fun saveSession(tokenModel: TokenModel?) {
        // A null model is accepted and written as is, replacing whatever was stored before.
        authStore.token = tokenModel
    }

    /**
     * Logout from the server
     */
    override fun logout() =
        authService.logout().subscribeOn(Schedulers.io())

    /**
     * Session start
     */
    override fun startSession() = Completable.fromAction { trackSessionStart() }

    /**
     * Code sending request
     */
    override fun sendCode(phone: String, isSignUp: Boolean) =
        authService.sendAuthCode(
            phone.replace("[ ()-]".toRegex(), ""),
            isSignUp,
            KeyboardUtils.currentLocale(context)?.language ?: "en"
        ).subscribeOn(Schedulers.io()).singleOrError()

    /**
     * Refreshing the signed-in user's profile; nothing to fetch while signed out
     */
    override fun fetchProfile(): Completable =
        if (authStore.token == null) Completable.complete()
        else (retrofit.create(UserApi::class.java) as UserApi).getUsersByIds(null)
            .subscribeOn(Schedulers.io())
            .doOnSuccess { users -> users.firstOrNull()?.let { authStore.setUser(it) } }
            .ignoreElement()

    /**
     * Checking if it is the first session
     */
    override fun isBiometricEnabled() = authStore.retryCount <= 1

    /**
     * Firebase registration token log
     * @param token: The token
     */
    private fun logFirebaseToken(token: String) {
        Timber.d("Firebase token registered: $token")
    }
}
