package app.cards2

import io.reactivex.ObservableEmitter as q_2

/**
 * Passes every error unchanged to the emitter's onError.
 */
internal class ErrorPropagator(private val emitter: q_2<*>) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) = emitter.onError(e)
}
