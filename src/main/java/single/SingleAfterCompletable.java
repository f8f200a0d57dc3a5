/*
 * Subscribes to other first. Only when other calls b() does it subscribe to source, whose outcome
 * goes downstream through an ResumeSingleObserver built with this observer. An error from other goes straight
 * downstream, and source is then never subscribed.
 */
package single;

import io.reactivex.SingleSource;
import io.reactivex.Single;
import io.reactivex.SingleObserver;

import java.util.concurrent.atomic.AtomicReference;
import io.reactivex.CompletableObserver;
import io.reactivex.CompletableSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.observers.ResumeSingleObserver;

public final class SingleAfterCompletable extends Single {

    final SingleSource source;

    final CompletableSource other;

    public SingleAfterCompletable(SingleSource source, CompletableSource other) {
        this.source = source;
        this.other = other;
    }

    @Override
    protected void subscribeActual(SingleObserver observer) {
        other.subscribe(new OtherObserver(observer, source));
    }

    static final class OtherObserver
            extends AtomicReference<Disposable>
            implements CompletableObserver, Disposable {

        final SingleObserver downstream;

        final SingleSource source;

        OtherObserver(SingleObserver actual, SingleSource source) {
            this.downstream = actual;
            this.source = source;
        }

        @Override
        public void dispose() {
            DisposableHelper.dispose(this);
        }

        @Override
        public boolean isDisposed() {
            return DisposableHelper.isDisposed(get());
        }

        @Override
        public void onSubscribe(Disposable d) {
            // downstream.c is called only when setOnce accepts d. It is handed this observer
            // rather than d, so dispose and isDisposed act on the reference this class holds.
            if (DisposableHelper.setOnce(this, d)) {
                downstream.onSubscribe(this);
            }
        }

        @Override
        public void onError(Throwable e) {
            downstream.onError(e);
        }

        @Override
        public void onComplete() {
            source.subscribe(new ResumeSingleObserver(this, downstream));
        }
    }
}
