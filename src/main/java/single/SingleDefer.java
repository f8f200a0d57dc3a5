/*
 * Chooses the source only at subscription: each call to C invokes the supplier once and subscribes
 * the observer to the a0_2 it returns.
 */
package single;

import cw.a0_2;
import cw.w_2;
import cw.y_2;

import java.util.concurrent.Callable;

public final class SingleDefer extends w_2 {

    final Callable supplier;

    public SingleDefer(Callable supplier) {
        this.supplier = supplier;
    }

    @Override
    protected void C(y_2 observer) {
        a0_2 t;

        // If call() or the kw.b_2.e check throws, the error goes to jw.d_2.error with the observer
        // and no source is subscribed.
        try {
            t = (a0_2) kw.b_2.e(supplier.call(), "The singleSupplier returned a null SingleSource");
        } catch (Throwable e) {
            hw.a_2.b(e);
            jw.d_2.error(e, observer);
            return;
        }

        t.a(observer);
    }
}
