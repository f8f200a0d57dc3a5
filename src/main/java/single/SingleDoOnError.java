/*
 * Calls onErrorConsumer with each error from the source before passing it downstream; success
 * values and the subscribe handle pass through unchanged.
 */
package single;

import cw.a0_2;
import cw.w_2;
import cw.y_2;

import io.reactivex.exceptions.CompositeException;

public final class SingleDoOnError extends w_2 {

    final a0_2 source;

    final iw.e_2 onErrorConsumer;

    public SingleDoOnError(a0_2 source, iw.e_2 onErrorConsumer) {
        this.source = source;
        this.onErrorConsumer = onErrorConsumer;
    }

    @Override
    protected void C(y_2 observer) {
        source.a(new OnErrorObserver(observer));
    }

    final class OnErrorObserver implements y_2 {
        private final y_2 downstream;

        OnErrorObserver(y_2 actual) {
            this.downstream = actual;
        }

        @Override
        public void c(gw.c_2 d) {
            downstream.c(d);
        }

        @Override
        public void a(Object value) {
            downstream.a(value);
        }

        @Override
        public void onError(Throwable e) {
            // If the consumer throws, downstream gets a CompositeException holding both the source
            // error and the consumer's error, so neither is lost; otherwise it gets the original
            // error.
            try {
                onErrorConsumer.accept(e);
            } catch (Throwable ex) {
                hw.a_2.b(ex);
                e = new CompositeException(e, ex);
            }

            downstream.onError(e);
        }
    }
}
