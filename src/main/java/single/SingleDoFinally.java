/*
 * Puts a DoFinallyObserver between the source and the downstream; the observer passes itself down
 * as the handle. The inherited AtomicInteger is 0 until the action is claimed and 1 afterwards. It
 * is the only guard against running the action twice when dispose and a result race.
 */
package single;

import cw.a0_2;
import cw.w_2;
import cw.y_2;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Runs the action once, after success, error or dispose, whichever comes first.
 */
public final class SingleDoFinally extends w_2 {

    final a0_2 source;
    final iw.a_2 onFinally;

    public SingleDoFinally(a0_2 source, iw.a_2 onFinally) {
        this.source = source;
        this.onFinally = onFinally;
    }

    @Override
    protected void C(y_2 observer) {
        source.a(new DoFinallyObserver(observer, onFinally));
    }

    static final class DoFinallyObserver extends AtomicInteger implements y_2, gw.c_2 {

        final y_2 downstream;

        final iw.a_2 action;

        gw.c_2 upstream;

        DoFinallyObserver(y_2 actual, iw.a_2 onFinally) {
            this.downstream = actual;
            this.action = onFinally;
        }

        @Override
        public void c(gw.c_2 d) {
            if (jw.c_2.validate(this.upstream, d)) {
                this.upstream = d;
                downstream.c(this);
            }
        }

        @Override
        public void a(Object value) {
            downstream.a(value);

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
            // the action go to hw.a_2.b and zw.a_2.r, not downstream.
            if (compareAndSet(0, 1)) {
                try {
                    action.run();
                } catch (Throwable ex) {
                    hw.a_2.b(ex);
                    zw.a_2.r(ex);
                }
            }
        }
    }
}
