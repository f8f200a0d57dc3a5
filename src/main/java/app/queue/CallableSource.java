/*
 * A Callable whose call returns Object and declares no checked exception.
 */
package app.queue;

import java.util.concurrent.Callable;

public interface CallableSource extends Callable {
	@Override
	Object call();
}
