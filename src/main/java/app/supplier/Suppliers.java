/*
 * Builds suppliers that either return one fixed instance or call a delegate once and cache its
 * result for every later get. memoize picks a serializable or a plain caching wrapper depending on
 * whether the delegate is Serializable. Both wrappers use double-checked locking on a volatile
 * initialized flag, so the delegate runs at most once per wrapper across threads.
 */
package app.supplier;

import java.io.Serializable;
import java.util.Objects;

public abstract class Suppliers {
  public static Supplier memoize(Supplier delegate) {
    // An existing memoizer is returned as is, so memoize(memoize(s)) is one wrapper; a
    // Serializable delegate gets the serializable variant so the wrapper can be serialized as
    // well.
    return (delegate instanceof MemoizingSupplier || delegate instanceof SerializableMemoizingSupplier) ? delegate
        : (delegate instanceof Serializable)
            ? new SerializableMemoizingSupplier(delegate)
            : new MemoizingSupplier(delegate);
  }

  public static Supplier ofInstance(Object instance) {
    return new InstanceSupplier(instance);
  }

  private static class InstanceSupplier implements Supplier, Serializable {
    final Object instance;

    InstanceSupplier(Object instance) {
      this.instance = instance;
    }

    @Override
    public Object get() {
      return instance;
    }

    @Override
    public boolean equals(Object obj) {
      if (obj instanceof InstanceSupplier) {
        InstanceSupplier that = (InstanceSupplier) obj;
        return ObjectUtils.equal(this.instance, that.instance);
      }
      return false;
    }

    @Override
    public int hashCode() {
      return ObjectUtils.hashCode(instance);
    }

    @Override
    public String toString() {
      return "Suppliers.ofInstance(" + instance + ")";
    }
  }

  static class MemoizingSupplier implements Supplier {
    volatile Supplier delegate;
    volatile boolean initialized;
    /**
     * Not volatile: it is written before the volatile flag is set and read only after the flag is
     * seen as true, which makes the write visible to other threads.
     */
    Object value;

    MemoizingSupplier(Supplier delegate) {
      this.delegate = (Supplier) Preconditions.checkNotNull(delegate);
    }

    @Override
    public Object get() {
      // The check outside the lock lets every call after the first return the cache without
      // locking; the second check inside stops two threads that both saw false from calling the
      // delegate twice.
      if (!initialized) {
        synchronized (this) {
          if (!initialized) {
            Supplier delegate = this.delegate;
            Objects.requireNonNull(delegate);
            Object t = delegate.get();
            value = t;
            initialized = true;
            // the delegate is no longer needed once the value is cached
            this.delegate = null;
            return t;
          }
        }
      }
      return Casts.uncheckedCast(value);
    }

    @Override
    public String toString() {
      Object shown = delegate;
      if (shown == null) {
        shown = "<supplier that returned " + value + ">";
      }
      return "Suppliers.memoize(" + shown + ")";
    }
  }

  static class SerializableMemoizingSupplier implements Supplier, Serializable {

    /**
     * Kept after initialization, unlike in the plain variant, because it is the state that gets
     * serialized.
     */
    final Supplier delegate;

    /**
     * Transient fields reset on deserialization, so a deserialized copy starts uninitialized and
     * calls the delegate again on its first get.
     */
    transient volatile boolean initialized;

    transient Object value;

    SerializableMemoizingSupplier(Supplier delegate) {
      this.delegate = (Supplier) Preconditions.checkNotNull(delegate);
    }

    @Override
    public Object get() {
      if (!initialized) {
        synchronized (this) {
          if (!initialized) {
            Object t = delegate.get();
            value = t;
            initialized = true;
            return t;
          }
        }
      }
      return Casts.uncheckedCast(value);
    }

    @Override
    public String toString() {
      // Shows the cached value once initialized, otherwise the delegate.
      return "Suppliers.memoize("
          + (initialized          ? "<supplier that returned " + value + ">"
                  : delegate)
          + ")";
    }
  }
}
