/*
 * Single callback that receives each notification envelope as an event.
 */
package app.events;

import app.push.NotificationEnvelope;

public interface EventListener {

    void onEvent(NotificationEnvelope message);

}
