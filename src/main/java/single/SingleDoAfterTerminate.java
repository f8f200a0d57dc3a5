/*
 * Runs an action after the downstream has received either the success value or the error; dispose
 * does not run it. The observer sits between source and downstream and passes itself down as the
 * handle.
 */
package single;

import io.reactivex.SingleSource;
import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.functions.Action;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.plugins.RxJavaPlugins;

public final class SingleDoAfterTerminate extends Single {

    final SingleSource source;

    final Action onAfterTerminate;

    public SingleDoAfterTerminate(SingleSource source, Action onAfterTerminate) {
        this.source = source;
        this.onAfterTerminate = onAfterTerminate;
    }

    @Override
    protected void subscribeActual(SingleObserver observer) {
        source.subscribe(new DoAfterTerminateObserver(observer, onAfterTerminate));
    }

    static final class DoAfterTerminateObserver implements SingleObserver, Disposable {

        final SingleObserver downstream;

        final Action action;

        Disposable upstream;

        DoAfterTerminateObserver(SingleObserver actual, Action action) {
            this.downstream = actual;
            this.action = action;
        }

        @Override
        public void onSubscribe(Disposable d) {
            // The handle is stored and passed down only if DisposableHelper.validate accepts it against the
            // current upstream field.
            if (DisposableHelper.validate(this.upstream, d)) {
                this.upstream = d;
                downstream.onSubscribe(this);
            }
        }

        @Override
        public void dispose() {
            upstream.dispose();
        }

        @Override
        public boolean isDisposed() {
            return upstream.isDisposed();
        }

        @Override
        public void onSuccess(Object value) {
            // The downstream is told first and the action runs afterwards, so the action runs once
            // the result has already been delivered.
            downstream.onSuccess(value);

            runAction();
        }

        @Override
        public void onError(Throwable e) {
            downstream.onError(e);
            runAction();
        }

        /**
         * A Throwable from the action goes to Exceptions.b and then RxJavaPlugins.r and never reaches the
         * downstream, which already has its result.
         */
        private void runAction() {
            try {
                action.run();
            } catch (Throwable ex) {
                Exceptions.throwIfFatal(ex);
                RxJavaPlugins.onError(ex);
            }
        }
    }
}
