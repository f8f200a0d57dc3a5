/*
 * Ends the held Observable emitter with the given error via onError.
 */
package app.cards2

import io.reactivex.ObservableEmitter

internal class ErrorPropagator(private val emitter: ObservableEmitter<*>) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) = emitter.onError(e)
}
