/*
 * Subscribes to other first. Only when other calls b() does it subscribe to source, whose outcome
 * goes downstream through an mw.k_2 built with this observer. An error from other goes straight
 * downstream, and source is then never subscribed.
 */
package single;

import cw.a0_2;
import cw.w_2;
import cw.y_2;

import java.util.concurrent.atomic.AtomicReference;

public final class SingleAfterCompletable extends w_2 {

    final a0_2 source;

    final cw.f_2 other;

    public SingleAfterCompletable(a0_2 source, cw.f_2 other) {
        this.source = source;
        this.other = other;
    }

    @Override
    protected void C(y_2 observer) {
        other.a(new OtherObserver(observer, source));
    }

    static final class OtherObserver
            extends AtomicReference<gw.c_2>
            implements cw.d_2, gw.c_2 {

        final y_2 downstream;

        final a0_2 source;

        OtherObserver(y_2 actual, a0_2 source) {
            this.downstream = actual;
            this.source = source;
        }

        @Override
        public void dispose() {
            jw.c_2.dispose(this);
        }

        @Override
        public boolean isDisposed() {
            return jw.c_2.isDisposed(get());
        }

        @Override
        public void c(gw.c_2 d) {
            // downstream.c is called only when setOnce accepts d. It is handed this observer
            // rather than d, so dispose and isDisposed act on the reference this class holds.
            if (jw.c_2.setOnce(this, d)) {
                downstream.c(this);
            }
        }

        @Override
        public void onError(Throwable e) {
            downstream.onError(e);
        }

        @Override
        public void b() {
            source.a(new mw.k_2(this, downstream));
        }
    }
}
