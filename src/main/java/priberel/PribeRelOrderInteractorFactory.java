/*
 * Dagger factory for the card tabs order interactor: get() takes a SyncStorage from the provider
 * and builds a new CardTabsOrderInteractor on each call. create wraps the provider, and
 * newInstance serves callers that already hold the storage.
 */
package priberel;

import app.domain.CardTabsOrderInteractor;
import app.ralredor.SyncStorage;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class PribeRelOrderInteractorFactory implements Factory<CardTabsOrderInteractor> {
  private final Provider<SyncStorage> storageProvider;

  public PribeRelOrderInteractorFactory(Provider<SyncStorage> storageProvider) {
    this.storageProvider = storageProvider;
  }

  @Override
  public CardTabsOrderInteractor get() {
    return newInstance(storageProvider.get());
  }

  public static PribeRelOrderInteractorFactory create(Provider<SyncStorage> storageProvider) {
    return new PribeRelOrderInteractorFactory(storageProvider);
  }

  public static CardTabsOrderInteractor newInstance(SyncStorage storage) {
    return new CardTabsOrderInteractor(storage);
  }
}
