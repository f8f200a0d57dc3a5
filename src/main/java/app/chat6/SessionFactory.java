/*
 * Dagger factory that builds a ChatMessagesPaginator from a MessageStore and an RxJava Scheduler;
 * nothing is resolved until get(), and each get() yields a new paginator.
 */
package app.chat6;

import javax.inject.Provider;

import dagger.internal.Factory;

import app.messages.MessageStore;

public final class SessionFactory implements Factory {
  private final Provider store;

  private final Provider scheduler;

  public SessionFactory(final Provider storeProvider,
      final Provider schedulerProvider) {
    this.store = storeProvider;
    this.scheduler = schedulerProvider;
  }

  public static SessionFactory create(final Provider storeProvider,
      final Provider schedulerProvider) {
    return new SessionFactory(storeProvider, schedulerProvider);
  }

  public static ChatMessagesPaginator newInstance(final MessageStore store,
      final io.reactivex.Scheduler scheduler) {
    return new ChatMessagesPaginator(store, scheduler);
  }

  @Override
  public ChatMessagesPaginator get() {
    // The scheduler provider must return an io.reactivex.Scheduler, or this cast throws
    // ClassCastException.
    return newInstance((MessageStore)store.get(), (io.reactivex.Scheduler)scheduler.get());
  }
}
