/*
 * Serves as a fire-and-forget Completable observer whose only state is the upstream held in the
 * AtomicReference it extends. Both terminal events replace that value with DISPOSED without
 * disposing the old one, so isDisposed turns true after either.
 */
package app.rx.observer;

import io.reactivex.exceptions.OnErrorNotImplementedException;

import io.reactivex.CompletableObserver;

import io.reactivex.disposables.Disposable;

import io.reactivex.internal.disposables.DisposableHelper;

import io.reactivex.plugins.RxJavaPlugins;

import java.util.concurrent.atomic.AtomicReference;

/**
 * A CompletableObserver that ignores completion and reports errors
 * as OnErrorNotImplementedException to RxJavaPlugins.
 */
public final class EmptyCompletableObserver extends AtomicReference
        implements CompletableObserver, Disposable {

    @Override
    public void onComplete() {
        lazySet(DisposableHelper.DISPOSED);
    }

    @Override
    public void onSubscribe(Disposable d) {
        // setOnce rejects a second onSubscribe by disposing the newcomer.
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
        RxJavaPlugins.onError(new OnErrorNotImplementedException(e));
    }
}
