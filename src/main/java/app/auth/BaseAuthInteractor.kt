/*
 * Provides the login sequence and web socket connect step that subclasses reuse. performLogin
 * picks the login call from the data type, clears local data, saves the returned session and
 * restores it. It then emits the same token.
 */
package app.auth

import app.bus.ScreenController
import app.events2.ConnectionCommand
import auth.AuthRepository
import io.reactivex.Single
import com.obvolia.android.models.domain.EmailLoginData
import com.obvolia.android.models.domain.LoginData
import com.obvolia.android.models.domain.PhoneLoginData
import com.obvolia.android.models.server.TokenModel
import session.CleanRepository

abstract class BaseAuthInteractor(
        protected val authRepository: AuthRepository,
        protected val cleanRepository: CleanRepository,
        private val webSocketBus: ScreenController
) {
    protected fun performLogin(data: LoginData): Single<TokenModel> {
        // The when has no else branch, so it compiles only if these two types cover every
        // LoginData.
        return when (data) {
            is EmailLoginData -> authRepository.loginWithEmail(data.email, data.password)
            is PhoneLoginData -> authRepository.loginWithPhone(data.phone, data.code)
        }.doOnSuccess {
            // Clearing runs before saveSession, so the new session is written into a cleared
            // store.
            cleanRepository.clearLocalData()
            authRepository.saveSession(it)
        }.flatMap {
            // restoreSession emits no value, so toSingleDefault re-emits the token to keep the
            // Single type.
            authRepository.restoreSession(it).toSingleDefault(it)
        }
    }

    protected fun connectWebSocket() {
        webSocketBus.bind(ConnectionCommand.CONNECT)
    }
}
