/*
 * Builds a new CardComponentsSyncInteractor from a CardDao on each get() call. This CardDao is
 * app.component.CardDao, a different type from the app.cards2.CardDao used by the other factories
 * in this package.
 */
package app.di4;

import app.component.CardDao;

public final class ServiceFactory implements dagger.internal.Factory<CardComponentsSyncInteractor> {
    private final javax.inject.Provider<CardDao> cardDaoProvider;

    public ServiceFactory(javax.inject.Provider<CardDao> cardDaoProvider) {
        this.cardDaoProvider = cardDaoProvider;
    }

    public static ServiceFactory create(javax.inject.Provider<CardDao> cardDaoProvider) {
        return new ServiceFactory(cardDaoProvider);
    }

    public static CardComponentsSyncInteractor createInstance(CardDao cardDao) {
        return new CardComponentsSyncInteractor(cardDao);
    }

    @Override
    public CardComponentsSyncInteractor get() {
        return createInstance(cardDaoProvider.get());
    }
}
