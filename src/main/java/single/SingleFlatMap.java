/*
 * Maps the source's value to a second a0_2 and relays that source's outcome downstream.
 * FlatMapObserver keeps the current handle in its AtomicReference and passes itself down as the
 * handle. When the inner source subscribes, InnerObserver puts its handle into that same reference
 * through jw.c_2.replace, so the parent's dispose and isDisposed act on whichever handle was
 * stored last.
 */
package single;

import cw.a0_2;
import cw.w_2;
import cw.y_2;

import java.util.concurrent.atomic.AtomicReference;

public final class SingleFlatMap extends w_2 {
    final a0_2 source;
    final iw.j_2 mapper;

    public SingleFlatMap(a0_2 source, iw.j_2 mapper) {
        this.source = source;
        this.mapper = mapper;
    }

    @Override
    protected void C(y_2 observer) {
        source.a(new FlatMapObserver(observer, mapper));
    }

    static final class FlatMapObserver extends AtomicReference implements y_2, gw.c_2 {

        final y_2 downstream;

        final iw.j_2 mapper;

        FlatMapObserver(y_2 actual, iw.j_2 mapper) {
            this.downstream = actual;
            this.mapper = mapper;
        }

        @Override
        public void dispose() {
            jw.c_2.dispose(this);
        }

        @Override
        public boolean isDisposed() {
            return jw.c_2.isDisposed((gw.c_2) get());
        }

        @Override
        public void c(gw.c_2 d) {
            if (jw.c_2.setOnce(this, d)) {
                downstream.c(this);
            }
        }

        @Override
        public void a(Object value) {
            a0_2 mapped;

            try {
                // If mapper.apply or the kw.b_2.e check throws, the error goes downstream and no
                // inner source is subscribed.
                mapped = (a0_2) kw.b_2.e(mapper.apply(value), "The single returned by the mapper is null");
            } catch (Throwable e) {
                hw.a_2.b(e);
                downstream.onError(e);
                return;
            }

            // If the chain was disposed during mapping, the mapped source is never subscribed and
            // the downstream gets nothing further.
            if (!isDisposed()) {
                // The inner observer gets the parent reference and the downstream directly, so the
                // inner value or error bypasses FlatMapObserver.
                mapped.a(new InnerObserver(this, downstream));
            }
        }

        @Override
        public void onError(Throwable e) {
            downstream.onError(e);
        }

        static final class InnerObserver implements y_2 {
            final AtomicReference parent;

            final y_2 downstream;

            InnerObserver(AtomicReference parent, y_2 actual) {
                this.parent = parent;
                this.downstream = actual;
            }

            @Override
            public void c(gw.c_2 d) {
                jw.c_2.replace(parent, d);
            }

            @Override
            public void a(Object value) {
                downstream.a(value);
            }

            @Override
            public void onError(Throwable e) {
                downstream.onError(e);
            }

        }
    }
}
