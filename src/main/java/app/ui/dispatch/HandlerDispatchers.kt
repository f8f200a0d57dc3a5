/*
 * Builds Handler-backed dispatchers. createHandler decides how to get an asynchronous Handler for
 * a looper. main wraps such a handler for the main looper when the object is first initialised.
 * createDispatcher wraps a caller-supplied handler under a name.
 */
package app.ui.dispatch

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer

object HandlerDispatchers {
    /**
     * runCatching turns any exception thrown while building the handler or context into a null
     * main dispatcher, so readers must handle null.
     */
    val main: HandlerDispatcher? = runCatching {
        HandlerContext(createHandler(Looper.getMainLooper(), true))
    }.getOrNull()


    // Builds an asynchronous handler through reflection, falling back to a plain handler.
     fun createHandler(looper: Looper, async: Boolean): Handler {
        // A non-async request skips reflection entirely and returns an ordinary Handler.
        if (!async) {
            return Handler(looper)
        }
        // From API 28, the static createAsync factory is looked up and invoked reflectively with a
        // null receiver.
        return if (Build.VERSION.SDK_INT >= 28) {
            Handler::class.java
                .getDeclaredMethod("createAsync", Looper::class.java)
                .invoke(null, looper) as Handler
        } else {
            // Below API 28, it tries the (Looper, Callback, Boolean) constructor with a null
            // callback and async true. Only NoSuchMethodException falls back to a plain Handler,
            // so other reflection failures propagate.
            try {
                Handler::class.java
                    .getDeclaredConstructor(
                        Looper::class.java, Handler.Callback::class.java, Boolean::class.java
                    )
                    .newInstance(looper, null, true)
            } catch (e: NoSuchMethodException) {
                Handler(looper)
            }
        }
    }


    @Volatile
    private var choreographer: Choreographer? = null

    fun createDispatcher(handler: Handler, name: String): HandlerDispatcher =
        HandlerContext(handler, name)
}
