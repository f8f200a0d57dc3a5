/*
 * Calls onSuccessConsumer with the source's value before passing it downstream; errors and the
 * subscribe handle pass through unchanged.
 */
package single;

import io.reactivex.SingleSource;
import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.functions.Consumer;

public final class SingleDoOnSuccess extends Single {

    final SingleSource source;

    final Consumer onSuccessConsumer;

    public SingleDoOnSuccess(SingleSource source, Consumer onSuccessConsumer) {
        this.source = source;
        this.onSuccessConsumer = onSuccessConsumer;
    }

    @Override
    protected void subscribeActual(SingleObserver observer) {
        source.subscribe(new DoOnSuccessObserver(observer));
    }

    final class DoOnSuccessObserver implements SingleObserver {

        final SingleObserver downstream;

        DoOnSuccessObserver(SingleObserver actualObserver) {
            this.downstream = actualObserver;
        }

        @Override
        public void onSubscribe(Disposable d) {
            downstream.onSubscribe(d);
        }

        @Override
        public void onSuccess(Object value) {
            // If the consumer throws, the downstream gets that error through onError in place of
            // the value, and the value is never delivered.
            try {
                onSuccessConsumer.accept(value);
            } catch (Throwable e) {
                Exceptions.throwIfFatal(e);
                downstream.onError(e);
                return;
            }

            downstream.onSuccess(value);
        }

        @Override
        public void onError(Throwable e) {
            downstream.onError(e);
        }
    }
}
