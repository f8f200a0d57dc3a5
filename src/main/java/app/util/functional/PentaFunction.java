/*
 * Functional interface that combines five Object arguments into one Object result.
 */
package app.util.functional;

@FunctionalInterface
public interface PentaFunction {
    Object combine(Object first, Object second, Object third, Object fourth, Object fifth);
}
