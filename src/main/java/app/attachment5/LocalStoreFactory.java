/*
 * Dagger factory that builds a UserSessionManager from two providers: get() pulls an AppRepository
 * and an AttachmentRepository and hands them to newInstance, which calls the constructor directly,
 * so every get() yields a new manager.
 */
package app.attachment5;

import app.attachments.AttachmentRepository;

import app.data.AppRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LocalStoreFactory implements Factory {
  private final Provider client;

  private final Provider cache;

  public LocalStoreFactory(final Provider clientProvider, final Provider cacheProvider) {
    this.client = clientProvider;
    this.cache = cacheProvider;
  }

  public static LocalStoreFactory create(final Provider clientProvider,
      final Provider cacheProvider) {
    return new LocalStoreFactory(clientProvider, cacheProvider);
  }

  public static UserSessionManager newInstance(final AppRepository client,
      final AttachmentRepository cache) {
    return new UserSessionManager(client, cache);
  }

  @Override
  public UserSessionManager get() {
    // The raw providers return Object, so a provider bound to the wrong type fails here with
    // ClassCastException.
    return newInstance((AppRepository)client.get(), (AttachmentRepository)cache.get());
  }
}
