/*
 * Filters PublishEventBus's stream so consecutive equal events reach each subscriber once.
 */
package app.bus

import io.reactivex.Observable

class DistinctEventBus : PublishEventBus() {
    override fun getState(): Observable<BusEvent> =
        super.getState().distinctUntilChanged()
}
