/*
 * Routes events to handlers registered per event class, each handler running on its own Executor.
 * Until dispatchPendingEvents is called, post only queues events. That call drains the queue once,
 * switches post to direct delivery, and replays the queued events through post in the order they
 * arrived.
 */
package di.providers;

import ee.a_2;
import ee.b_2;

import java.util.ArrayDeque;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

class EventBus implements ee.d_2, ee.c_2 {

  /**
   * The outer map is guarded by this object's lock; each inner map is a ConcurrentHashMap from a
   * handler to the executor it runs on.
   */
  private final Map<Class, Map<b_2, Executor>> subscribers = new HashMap<>();

  private final Executor executor;

  /**
   * Becomes null once dispatchPendingEvents has run, and that null is what makes post deliver at
   * once.
   */
  private Queue<a_2> pendingEvents = new ArrayDeque<>();

  EventBus(Executor executor) {
    this.executor = executor;
  }

  public static void dispatch(Map.Entry<b_2, Executor> subscriber, a_2 event) {
    invokeSubscriber(subscriber, event);
  }

  private synchronized Set<Map.Entry<b_2, Executor>> subscribersFor(a_2 event) {
    throw null;
  }

  private static void invokeSubscriber(Map.Entry<b_2, Executor> subscriber, a_2 event) {
    subscriber.getKey().a(event);
  }

  @Override
  public void a(Class eventType, b_2 handler) {
    b(eventType, executor, handler);
  }

  @Override
  public synchronized void b(Class eventType, Executor executor, b_2 handler) {
    Preconditions.checkNotNull(eventType);
    Preconditions.checkNotNull(handler);
    Preconditions.checkNotNull(executor);

    if (!subscribers.containsKey(eventType)) {
      subscribers.put(eventType, new ConcurrentHashMap<>());
    }
    // Registering the same handler again for a class keeps one entry and replaces its executor.
    subscribers.get(eventType).put(handler, executor);
  }

  void dispatchPendingEvents() {
    Collection<a_2> eventsToDispatch;
    synchronized (EventBus.this) {
      if (pendingEvents != null) {
        eventsToDispatch = pendingEvents;
        pendingEvents = null;
      } else {
        eventsToDispatch = null;
      }
    }
    if (eventsToDispatch != null) {
      for (Object event : eventsToDispatch) {
        android.support.v4.media.session.b_2.a(event);
        post((a_2) event);
      }
    }
  }

  public void post(a_2 event) {
    Preconditions.checkNotNull(event);

    synchronized (EventBus.this) {
      if (pendingEvents != null) {
        pendingEvents.add(event);
        return;
      }
    }
    for (Map.Entry<b_2, Executor> subscriber : subscribersFor(event)) {
      subscriber.getValue().execute(new DispatchTask(subscriber, event));
    }
  }

}
