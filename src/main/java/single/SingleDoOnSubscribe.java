/*
 * Hands the upstream handle to onSubscribeConsumer before the downstream sees it. If the consumer
 * throws, the handle is disposed, done is set and the error goes to jw.d_2.error with the
 * downstream.
 */
package single;

import cw.a0_2;
import cw.w_2;
import cw.y_2;

public final class SingleDoOnSubscribe extends w_2 {

    final a0_2 source;
    final iw.e_2 onSubscribeConsumer;

    public SingleDoOnSubscribe(a0_2 source, iw.e_2 onSubscribeConsumer) {
        this.source = source;
        this.onSubscribeConsumer = onSubscribeConsumer;
    }

    @Override
    protected void C(y_2 observer) {
        source.a(new DoOnSubscribeObserver(observer, onSubscribeConsumer));
    }

    static final class DoOnSubscribeObserver implements y_2 {
        final y_2 downstream;
        final iw.e_2 onSubscribeConsumer;
        /**
         * Becomes true only when the consumer throws. After that, success values are dropped and
         * errors go to zw.a_2.r, because the downstream has already received an error.
         */
        boolean done;

        DoOnSubscribeObserver(y_2 actual, iw.e_2 onSubscribeConsumer) {
            this.downstream = actual;
            this.onSubscribeConsumer = onSubscribeConsumer;
        }

        @Override
        public void c(gw.c_2 d) {
            try {
                onSubscribeConsumer.accept(d);
            } catch (Throwable ex) {
                hw.a_2.b(ex);
                done = true;
                d.dispose();
                jw.d_2.error(ex, downstream);
                return;
            }

            // The downstream receives the handle only after the consumer accepted it without
            // throwing.
            downstream.c(d);
        }

        @Override
        public void a(Object t) {
            if (done) {
                return;
            }
            downstream.a(t);
        }

        @Override
        public void onError(Throwable e) {
            if (done) {
                zw.a_2.r(e);
                return;
            }
            downstream.onError(e);
        }
    }
}
