/*
 * Checks the user-facing message ErrorMessageHandler picks for each kind of error, resolved
 * through the app's resources under the US locale. messageFor passes a listener that records
 * whatever it is given, so a null result means no message was delivered.
 */
package app.emoji.model

import app.attachments.FileEmptyException
import app.attachments.FileTooLargeException
import app.resources.ResourceManagerImpl
import com.obvolia.android.data.network.exceptions.NotFoundException
import com.obvolia.android.data.network.exceptions.UnauthorizedException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.lang.ref.WeakReference
import java.net.SocketTimeoutException
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ErrorMessageHandlerTest {

    /**
     * Resources come from the Robolectric application, so the messages are the app's own strings.
     */
    private val handler = ErrorMessageHandler(ResourceManagerImpl(RuntimeEnvironment.getApplication()))

    private fun messageFor(error: Throwable): String? {
        var shown: String? = null
        // Held in a local variable for the whole call, so the WeakReference stays reachable while
        // the handler uses it.
        val listener: (String?) -> Unit? = { shown = it }
        handler.handleError(error, WeakReference(listener))
        return shown
    }

    @Test
    fun eachErrorGetsItsMessage() {
        // Fixes the JVM-wide locale so the file size prints with a decimal point.
        Locale.setDefault(Locale.US)
        assertEquals("Wrong socket path provided", messageFor(NotFoundException("/api/ws", "Wrong socket path provided", null)))
        // 2 × 1024 × 1024 = 2,097,152 bytes is shown as 2.0 MB.
        assertEquals("The file is too large. The maximum size is 2.0 MB.", messageFor(FileTooLargeException(2L * 1024 * 1024)))
        assertEquals("Weak network connection. Please try again.", messageFor(SocketTimeoutException()))
        // Any error without its own message gets the generic one.
        assertEquals("Something went wrong. Please try again.", messageFor(IllegalStateException()))
        // An empty file shows nothing, and an expired session goes to sign-out instead of a message.
        assertNull(messageFor(FileEmptyException()))
        assertNull(messageFor(UnauthorizedException("https://x", "Token is expired", null)))
    }
}
