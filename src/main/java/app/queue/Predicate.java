package app.queue;

import cw.k_2;

public interface Predicate extends k_2 {
    /**
     * The argument is an untyped Object; implementations must cast it themselves.
     */
    boolean test(Object item);
}
