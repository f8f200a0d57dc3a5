package app.attachment5;

import app.attachments.AttachmentRepository;

import app.data.AppRepository;

import dagger.internal.Factory;

public final class LocalStoreFactory implements Factory {
  private final rx.a_2 client;

  private final rx.a_2 cache;

  public LocalStoreFactory(final rx.a_2 clientProvider, final rx.a_2 cacheProvider) {
    this.client = clientProvider;
    this.cache = cacheProvider;
  }

  public static LocalStoreFactory create(final rx.a_2 clientProvider,
      final rx.a_2 cacheProvider) {
    return new LocalStoreFactory(clientProvider, cacheProvider);
  }

  /**
   * Produces a UserSessionManager. The AppRepository comes first and the AttachmentRepository
   * second, matching that constructor's order.
   */
  public static UserSessionManager newInstance(final AppRepository client,
      final AttachmentRepository cache) {
    return new UserSessionManager(client, cache);
  }

  /**
   * Each call returns a new manager rather than a shared one.
   */
  @Override
  public UserSessionManager get() {
    return newInstance((AppRepository)client.get(), (AttachmentRepository)cache.get());
  }
}
