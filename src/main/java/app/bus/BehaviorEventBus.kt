/*
 * Relays bound events through a PublishSubject, so subscribers receive only events bound after
 * they subscribe.
 */
package app.bus

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class BehaviorEventBus : ScreenController {
    private val subject = PublishSubject.create<BusEvent>()
    override fun getState(): Observable<BusEvent> = subject

    override fun bind(event: BusEvent) {
        subject.onNext(event)
    }
}
