/*
 * Functional interface that combines four Object arguments into one Object result.
 */
package app.util.functional;

@FunctionalInterface
public interface QuadFunction {
    Object combine(Object first, Object second, Object third, Object fourth);
}
