/*
 * Delivers a Single's success value or error to one of two Consumers and keeps the upstream
 * Disposable in the AtomicReference it extends. Each terminal path marks the reference DISPOSED
 * before calling its consumer, so isDisposed already reads true inside the callback.
 */
package app.rx.observer;

import io.reactivex.SingleObserver;

import io.reactivex.functions.Consumer;

import io.reactivex.disposables.Disposable;

import io.reactivex.exceptions.Exceptions;

import io.reactivex.exceptions.CompositeException;

import io.reactivex.internal.disposables.DisposableHelper;

import io.reactivex.plugins.RxJavaPlugins;

import java.util.concurrent.atomic.AtomicReference;

public final class ConsumerErrorObserver extends AtomicReference
        implements SingleObserver, Disposable {

    final Consumer onSuccessConsumer;

    final Consumer onErrorConsumer;

    public ConsumerErrorObserver(Consumer onSuccessConsumer, Consumer onErrorConsumer) {
        this.onSuccessConsumer = onSuccessConsumer;
        this.onErrorConsumer = onErrorConsumer;
    }

    @Override
    public void onSuccess(Object t) {
        lazySet(DisposableHelper.DISPOSED);
        try {
            onSuccessConsumer.accept(t);
        } catch (Throwable e) {
            Exceptions.throwIfFatal(e);
            // A success consumer that throws has no downstream to tell, so the failure goes to
            // RxJavaPlugins.
            RxJavaPlugins.onError(e);
        }
    }

    @Override
    public void onSubscribe(Disposable d) {
        DisposableHelper.setOnce(this, d);
    }

    @Override
    public void dispose() {
        DisposableHelper.dispose(this);
    }

    @Override
    public boolean isDisposed() {
        return get() == DisposableHelper.DISPOSED;
    }

    @Override
    public void onError(Throwable e) {
        lazySet(DisposableHelper.DISPOSED);
        try {
            onErrorConsumer.accept(e);
        } catch (Throwable ex) {
            Exceptions.throwIfFatal(ex);
            // The original error and the consumer's own failure are reported together in a
            // CompositeException, so neither is lost.
            RxJavaPlugins.onError(new CompositeException(e, ex));
        }
    }
}
