/*
 * A flow built from a suspending block over a wx.q_2 scope. After the superclass's k runs, it
 * throws IllegalStateException whenever the scope's r() check is false, and the message asks for
 * awaitClose at the end of the block.
 */
package app.flow

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

private class CallbackFlow<T>(
    private val block: suspend wx.q_2<T>.() -> Unit,
    context: CoroutineContext = EmptyCoroutineContext,
    capacity: Int = -2,
    onBufferOverflow: wx.a_2 = wx.a_2.SUSPEND
) : xx.d_2<T>(block, context, capacity, onBufferOverflow) {

    override suspend fun k(scope: wx.q_2<T>) {
        super.k(scope)
        if (!scope.r()) {
            throw IllegalStateException(
                "'awaitClose { yourCallbackOrListener.cancel() }' should be used in the end of callbackFlow block.\n" +
                        "Otherwise, a callback/listener may leak in case of external cancellation.\n" +
                        "See callbackFlow API documentation for the details."
            )
        }
    }

    /**
     * A new context, capacity or overflow mode keeps the same block and returns a fresh
     * CallbackFlow, so the copy keeps the r() check.
     */
    override fun l(
        context: CoroutineContext,
        capacity: Int,
        onBufferOverflow: wx.a_2
    ): yx.d_2<T> = CallbackFlow(block, context, capacity, onBufferOverflow)
}
