package app.di4;

import app.component.CardDao;

/**
 * Builds a CardComponentsSyncInteractor. Every get() call creates a new one from whatever the DAO
 * provider currently returns.
 */
public final class ServiceFactory implements uv.b_2<CardComponentsSyncInteractor> {
    private final rx.a_2<CardDao> cardDaoProvider;

    public ServiceFactory(rx.a_2<CardDao> cardDaoProvider) {
        this.cardDaoProvider = cardDaoProvider;
    }

    public static ServiceFactory create(rx.a_2<CardDao> cardDaoProvider) {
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
