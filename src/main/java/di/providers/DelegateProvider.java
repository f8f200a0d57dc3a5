/*
 * Hands out a provider before its real delegate exists. create() starts with a provider that
 * yields null and a no-op consumer. a() either gives the consumer the delegate at once or queues
 * it. setDelegate installs the delegate once, then runs every queued consumer in the order it was
 * queued.
 */
package di.providers;

import he.a_2;
import he.b_2;

class DelegateProvider implements b_2, a_2 {

  private static final a_2.a_3 NO_OP_CONSUMER = DelegateProvider::noOp;

  private static final b_2 NULL_PROVIDER = DelegateProvider::nullValue;

  private volatile b_2 provider;
  private a_2.a_3 consumer;

  private DelegateProvider(a_2.a_3 consumer, b_2 provider) {
    this.consumer = consumer;
    this.provider = provider;
  }

  static DelegateProvider create() {
    return new DelegateProvider(NO_OP_CONSUMER, NULL_PROVIDER);
  }

  private static void noOp(b_2 provider) {}
  private static Object nullValue() {
    return null;
  }

  private static void chain(a_2.a_3 current, a_2.a_3 next, b_2 provider) {
    current.a(provider);
    next.a(provider);
  }

  static DelegateProvider withProvider(b_2 provider) {
    return new DelegateProvider(null, provider);
  }

  @Override
  public void a(a_2.a_3 consumer) {
    if (provider != NULL_PROVIDER) {
      consumer.a(provider);
      return;
    }

    b_2 delegate;
    synchronized (DelegateProvider.this) {
      delegate = provider;
      if (delegate == NULL_PROVIDER) {
        // No provider yet: queue the consumer behind the ones already waiting
        a_2.a_3 current = this.consumer;
        this.consumer = provided -> chain(current, consumer, provided);
        delegate = null;
      }
    }

    // delegate is non-null here only if setDelegate ran between the unlocked check and the lock;
    // either way the consumer runs outside the lock.
    if (delegate != null) {
      consumer.a(delegate);
    }
  }

  @Override
  public Object get() {
    return provider.get();
  }

  void setDelegate(b_2 delegate) {
    if (provider != NULL_PROVIDER) {
      throw new IllegalStateException("provide() can be called only once.");
    }
    a_2.a_3 consumer;
    synchronized (DelegateProvider.this) {
      consumer = this.consumer;
      this.consumer = null;
      provider = delegate;
    }
    // The queued consumers run after the lock is released, so one that calls a() again takes the
    // fast path instead of waiting on the lock.
    consumer.a(delegate);
  }

}
