/*
 * Lets a Reactive Streams Subscriber consume a Completable. Terminal events are forwarded, the
 * adapter itself is handed over as the Subscription, and cancel disposes the upstream Disposable.
 */
package app.rx.observer;

import io.reactivex.CompletableObserver;

import io.reactivex.disposables.Disposable;

import io.reactivex.internal.disposables.DisposableHelper;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

public final class SubscriberAdapter implements CompletableObserver, Subscription {

    final Subscriber downstream;

    Disposable subscription;

    public SubscriberAdapter(Subscriber observer) {
        this.downstream = observer;
    }

    @Override
    public void onComplete() {
        downstream.onComplete();
    }

    @Override
    public void onSubscribe(Disposable subscription) {
        if (DisposableHelper.validate(this.subscription, subscription)) {
            this.subscription = subscription;
            downstream.onSubscribe(this);
        }
    }

    @Override
    public void cancel() {
        subscription.dispose();
    }

    @Override
    public void onError(Throwable e) {
        downstream.onError(e);
    }

    /**
     * A Completable emits no items, so demand has nothing to limit and request does nothing.
     */
    @Override
    public void request(long n) {
        // ignored

    }
}
