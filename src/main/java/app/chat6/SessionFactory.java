package app.chat6;

import rx.a_2;

import uv.b_2;

import app.messages.MessageStore;

public final class SessionFactory implements b_2 {
  private final a_2 store;

  private final a_2 scheduler;

  public SessionFactory(final a_2 storeProvider,
      final a_2 schedulerProvider) {
    this.store = storeProvider;
    this.scheduler = schedulerProvider;
  }

  public static SessionFactory create(final a_2 storeProvider,
      final a_2 schedulerProvider) {
    return new SessionFactory(storeProvider, schedulerProvider);
  }

  public static ChatMessagesPaginator newInstance(final MessageStore store,
      final cw.v_2 scheduler) {
    return new ChatMessagesPaginator(store, scheduler);
  }

  /**
   * Each call builds a new paginator. A provider that yields another type fails here with
   * ClassCastException.
   */
  @Override
  public ChatMessagesPaginator get() {
    return newInstance((MessageStore)store.get(), (cw.v_2)scheduler.get());
  }
}
