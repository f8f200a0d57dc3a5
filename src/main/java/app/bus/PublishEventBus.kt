package app.bus

import cw.Observable
import cx.BehaviorSubject

open class PublishEventBus : ScreenController {
    /**
     * BehaviorSubject: each new subscriber immediately receives the most recent event.
     */
    private val subject = BehaviorSubject.create<Event>()
    override fun getState(): Observable<Event> = subject

    override fun bind(event: Event) {
        subject.onNext(event)
    }
}
