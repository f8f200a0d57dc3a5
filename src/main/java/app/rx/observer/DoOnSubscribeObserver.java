/*
 * Wraps an Observer so that a Consumer runs when the upstream Disposable arrives and an Action
 * runs when the wrapper is disposed; onNext passes straight through. The upstream field doubles as
 * the terminal flag. Once it holds DISPOSED, later completions are dropped, later errors go to
 * RxJavaPlugins, and a second dispose does nothing.
 */
package app.rx.observer;

import io.reactivex.Observer;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import io.reactivex.disposables.Disposable;

import io.reactivex.exceptions.Exceptions;

import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.disposables.EmptyDisposable;

import io.reactivex.plugins.RxJavaPlugins;

public final class DoOnSubscribeObserver implements Observer, Disposable {

    final Observer downstream;

    final Consumer onSubscribeConsumer;

    final Action onDisposeAction;

    Disposable upstream;

    public DoOnSubscribeObserver(Observer actual, Consumer onSubscribeConsumer, Action onDisposeAction) {
        this.downstream = actual;
        this.onSubscribeConsumer = onSubscribeConsumer;
        this.onDisposeAction = onDisposeAction;
    }

    @Override
    public void onComplete() {
        if (upstream != DisposableHelper.DISPOSED) {
            upstream = DisposableHelper.DISPOSED;
            downstream.onComplete();
        }
    }

    @Override
    public void onSubscribe(Disposable d) {
        try {
            // If the subscribe consumer throws, the upstream is disposed. The downstream then
            // receives an EmptyDisposable followed by the error, so it still gets onSubscribe
            // before onError.
            onSubscribeConsumer.accept(d);
        } catch (Throwable ex) {
            Exceptions.throwIfFatal(ex);
            d.dispose();
            upstream = DisposableHelper.DISPOSED;
            EmptyDisposable.error(ex, downstream);
            return;
        }

        if (DisposableHelper.validate(this.upstream, d)) {
            this.upstream = d;
            downstream.onSubscribe(this);
        }
    }

    @Override
    public void onNext(Object t) {
        downstream.onNext(t);
    }

    @Override
    public void dispose() {
        if (upstream != DisposableHelper.DISPOSED) {
            Disposable d = upstream;
            // DISPOSED is stored before the action runs, so a dispose called again from inside the
            // action returns at once and the action never runs twice.
            upstream = DisposableHelper.DISPOSED;
            try {
                onDisposeAction.run();
            } catch (Throwable ex) {
                Exceptions.throwIfFatal(ex);
                RxJavaPlugins.onError(ex);
            }

            d.dispose();
        }
    }

    @Override
    public boolean isDisposed() {
        return upstream.isDisposed();
    }

    @Override
    public void onError(Throwable e) {
        if (upstream != DisposableHelper.DISPOSED) {
            upstream = DisposableHelper.DISPOSED;
            downstream.onError(e);
        } else {
            RxJavaPlugins.onError(e);
        }
    }
}
