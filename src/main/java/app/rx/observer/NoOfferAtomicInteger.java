/*
 * Gives a QueueDisposable an inherited AtomicInteger for its state and makes both offer overloads
 * throw UnsupportedOperationException, so subclasses only hand values out.
 */
package app.rx.observer;

import io.reactivex.internal.fuseable.QueueDisposable;

import java.util.concurrent.atomic.AtomicInteger;

public abstract class NoOfferAtomicInteger extends AtomicInteger implements QueueDisposable {

    @Override
    public final boolean offer(Object value) {
        throw new UnsupportedOperationException("Should not be called");
    }

    @Override
    public final boolean offer(Object v1, Object v2) {
        throw new UnsupportedOperationException("Should not be called");
    }

}
