/*
 * Chooses the source only at subscription: each call to C invokes the supplier once and subscribes
 * the observer to the SingleSource it returns.
 */
package single;

import io.reactivex.SingleSource;
import io.reactivex.Single;
import io.reactivex.SingleObserver;

import java.util.concurrent.Callable;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.internal.disposables.EmptyDisposable;
import io.reactivex.internal.functions.ObjectHelper;

public final class SingleDefer extends Single {

    final Callable supplier;

    public SingleDefer(Callable supplier) {
        this.supplier = supplier;
    }

    @Override
    protected void subscribeActual(SingleObserver observer) {
        SingleSource t;

        // If call() or the ObjectHelper.e check throws, the error goes to EmptyDisposable.error with the observer
        // and no source is subscribed.
        try {
            t = (SingleSource) ObjectHelper.requireNonNull(supplier.call(), "The singleSupplier returned a null SingleSource");
        } catch (Throwable e) {
            Exceptions.throwIfFatal(e);
            EmptyDisposable.error(e, observer);
            return;
        }

        t.subscribe(observer);
    }
}
