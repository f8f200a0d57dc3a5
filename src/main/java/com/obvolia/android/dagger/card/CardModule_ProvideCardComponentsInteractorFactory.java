/*
 * Builds a CardRepository for Dagger by taking a CardDao and an AppRepository from their providers
 * and handing both to the module's provideCardComponentsInteractor. get() fetches fresh values on
 * every call and caches nothing. create is a static shortcut to the constructor.
 */
package com.obvolia.android.dagger.card;

import app.component.CardDao;

import app.data.AppRepository;

import card.CardRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CardModule_ProvideCardComponentsInteractorFactory implements Factory<CardRepository> {
    private final CardModule module;

    private final Provider<CardDao> cardComponentsRepositoryProvider;

    private final Provider<AppRepository> userRepositoryProvider;

    public CardModule_ProvideCardComponentsInteractorFactory(CardModule module,
            Provider<CardDao> cardComponentsRepositoryProvider,
            Provider<AppRepository> userRepositoryProvider) {
        this.module = module;
        this.cardComponentsRepositoryProvider = cardComponentsRepositoryProvider;
        this.userRepositoryProvider = userRepositoryProvider;
    }

    /**
     * Provider order is fixed: the CardDao provider is asked before the AppRepository one, since
     * Java evaluates arguments left to right.
     */
    @Override
    public CardRepository get() {
        return provideCardComponentsInteractor(module, cardComponentsRepositoryProvider.get(), userRepositoryProvider.get());
    }

    public static CardModule_ProvideCardComponentsInteractorFactory create(CardModule module,
            Provider<CardDao> cardComponentsRepositoryProvider,
            Provider<AppRepository> userRepositoryProvider) {
        return new CardModule_ProvideCardComponentsInteractorFactory(module, cardComponentsRepositoryProvider, userRepositoryProvider);
    }

    /**
     * Rejects a null result from the module with a NullPointerException rather than passing it on
     * to injection sites.
     */
    public static CardRepository provideCardComponentsInteractor(CardModule instance,
            CardDao cardComponentsRepository, AppRepository userRepository) {
        return Preconditions.checkNotNullFromProvides(instance.provideCardComponentsInteractor(cardComponentsRepository, userRepository));
    }
}
