/*
 * Relays bound events through a BehaviorSubject, so each new subscriber first receives the latest
 * bound event, if any.
 */
package app.bus

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

open class PublishEventBus : ScreenController {
    private val subject = BehaviorSubject.create<BusEvent>()
    override fun getState(): Observable<BusEvent> = subject

    override fun bind(event: BusEvent) {
        subject.onNext(event)
    }
}
