/*
 * Dagger factory that builds a new ErrorMessageHandler from a ResourceManager on every get().
 * createSyncService does the construction and can be called directly with a ResourceManager in
 * hand.
 */
package app.emoji.model;

import app.resources.ResourceManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SyncServiceFactory implements Factory<ErrorMessageHandler> {
  private final Provider<ResourceManager> provider;

  public SyncServiceFactory(Provider<ResourceManager> provider) {
    this.provider = provider;
  }

  @Override
  public ErrorMessageHandler get() {
    return createSyncService(provider.get());
  }

  public static SyncServiceFactory create(Provider<ResourceManager> provider) {
    return new SyncServiceFactory(provider);
  }

  public static ErrorMessageHandler createSyncService(ResourceManager resources) {
    return new ErrorMessageHandler(resources);
  }
}
