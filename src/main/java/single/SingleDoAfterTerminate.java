/*
 * Runs an action after the downstream has received either the success value or the error; dispose
 * does not run it. The observer sits between source and downstream and passes itself down as the
 * handle.
 */
package single;

import cw.a0_2;
import cw.w_2;
import cw.y_2;

public final class SingleDoAfterTerminate extends w_2 {

    final a0_2 source;

    final iw.a_2 onAfterTerminate;

    public SingleDoAfterTerminate(a0_2 source, iw.a_2 onAfterTerminate) {
        this.source = source;
        this.onAfterTerminate = onAfterTerminate;
    }

    @Override
    protected void C(y_2 observer) {
        source.a(new DoAfterTerminateObserver(observer, onAfterTerminate));
    }

    static final class DoAfterTerminateObserver implements y_2, gw.c_2 {

        final y_2 downstream;

        final iw.a_2 action;

        gw.c_2 upstream;

        DoAfterTerminateObserver(y_2 actual, iw.a_2 action) {
            this.downstream = actual;
            this.action = action;
        }

        @Override
        public void c(gw.c_2 d) {
            // The handle is stored and passed down only if jw.c_2.validate accepts it against the
            // current upstream field.
            if (jw.c_2.validate(this.upstream, d)) {
                this.upstream = d;
                downstream.c(this);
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
        public void a(Object value) {
            // The downstream is told first and the action runs afterwards, so the action runs once
            // the result has already been delivered.
            downstream.a(value);

            runAction();
        }

        @Override
        public void onError(Throwable e) {
            downstream.onError(e);
            runAction();
        }

        /**
         * A Throwable from the action goes to hw.a_2.b and then zw.a_2.r and never reaches the
         * downstream, which already has its result.
         */
        private void runAction() {
            try {
                action.run();
            } catch (Throwable ex) {
                hw.a_2.b(ex);
                zw.a_2.r(ex);
            }
        }
    }
}
