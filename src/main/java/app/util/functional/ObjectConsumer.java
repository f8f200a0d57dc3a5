/*
 * Functional interface that takes one Object argument and returns nothing.
 */
package app.util.functional;

@FunctionalInterface
public interface ObjectConsumer {
    void accept(Object o);
}
