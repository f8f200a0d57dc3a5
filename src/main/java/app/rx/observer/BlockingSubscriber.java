/*
 * Turns a Single, Completable or Maybe result into a blocking call. The callbacks record a value
 * or an error and count the one-slot latch down. blockingGet waits on that latch, then throws the
 * error or returns the value. A cancel that comes before subscription is remembered in the
 * cancelled flag, so onSubscribe disposes the upstream at once.
 */
package app.rx.observer;

import io.reactivex.CompletableObserver;
import io.reactivex.MaybeObserver;
import io.reactivex.SingleObserver;

import io.reactivex.disposables.Disposable;

import java.util.concurrent.CountDownLatch;

import io.reactivex.internal.util.BlockingHelper;
import io.reactivex.internal.util.ExceptionHelper;

public final class BlockingSubscriber extends CountDownLatch
        implements SingleObserver, CompletableObserver, MaybeObserver {

    Throwable error;

    Object value;

    Disposable upstreamDisposable;

    volatile boolean cancelled;

    public BlockingSubscriber() {
        super(1);
    }

    @Override
    public void onSuccess(Object t) {
        this.value = t;
        countDown();
    }

    @Override
    public void onComplete() {
        countDown();
    }

    @Override
    public void onSubscribe(Disposable d) {
        this.upstreamDisposable = d;
        if (cancelled) {
            d.dispose();
        }
    }

    public Object blockingGet() {
        // A count of zero means a signal has already arrived, so both the wait and the
        // non-blocking-thread check are skipped.
        if (getCount() != 0) {
            try {
                BlockingHelper.verifyNonBlocking();
                await();
            } catch (InterruptedException e) {
                cancel();
                throw ExceptionHelper.wrapOrThrow(e);
            }
        }

        Throwable e = this.error;
        if (e != null) {
            throw ExceptionHelper.wrapOrThrow(e);
        }
        // onComplete sets no value, so a finished Completable or an empty Maybe returns null here.
        return value;
    }

    void cancel() {
        cancelled = true;
        Disposable d = upstreamDisposable;
        if (d != null) {
            d.dispose();
        }
    }

    @Override
    public void onError(Throwable e) {
        this.error = e;
        countDown();
    }
}
