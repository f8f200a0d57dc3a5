package app.cards2

import cw.q_2

/**
 * Passes every error unchanged to the emitter's onError.
 */
internal class ErrorForwarder(private val emitter: q_2<*>) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) = emitter.onError(e)
}
