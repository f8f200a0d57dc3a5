/*
 * Functional interface that combines nine untyped Object arguments into a single Object result.
 */
package app.util.functional;

@FunctionalInterface
public interface NonaFunction {
    Object combine(Object first, Object second, Object third, Object fourth, Object fifth, Object sixth, Object seventh,
                         Object eighth, Object ninth);
}
