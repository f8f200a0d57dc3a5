/*
 * Tests AuthErrorHandler with an AuthDelegate that counts how often its failure Completable runs.
 * Only an UnauthorizedException raises the count. A NotFoundException and a plain RuntimeException
 * leave it at zero.
 */
package app.network.events

import app.auth2.AuthDelegate
import com.obvolia.android.data.network.exceptions.NotFoundException
import com.obvolia.android.data.network.exceptions.UnauthorizedException
import io.reactivex.Completable
import org.junit.Assert.assertEquals
import org.junit.Test

class AuthErrorHandlerTest {

    @Test
    fun onlyAnUnauthorizedSocketSignsOut() {
        var signOuts = 0
        val handler = AuthErrorHandler(object : AuthDelegate {
            // fromAction counts subscriptions, not calls, so a count of 1 also shows that the
            // handler subscribed to the Completable synchronously.
            override fun loadTypeFailure() = Completable.fromAction { signOuts++ }
            override fun evictAccount() = Completable.complete()
        })

        handler.handleError(NotFoundException("/api/ws", "Wrong socket path provided", null))
        handler.handleError(RuntimeException("Socket connection error"))
        assertEquals(0, signOuts)
        handler.handleError(UnauthorizedException("https://%s.messenger.example", "Token is expired", null))
        assertEquals(1, signOuts)
    }
}
