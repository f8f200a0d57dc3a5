package app.network.events

import com.obvolia.android.data.network.exceptions.NotFoundException
import com.obvolia.android.data.network.exceptions.UnauthorizedException

/**
 * Opens a closed socket again unless the server refused it: a rejected token (the session ends
 * through [AuthErrorHandler]) or a wrong socket path would only be refused again.
 */
class DefaultReconnectDelegate : SocketReconnectDelegate {
    override fun shouldReconnect(error: RuntimeException?): Boolean =
        error !is UnauthorizedException && error !is NotFoundException
}
