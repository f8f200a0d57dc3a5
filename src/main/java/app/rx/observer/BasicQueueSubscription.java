package app.rx.observer;

import io.reactivex.Observer;

import io.reactivex.plugins.RxJavaPlugins;

/**
 * A single-value QueueDisposable that keeps its state in the AtomicInteger:
 * 2 terminated, 4 disposed, 8 fused and empty, 16 fused with a value ready,
 * 32 fused and consumed.
 */
public class BasicQueueSubscription extends NoOfferAtomicInteger {

    /** The downstream consumer. */
    protected final Observer downstream;

    /** The single value to be poll()ed if not null. */
    protected Object queueValue;

    /**
     * Constructs the queue subscription with the given downstream.
     * @param downstream the downstream consumer of events that emits a single value
     */
    public BasicQueueSubscription(Observer downstream) {
        this.downstream = downstream;
    }

    @Override
    public final void clear() {
        // Marks the value consumed (32), so any later emit or complete does nothing.
        lazySet(32);
        queueValue = null;
    }

    /**
     * Disposal uses a full volatile set, unlike the lazySet transitions elsewhere.
     */
    @Override
    public void dispose() {
        set(4);
        queueValue = null;
    }

    public final void complete() {
        // 0x36 is 2|4|16|32, meaning terminated, disposed, value ready or consumed. The
        // fused-empty state 8 still completes.
        if ((get() & 0x36) != 0) {
            return;
        }

        lazySet(2);
        downstream.onComplete();
    }

    /**
     * Emits the single value followed by completion, or, when fused,
     * stores it to be polled.
     * @param value the single value of the queue, not null
     */
    public final void emit(Object value) {
        int state = get();
        if ((state & 0x36) != 0) {
            return;
        }

        Observer observer = downstream;
        // In fused mode the value is parked for poll, and onNext carries null only as a signal.
        if (state == 8) {
            queueValue = value;
            lazySet(16);
            value = null;
        } else {
            lazySet(2);
        }
        observer.onNext(value);
        // A downstream that disposed inside onNext does not receive onComplete.
        if (get() != 4) {
            observer.onComplete();
        }
    }

    public final void error(Throwable e) {
        if ((get() & 0x36) != 0) {
            RxJavaPlugins.onError(e);
            return;
        }

        lazySet(2);
        downstream.onError(e);
    }

    @Override
    public final boolean isDisposed() {
        return get() == 4;
    }
  
    @Override
    public final boolean isEmpty() {
        // Only state 16 holds a value. Every other state reads as empty.
        return get() != 16;
    }
  
    @Override
    public final Object poll() {
        if (get() == 16) {
            Object v = queueValue;
            queueValue = null;
            lazySet(32);
            return v;
        }
        return null;
    }
  
    @Override
    public final int requestFusion(int requestedMode) {
        // Only ASYNC is granted: a request of 3 returns 2, and a request of 1 returns 0.
        if ((requestedMode & 2) != 0) {
            lazySet(8);
            return 2;
        }
        return 0;
    }

}
