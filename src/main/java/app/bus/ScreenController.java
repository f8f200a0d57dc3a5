/*
 * Binds a BusEvent and exposes screen state as an untyped Observable.
 */
package app.bus;

import io.reactivex.Observable;

public interface ScreenController {
    void bind(BusEvent screen);

    Observable getState();
}
