/*
 * Maps the source's value to a second SingleSource and relays that source's outcome downstream.
 * FlatMapObserver keeps the current handle in its AtomicReference and passes itself down as the
 * handle. When the inner source subscribes, InnerObserver puts its handle into that same reference
 * through DisposableHelper.replace, so the parent's dispose and isDisposed act on whichever handle was
 * stored last.
 */
package single;

import io.reactivex.SingleSource;
import io.reactivex.Single;
import io.reactivex.SingleObserver;

import java.util.concurrent.atomic.AtomicReference;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.functions.Function;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.functions.ObjectHelper;

public final class SingleFlatMap extends Single {
    final SingleSource source;
    final Function mapper;

    public SingleFlatMap(SingleSource source, Function mapper) {
        this.source = source;
        this.mapper = mapper;
    }

    @Override
    protected void subscribeActual(SingleObserver observer) {
        source.subscribe(new FlatMapObserver(observer, mapper));
    }

    static final class FlatMapObserver extends AtomicReference implements SingleObserver, Disposable {

        final SingleObserver downstream;

        final Function mapper;

        FlatMapObserver(SingleObserver actual, Function mapper) {
            this.downstream = actual;
            this.mapper = mapper;
        }

        @Override
        public void dispose() {
            DisposableHelper.dispose(this);
        }

        @Override
        public boolean isDisposed() {
            return DisposableHelper.isDisposed((Disposable) get());
        }

        @Override
        public void onSubscribe(Disposable d) {
            if (DisposableHelper.setOnce(this, d)) {
                downstream.onSubscribe(this);
            }
        }

        @Override
        public void onSuccess(Object value) {
            SingleSource mapped;

            try {
                // If mapper.apply or the ObjectHelper.e check throws, the error goes downstream and no
                // inner source is subscribed.
                mapped = (SingleSource) ObjectHelper.requireNonNull(mapper.apply(value), "The single returned by the mapper is null");
            } catch (Throwable e) {
                Exceptions.throwIfFatal(e);
                downstream.onError(e);
                return;
            }

            // If the chain was disposed during mapping, the mapped source is never subscribed and
            // the downstream gets nothing further.
            if (!isDisposed()) {
                // The inner observer gets the parent reference and the downstream directly, so the
                // inner value or error bypasses FlatMapObserver.
                mapped.subscribe(new InnerObserver(this, downstream));
            }
        }

        @Override
        public void onError(Throwable e) {
            downstream.onError(e);
        }

        static final class InnerObserver implements SingleObserver {
            final AtomicReference parent;

            final SingleObserver downstream;

            InnerObserver(AtomicReference parent, SingleObserver actual) {
                this.parent = parent;
                this.downstream = actual;
            }

            @Override
            public void onSubscribe(Disposable d) {
                DisposableHelper.replace(parent, d);
            }

            @Override
            public void onSuccess(Object value) {
                downstream.onSuccess(value);
            }

            @Override
            public void onError(Throwable e) {
                downstream.onError(e);
            }

        }
    }
}
