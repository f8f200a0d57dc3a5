/*
 * Shifts the source's outcome in time. The success value, and the error too when delayError is
 * set, reach the downstream only after delay units, through a task scheduled on the scheduler. One
 * SequentialDisposable is given to the observer first. It receives the upstream handle and then each scheduled
 * task's handle through its a method.
 */
package single;

import io.reactivex.SingleSource;
import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.SingleObserver;

import java.util.concurrent.TimeUnit;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.SequentialDisposable;

public final class SingleDelay extends Single {
    final SingleSource source;
    final long delay;
    final TimeUnit unit;
    final Scheduler scheduler;
    final boolean delayError;

    public SingleDelay(SingleSource source, long delay, TimeUnit unit, Scheduler scheduler, boolean delayError) {
        this.source = source;
        this.delay = delay;
        this.unit = unit;
        this.scheduler = scheduler;
        this.delayError = delayError;
    }

    @Override
    protected void subscribeActual(SingleObserver observer) {
        // The SequentialDisposable goes to the observer before the source is subscribed, so the observer holds
        // it from the start.
        SequentialDisposable sd = new SequentialDisposable();
        observer.onSubscribe(sd);

        source.subscribe(new DelayObserver(sd, observer));
    }

    final class DelayObserver implements SingleObserver {

        private final SequentialDisposable sequentialDisposable;

        final SingleObserver downstream;

        DelayObserver(SequentialDisposable sd, SingleObserver actualObserver) {
            this.sequentialDisposable = sd;
            this.downstream = actualObserver;
        }

        @Override
        public void onSubscribe(Disposable d) {
            // The upstream handle is stored in the shared SequentialDisposable; the scheduled task's handle is
            // later stored in it the same way.
            sequentialDisposable.replace(d);
        }

        @Override
        public void onSuccess(final Object t) {
            sequentialDisposable.replace(scheduler.scheduleDirect(new OnSuccessTask(t), delay, unit));
        }

        @Override
        public void onError(final Throwable e) {
            // Errors use a delay of 0 unless delayError is true. For example, with delay 2 seconds
            // and delayError false, an error is scheduled at once but a success waits 2 seconds.
            sequentialDisposable.replace(scheduler.scheduleDirect(new OnErrorTask(e), delayError ? delay : 0L, unit));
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
                downstream.onSuccess(value);
            }
        }
    }
}
