package app.rx.observer;

import io.reactivex.internal.fuseable.QueueDisposable;

/**
 * A QueueDisposable base class that doesn't allow offering values.
 */
public abstract class NoOfferQueueBase implements QueueDisposable {

    @Override
    public final boolean offer(Object value) {
        // Final, so subclasses cannot re-enable offering.
        throw new UnsupportedOperationException("Should not be called");
    }

}
