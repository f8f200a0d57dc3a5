/*
 * Hands the upstream handle to onSubscribeConsumer before the downstream sees it. If the consumer
 * throws, the handle is disposed, done is set and the error goes to EmptyDisposable.error with the
 * downstream.
 */
package single;

import io.reactivex.SingleSource;
import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.disposables.EmptyDisposable;
import io.reactivex.plugins.RxJavaPlugins;

public final class SingleDoOnSubscribe extends Single {

    final SingleSource source;
    final Consumer onSubscribeConsumer;

    public SingleDoOnSubscribe(SingleSource source, Consumer onSubscribeConsumer) {
        this.source = source;
        this.onSubscribeConsumer = onSubscribeConsumer;
    }

    @Override
    protected void subscribeActual(SingleObserver observer) {
        source.subscribe(new DoOnSubscribeObserver(observer, onSubscribeConsumer));
    }

    static final class DoOnSubscribeObserver implements SingleObserver {
        final SingleObserver downstream;
        final Consumer onSubscribeConsumer;
        /**
         * Becomes true only when the consumer throws. After that, success values are dropped and
         * errors go to RxJavaPlugins.r, because the downstream has already received an error.
         */
        boolean done;

        DoOnSubscribeObserver(SingleObserver actual, Consumer onSubscribeConsumer) {
            this.downstream = actual;
            this.onSubscribeConsumer = onSubscribeConsumer;
        }

        @Override
        public void onSubscribe(Disposable d) {
            try {
                onSubscribeConsumer.accept(d);
            } catch (Throwable ex) {
                Exceptions.throwIfFatal(ex);
                done = true;
                d.dispose();
                EmptyDisposable.error(ex, downstream);
                return;
            }

            // The downstream receives the handle only after the consumer accepted it without
            // throwing.
            downstream.onSubscribe(d);
        }

        @Override
        public void onSuccess(Object t) {
            if (done) {
                return;
            }
            downstream.onSuccess(t);
        }

        @Override
        public void onError(Throwable e) {
            if (done) {
                RxJavaPlugins.onError(e);
                return;
            }
            downstream.onError(e);
        }
    }
}
