/*
 * Fails each subscriber at once: C obtains a Throwable from the supplier and passes it to
 * jw.d_2.error with the observer; no source is involved.
 */
package single;

import cw.w_2;
import cw.y_2;

import java.util.concurrent.Callable;

public final class SingleError extends w_2 {
    final Callable supplier;

    public SingleError(Callable supplier) {
        this.supplier = supplier;
    }

    @Override
    protected void C(y_2 observer) {
        Throwable error;
        try {
            error = (Throwable) kw.b_2.e(supplier.call(),
                    "Callable returned null throwable. Null values are generally not allowed in 2.x operators and sources.");
        } catch (Throwable t) {
            // If call() or the kw.b_2.e check throws, that Throwable is delivered instead of a
            // supplied one.
            error = t;
            hw.a_2.b(error);
        }

        jw.d_2.error(error, observer);
    }
}
