package app.network.events

/**
 * Receives the errors a socket closes with, already turned into the app's exceptions.
 */
interface ErrorHandler {
    fun handleError(exception: RuntimeException)
}
