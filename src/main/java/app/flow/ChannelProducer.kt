package app.flow

import kotlin.coroutines.coroutineContext

public abstract class ChannelProducer<T> : xx.g_2<T> {
    public abstract suspend fun produce(collector: xx.h_2<T>)
    
    // Wraps the collector for the current context and releases it once production ends
    public final override suspend fun a(collector: xx.h_2<T>) {
        val consumer = yx.t_2(collector, coroutineContext)
        try {
            // Release sits in finally, so it runs even when produce throws or is cancelled.
            produce(consumer)
        } finally {
            consumer.releaseIntercepted()
        }
    }
}
