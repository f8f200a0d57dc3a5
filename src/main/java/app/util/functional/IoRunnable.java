/*
 * Functional interface for a no-argument action whose run may throw IOException.
 */
package app.util.functional;

import java.io.IOException;

@FunctionalInterface
public interface IoRunnable {
    void run() throws IOException;
}
