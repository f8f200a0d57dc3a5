/*
 * Calls the wrapped provider only on the first get() and returns that cached result from then on,
 * using double-checked locking.
 */
package di.providers;

import he.b_2;

public class LazyProvider implements b_2 {

  private static final Object UNINITIALIZED = new Object();
  private volatile Object value = UNINITIALIZED;
  private volatile b_2 delegate;

  public LazyProvider(b_2 delegate) {
    this.delegate = delegate;
  }

  @Override
  public Object get() {
    Object result = value;
    if (result == UNINITIALIZED) {
      synchronized (this) {
        result = value;
        if (result == UNINITIALIZED) {
          result = delegate.get();
          value = result;
          // A null result is cached too, since it is not UNINITIALIZED.
          delegate = null;
        }
      }
    }
    return result;
  }

}
