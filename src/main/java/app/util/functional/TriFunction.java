/*
 * Functional interface that combines three Object arguments into one Object result.
 */
package app.util.functional;

@FunctionalInterface
public interface TriFunction {
    Object combine(Object first, Object second, Object third);
}
