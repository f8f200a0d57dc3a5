/*
 * Collects providers, and on the first get() calls each one once and gathers the results into a
 * set. Providers added after that are called at once, and their results join the same set. get()
 * returns a read-only view of that set, so views handed out earlier also show later additions.
 */
package di.providers;

import he.b_2;

import java.util.Collection;
import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

class SetProvider implements b_2 {

  private volatile Set resultSet = null;
  private volatile Set pendingSet = Collections.newSetFromMap(new ConcurrentHashMap<>());

  SetProvider(Collection<b_2> providers) {
    pendingSet.addAll(providers);
  }

  /**
   * The collection must actually be a Set, or the cast throws ClassCastException.
   */
  static SetProvider fromCollection(Collection<b_2> collection) {
    Set<b_2> set = (Set<b_2>) collection;
    return new SetProvider(set);
  }

  private synchronized void flushPending() {
    for (b_2 provider : (Set<b_2>) pendingSet) {
      resultSet.add(provider.get());
    }
    pendingSet = null;
  }

  synchronized void addProvider(b_2 provider) {
    Set set;
    Object value = provider;
    if (resultSet == null) {
      set = pendingSet;
    } else {
      set = resultSet;
      value = provider.get();
    }
    set.add(value);
  }

  @Override
  public Set get() {
    if (resultSet == null) {
      synchronized (this) {
        if (resultSet == null) {
          resultSet = Collections.newSetFromMap(new ConcurrentHashMap<>());
          flushPending();
        }
      }
    }
    return Collections.unmodifiableSet(resultSet);
  }

}
