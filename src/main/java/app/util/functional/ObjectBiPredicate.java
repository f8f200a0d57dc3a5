/*
 * Functional interface that tests two Object arguments together and returns a boolean.
 */
package app.util.functional;

@FunctionalInterface
public interface ObjectBiPredicate {
    boolean test(Object l, Object r);
}
