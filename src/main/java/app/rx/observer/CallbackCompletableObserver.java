/*
 * Runs an Action on completion and a Consumer on error for a Completable. It also serves as a
 * Disposable through the AtomicReference it extends, which holds the upstream. With the
 * one-argument constructor the observer is its own error consumer, so errors reach RxJavaPlugins
 * wrapped in OnErrorNotImplementedException. After either terminal callback the reference is set
 * to DISPOSED.
 */
package app.rx.observer;

import io.reactivex.exceptions.OnErrorNotImplementedException;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import io.reactivex.CompletableObserver;

import io.reactivex.disposables.Disposable;

import io.reactivex.exceptions.Exceptions;

import io.reactivex.internal.disposables.DisposableHelper;

import io.reactivex.plugins.RxJavaPlugins;

import java.util.concurrent.atomic.AtomicReference;

public final class CallbackCompletableObserver extends AtomicReference
        implements CompletableObserver, Disposable, Consumer {

    final Consumer onErrorConsumer;

    final Action onCompleteAction;

    public CallbackCompletableObserver(Action onCompleteAction) {
        this.onErrorConsumer = this;
        this.onCompleteAction = onCompleteAction;
    }

    public CallbackCompletableObserver(Consumer onErrorConsumer, Action onCompleteAction) {
        this.onErrorConsumer = onErrorConsumer;
        this.onCompleteAction = onCompleteAction;
    }

    public void onErrorNotImplemented(Throwable e) {
        RxJavaPlugins.onError(new OnErrorNotImplementedException(e));
    }

    @Override
    public void accept(Object t) {
        onErrorNotImplemented((Throwable)t);
    }

    @Override
    public void onComplete() {
        // A failure in the completion action cannot go downstream, so non-fatal ones are handed to
        // RxJavaPlugins and the observer still ends up disposed.
        try {
            onCompleteAction.run();
        } catch (Throwable e) {
            Exceptions.throwIfFatal(e);
            RxJavaPlugins.onError(e);
        }

        lazySet(DisposableHelper.DISPOSED);
    }

    @Override
    public void onSubscribe(Disposable d) {
        // setOnce keeps only the first Disposable; any later one is disposed instead of stored.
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
    public void onError(Throwable t) {
        try {
            onErrorConsumer.accept(t);
        } catch (Throwable e) {
            Exceptions.throwIfFatal(e);
            RxJavaPlugins.onError(e);
        }

        lazySet(DisposableHelper.DISPOSED);
    }
}
