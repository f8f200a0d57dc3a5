/*
 * A FlowableSubscriber that adds a boolean test on any Object item.
 */
package app.queue;

import io.reactivex.FlowableSubscriber;

public interface Predicate extends FlowableSubscriber {
    boolean test(Object item);
}
