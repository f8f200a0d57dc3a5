/*
 * Signs users in and out and answers questions about the current session by delegating to the
 * auth, user, organization and message repositories. Login uses the base class's performLogin,
 * then syncs settings and fetches organizations in sequence. The web socket connects only when
 * every step succeeds, and local data is cleared if any step fails. Logged-in and registered
 * checks read the current user's status, and PIN availability depends on a stored token with a
 * non-empty access token. Logout clears local state only after the remote logout completes.
 */
package app.auth

import app.bus.ScreenController
import app.data.AppRepository
import app.messaging.MessageActions
import app.settings.OrganizationStore
import auth.AuthRepository
import com.obvolia.android.models.db.OrganizationStatus
import com.obvolia.android.models.db.UserStatus
import com.obvolia.android.models.domain.LoginData
import com.obvolia.android.models.exception.NotAuthorizedException
import io.reactivex.Completable
import io.reactivex.Single
import session.CleanRepository

class AuthInteractor(private val userRepository: AppRepository,
                     private val backgroundRepository: MessageActions,
                     private val organizationStore: OrganizationStore,
                     authRepository: AuthRepository,
                     cleanRepository: CleanRepository,
                     webSocketBus: ScreenController) : BaseAuthInteractor(authRepository, cleanRepository, webSocketBus), AuthService {

    override fun clearSession() {
        backgroundRepository.clear()
    }

    override fun getOrganizationStatus(): OrganizationStatus {
        return organizationStore.getStatus()
    }

    override fun requestCode(token: String): Completable {
        // The token stays set even when the call ends in NotAuthorizedException.
        authRepository.setToken(token)
        // The session is restored only when a stored token with an access token is present.
        return authRepository.currentToken().takeIf { isPinEnabled() }?.let { authRepository.restoreSession(it) }
                ?: Completable.error(NotAuthorizedException())
    }

    override fun isLoggedIn(): Boolean {
        // Any status other than ACTIVE, including NEED_FILL, counts as logged out.
        return userRepository.getCurrentUser().status == UserStatus.ACTIVE
    }

    override fun login(loginData: LoginData): Completable {
        // An error in any of these steps, after the session has already been saved, triggers
        // clearLocalData, and the web socket is never connected.
        return performLogin(loginData)
                .flatMap { userRepository.syncSettings() }
                .flatMap { userRepository.fetchOrganizations() }
                .doOnSuccess { connectWebSocket() }
                .doOnError { cleanRepository.clearLocalData() }
                .ignoreElement()
    }

    override fun isRegistered(): Boolean {
        // Every status except NEED_FILL counts as registered, so a user can be registered without
        // being logged in.
        return userRepository.getCurrentUser().status != UserStatus.NEED_FILL
    }

    override fun fetchProfile(): Completable {
        return authRepository.fetchProfile()
    }

    override fun isPinEnabled(): Boolean {
        // A missing token, a missing access token or an empty string all give false.
        return authRepository.currentToken()?.accessToken?.isNotEmpty() ?: false
    }

    override fun startSession(): Completable = authRepository.startSession()

    override fun isBiometricEnabled(): Boolean {
        return authRepository.isBiometricEnabled()
    }

    override fun getAuthState(): Single<*> {
        return authRepository.getAuthState()
    }

    override fun logout(): Completable {
        return authRepository
                .logout()
                .doOnComplete {
                    // Runs only if the remote logout completes, so an error there skips local
                    // cleanup.
                    cleanRepository.logout()
                }
    }

    /**
     * Local cleanup alone, with no call to the auth repository.
     */
    override fun endLocalSession() = cleanRepository.logout()
}
