/*
 * Calls onSuccessConsumer with the source's value before passing it downstream; errors and the
 * subscribe handle pass through unchanged.
 */
package single;

import cw.a0_2;
import cw.w_2;
import cw.y_2;

public final class SingleDoOnSuccess extends w_2 {

    final a0_2 source;

    final iw.e_2 onSuccessConsumer;

    public SingleDoOnSuccess(a0_2 source, iw.e_2 onSuccessConsumer) {
        this.source = source;
        this.onSuccessConsumer = onSuccessConsumer;
    }

    @Override
    protected void C(y_2 observer) {
        source.a(new DoOnSuccessObserver(observer));
    }

    final class DoOnSuccessObserver implements y_2 {

        final y_2 downstream;

        DoOnSuccessObserver(y_2 actualObserver) {
            this.downstream = actualObserver;
        }

        @Override
        public void c(gw.c_2 d) {
            downstream.c(d);
        }

        @Override
        public void a(Object value) {
            // If the consumer throws, the downstream gets that error through onError in place of
            // the value, and the value is never delivered.
            try {
                onSuccessConsumer.accept(value);
            } catch (Throwable e) {
                hw.a_2.b(e);
                downstream.onError(e);
                return;
            }

            downstream.a(value);
        }

        @Override
        public void onError(Throwable e) {
            downstream.onError(e);
        }
    }
}
