/*
 * Exposes a channel as a flow that, when consume is true, can be collected only once.
 */
package app.flow

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import app.flow.a

private class ConsumeAsFlow<T>(
    private val channel: wx.s_2<T>,
    private val consume: Boolean,
    context: CoroutineContext = EmptyCoroutineContext,
    // -3 makes collectors read straight from the channel
    capacity: Int = -3,
    onBufferOverflow: wx.a_2 = wx.a_2.SUSPEND
) : yx.d_2<T>(context, capacity, onBufferOverflow) {
    @Volatile
    private var consumed = 0

    /**
     * With consume set, the first call atomically flips consumed from 0 to 1. Any later call, from
     * a or p, throws, so two collectors never share a consuming channel.
     */
    private fun markConsumed() {
        if (!consume) return
        if (CONSUMED.getAndSet(this, 1) != 0) error(
            "ReceiveChannel.consumeAsFlow can be collected just once"
        )
    }

    override suspend fun a(collector: xx.h_2<T>) {
        if (v == -3) {
            markConsumed()
            collector.a(channel, consume)
        } else {
            super.a(collector)
        }
    }

    override fun i(): String = "channel=$channel"

    override suspend fun k(scope: wx.q_2<T>) {
        yx.w_2(scope).a(channel, consume)
    }

    override fun l(
        context: CoroutineContext,
        capacity: Int,
        onBufferOverflow: wx.a_2
    ): yx.d_2<T> = ConsumeAsFlow(channel, consume, context, capacity, onBufferOverflow)

    override fun m(): xx.g_2<T> = ConsumeAsFlow(channel, consume)

    /**
     * The one-shot check runs before either branch, so the super.p path also counts as a
     * collection.
     */
    override fun p(scope: ux.j0_2): wx.s_2<T> {
        markConsumed()
        return if (v == -3) channel else super.p(scope)
    }

    companion object {
        /**
         * The updater looks up the field named consumed, which must stay a volatile Int or
         * creating the updater fails at runtime.
         */
        private val CONSUMED = AtomicIntegerFieldUpdater.newUpdater(ConsumeAsFlow::class.java, "consumed")
    }
}
