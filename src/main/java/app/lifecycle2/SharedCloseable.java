/*
 * acquire returns the same single instance for every call, whatever its arguments, and close has
 * an empty body, so closing it repeatedly changes nothing.
 */
package app.lifecycle2;

import java.io.Closeable;

public final class SharedCloseable implements Closeable {

    private static final SharedCloseable instance = new SharedCloseable(false, null);

    private SharedCloseable(boolean shared, CloseConfig config) {}

    public static SharedCloseable acquire(boolean tolerant, CloseListener listener) {
        return instance;
    }

    @Override
    public final void close() {}
}
