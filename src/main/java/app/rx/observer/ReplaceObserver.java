/*
 * Forwards a Single's success or error unchanged to another SingleObserver while placing the
 * upstream Disposable into a shared AtomicReference. replace swaps the new Disposable in without
 * disposing the old one, so whoever owns the reference can dispose the current upstream at any
 * time.
 */
package app.rx.observer;

import io.reactivex.SingleObserver;

import io.reactivex.disposables.Disposable;

import io.reactivex.internal.disposables.DisposableHelper;

import java.util.concurrent.atomic.AtomicReference;

public final class ReplaceObserver implements SingleObserver {

    final AtomicReference target;

    final SingleObserver downstream;

    public ReplaceObserver(AtomicReference target, SingleObserver downstream) {
        this.target = target;
        this.downstream = downstream;
    }

    @Override
    public void onSuccess(Object value) {
        downstream.onSuccess(value);
    }

    @Override
    public void onSubscribe(Disposable d) {
        DisposableHelper.replace(target, d);
    }

    @Override
    public void onError(Throwable e) {
        downstream.onError(e);
    }
}
