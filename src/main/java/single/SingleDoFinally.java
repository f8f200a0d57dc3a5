/*
 * Puts a DoFinallyObserver between the source and the downstream; the observer passes itself down
 * as the handle. The inherited AtomicInteger is 0 until the action is claimed and 1 afterwards. It
 * is the only guard against running the action twice when dispose and a result race.
 */
package single;

import io.reactivex.SingleSource;
import io.reactivex.Single;
import io.reactivex.SingleObserver;

import java.util.concurrent.atomic.AtomicInteger;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.functions.Action;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.plugins.RxJavaPlugins;

/**
 * Runs the action once, after success, error or dispose, whichever comes first.
 */
public final class SingleDoFinally extends Single {

    final SingleSource source;
    final Action onFinally;

    public SingleDoFinally(SingleSource source, Action onFinally) {
        this.source = source;
        this.onFinally = onFinally;
    }

    @Override
    protected void subscribeActual(SingleObserver observer) {
        source.subscribe(new DoFinallyObserver(observer, onFinally));
    }

    static final class DoFinallyObserver extends AtomicInteger implements SingleObserver, Disposable {

        final SingleObserver downstream;

        final Action action;

        Disposable upstream;

        DoFinallyObserver(SingleObserver actual, Action onFinally) {
            this.downstream = actual;
            this.action = onFinally;
        }

        @Override
        public void onSubscribe(Disposable d) {
            if (DisposableHelper.validate(this.upstream, d)) {
                this.upstream = d;
                downstream.onSubscribe(this);
            }
        }

        @Override
        public void onSuccess(Object value) {
            downstream.onSuccess(value);

            runAction();
        }

        @Override
        public void onError(Throwable e) {
            downstream.onError(e);

            runAction();
        }

        @Override
        public void dispose() {
            // Upstream is disposed before the action runs. If a result still arrives afterwards,
            // its runAction finds the state at 1 and skips the action.
            upstream.dispose();

            runAction();
        }

        @Override
        public boolean isDisposed() {
            return upstream.isDisposed();
        }

        void runAction() {
            // compareAndSet(0, 1) succeeds for only one caller. For example, if a success arrives
            // and then dispose, the action runs on success and dispose's swap fails. Errors from
            // the action go to Exceptions.b and RxJavaPlugins.r, not downstream.
            if (compareAndSet(0, 1)) {
                try {
                    action.run();
                } catch (Throwable ex) {
                    Exceptions.throwIfFatal(ex);
                    RxJavaPlugins.onError(ex);
                }
            }
        }
    }
}
