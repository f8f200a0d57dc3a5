/*
 * Fails each subscriber at once: C obtains a Throwable from the supplier and passes it to
 * EmptyDisposable.error with the observer; no source is involved.
 */
package single;

import io.reactivex.Single;
import io.reactivex.SingleObserver;

import java.util.concurrent.Callable;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.internal.disposables.EmptyDisposable;
import io.reactivex.internal.functions.ObjectHelper;

public final class SingleError extends Single {
    final Callable supplier;

    public SingleError(Callable supplier) {
        this.supplier = supplier;
    }

    @Override
    protected void subscribeActual(SingleObserver observer) {
        Throwable error;
        try {
            error = (Throwable) ObjectHelper.requireNonNull(supplier.call(),
                    "Callable returned null throwable. Null values are generally not allowed in 2.x operators and sources.");
        } catch (Throwable t) {
            // If call() or the ObjectHelper.e check throws, that Throwable is delivered instead of a
            // supplied one.
            error = t;
            Exceptions.throwIfFatal(error);
        }

        EmptyDisposable.error(error, observer);
    }
}
