/*
 * Supplies a SyncApi by passing a SyncComponent from its provider to
 * CardModule.provideOfflineInteractor and checking the result for null. The factory holds no state
 * beyond the module and the provider, so each get() asks the provider again.
 */
package com.obvolia.android.dagger.card;

import app.offline.SyncComponent;

import app.sync3.SyncApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CardModule_ProvideOfflineInteractorFactory implements Factory<SyncApi> {
    private final CardModule module;

    private final Provider<SyncComponent> cardOfflineRepositoryProvider;

    public CardModule_ProvideOfflineInteractorFactory(CardModule module,
            Provider<SyncComponent> cardOfflineRepositoryProvider) {
        this.module = module;
        this.cardOfflineRepositoryProvider = cardOfflineRepositoryProvider;
    }

    @Override
    public SyncApi get() {
        return provideOfflineInteractor(module, cardOfflineRepositoryProvider.get());
    }

    public static CardModule_ProvideOfflineInteractorFactory create(CardModule module,
            Provider<SyncComponent> cardOfflineRepositoryProvider) {
        return new CardModule_ProvideOfflineInteractorFactory(module, cardOfflineRepositoryProvider);
    }

    /**
     * Usable without a factory instance when a SyncComponent is already at hand. A null from the
     * module surfaces here as a NullPointerException.
     */
    public static SyncApi provideOfflineInteractor(CardModule instance,
            SyncComponent cardOfflineRepository) {
        return Preconditions.checkNotNullFromProvides(instance.provideOfflineInteractor(cardOfflineRepository));
    }
}
