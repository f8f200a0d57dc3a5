package auth

import com.obvolia.android.models.server.SendCodeResponse
import com.obvolia.android.models.server.TokenModel
import io.reactivex.Completable
import io.reactivex.Single

/**
 * The session's server calls and stored token, as the auth interactors, the phone code sender and
 * the splash screen use them. Implemented by [AuthRepositoryImpl].
 */
interface AuthRepository {

    /** The stored token model, or null when signed out. */
    fun currentToken(): TokenModel?

    /** The app versions the server supports for this client type (`device.get_app_version`). */
    fun getAuthState(type: String = "android"): Single<*>

    /** `oauth.token` with an e-mail and password. */
    fun loginWithEmail(email: String, password: String): Single<TokenModel>

    /** `oauth.token` with the phone and the code sent to it. */
    fun loginWithPhone(phone: String, code: String): Single<TokenModel>

    /** `auth.send_auth_code`: sends a code by SMS, or by a call when [isCall]. */
    fun sendCode(phone: String, isCall: Boolean): Single<SendCodeResponse>

    fun setToken(token: String)

    fun saveSession(tokenModel: TokenModel?)

    /** Registers this device's push token for the signed-in session (`device.token`). */
    fun restoreSession(tokenModel: TokenModel): Completable

    /** Refreshes the signed-in user's profile (`user.get`) into the store. */
    fun fetchProfile(): Completable

    fun startSession(): Completable

    /** True until a session has been started once: the intro is shown then. */
    fun isBiometricEnabled(): Boolean

    /** `auth.logout`. */
    fun logout(): Completable
}
