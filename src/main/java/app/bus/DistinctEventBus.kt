package app.bus

import cw.Observable

class DistinctEventBus : PublishEventBus() {
    /**
     * Consecutive equal events are dropped per subscriber; a new subscriber still gets the latest
     * event.
     */
    override fun getState(): Observable<Event> =
        super.getState().distinctUntilChanged()
}
