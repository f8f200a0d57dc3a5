/*
 * Functional interface that consumes a primitive long, so no boxing to Long occurs.
 */
package app.util.functional;

@FunctionalInterface
public interface LongConsumer {
    void accept(long value);
}
