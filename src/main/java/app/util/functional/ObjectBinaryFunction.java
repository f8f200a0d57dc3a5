/*
 * Functional interface that combines two Object arguments into a single Object result.
 */
package app.util.functional;

@FunctionalInterface
public interface ObjectBinaryFunction {
    Object combine(Object l, Object r);
}
