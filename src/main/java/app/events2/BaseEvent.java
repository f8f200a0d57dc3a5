/*
 * Abstract base that adds nothing to BusEvent beyond a public no-argument constructor.
 */
package app.events2;

import app.bus.BusEvent;

public abstract class BaseEvent implements BusEvent {
    public BaseEvent() {
    }
}
