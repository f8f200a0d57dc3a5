/*
 * Functional interface that tests one Object argument and returns a boolean.
 */
package app.util.functional;

@FunctionalInterface
public interface ObjectPredicate {
    boolean test(Object applicable);
}
