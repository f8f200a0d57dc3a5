/*
 * A minimal queue contract with offer, poll, isEmpty and clear; poll may throw IOException.
 */
package app.queue;

import java.io.IOException;

public interface Queue2 {
	void clear();

	boolean isEmpty();

	boolean offer(Object object);

	Object poll() throws IOException;
}
