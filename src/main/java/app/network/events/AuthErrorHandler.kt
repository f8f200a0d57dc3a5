/*
 * Calls the auth delegate's loadTypeFailure and subscribes to it when the error is an
 * UnauthorizedException; every other RuntimeException is ignored.
 */
package app.network.events

import app.auth2.AuthDelegate
import com.obvolia.android.data.network.exceptions.UnauthorizedException

class AuthErrorHandler(private val authDelegate: AuthDelegate) : ErrorHandler {
    override fun handleError(exception: RuntimeException) {
        when (exception) {
            is UnauthorizedException -> authDelegate.loadTypeFailure().subscribe()
        }
    }
}
