package app.bus

import cw.Observable
import cx.PublishSubject

class BehaviorEventBus : ScreenController {
    /**
     * PublishSubject: subscribers see only events bound after they subscribe; nothing is replayed.
     */
    private val subject = PublishSubject.create<Event>()
    override fun getState(): Observable<Event> = subject

    override fun bind(event: Event) {
        subject.onNext(event)
    }
}
