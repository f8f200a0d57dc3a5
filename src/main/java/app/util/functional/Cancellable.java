/*
 * Declares one cancel method that takes no arguments and returns no result.
 */
package app.util.functional;

public interface Cancellable {
    void cancel();
}
