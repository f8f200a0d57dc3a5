/*
 * Functional interface that maps one Object argument to an Object result.
 */
package app.util.functional;

@FunctionalInterface
public interface ObjectFunction {
    Object apply(Object applicable);
}
