/*
 * Shifts the source's outcome in time. The success value, and the error too when delayError is
 * set, reach the downstream only after delay units, through a task scheduled on the scheduler. One
 * jw.f_2 is given to the observer first. It receives the upstream handle and then each scheduled
 * task's handle through its a method.
 */
package single;

import cw.a0_2;
import cw.v_2;
import cw.w_2;
import cw.y_2;

import java.util.concurrent.TimeUnit;

public final class SingleDelay extends w_2 {
    final a0_2 source;
    final long delay;
    final TimeUnit unit;
    final v_2 scheduler;
    final boolean delayError;

    public SingleDelay(a0_2 source, long delay, TimeUnit unit, v_2 scheduler, boolean delayError) {
        this.source = source;
        this.delay = delay;
        this.unit = unit;
        this.scheduler = scheduler;
        this.delayError = delayError;
    }

    @Override
    protected void C(y_2 observer) {
        // The jw.f_2 goes to the observer before the source is subscribed, so the observer holds
        // it from the start.
        jw.f_2 sd = new jw.f_2();
        observer.c(sd);

        source.a(new DelayObserver(sd, observer));
    }

    final class DelayObserver implements y_2 {

        private final jw.f_2 sequentialDisposable;

        final y_2 downstream;

        DelayObserver(jw.f_2 sd, y_2 actualObserver) {
            this.sequentialDisposable = sd;
            this.downstream = actualObserver;
        }

        @Override
        public void c(gw.c_2 d) {
            // The upstream handle is stored in the shared jw.f_2; the scheduled task's handle is
            // later stored in it the same way.
            sequentialDisposable.a(d);
        }

        @Override
        public void a(final Object t) {
            sequentialDisposable.a(scheduler.c(new OnSuccessTask(t), delay, unit));
        }

        @Override
        public void onError(final Throwable e) {
            // Errors use a delay of 0 unless delayError is true. For example, with delay 2 seconds
            // and delayError false, an error is scheduled at once but a success waits 2 seconds.
            sequentialDisposable.a(scheduler.c(new OnErrorTask(e), delayError ? delay : 0L, unit));
        }

        final class OnErrorTask implements Runnable {
            private final Throwable error;

            OnErrorTask(Throwable error) {
                this.error = error;
            }

            @Override
            public void run() {
                downstream.onError(error);
            }
        }

        final class OnSuccessTask implements Runnable {
            private final Object value;

            OnSuccessTask(Object value) {
                this.value = value;
            }

            @Override
            public void run() {
                downstream.a(value);
            }
        }
    }
}
