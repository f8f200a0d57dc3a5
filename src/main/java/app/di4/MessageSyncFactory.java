/*
 * Builds a new BoardSyncInteractor from a CardRepository on each get() call, taking the repository
 * from its provider at that moment; create only stores the provider.
 */
package app.di4;

import app.board.repository.CardRepository;

public final class MessageSyncFactory implements dagger.internal.Factory<BoardSyncInteractor> {
    private final javax.inject.Provider<CardRepository> cardRepositoryProvider;

    public MessageSyncFactory(javax.inject.Provider<CardRepository> cardRepositoryProvider) {
        this.cardRepositoryProvider = cardRepositoryProvider;
    }

    public static MessageSyncFactory create(javax.inject.Provider<CardRepository> cardRepositoryProvider) {
        return new MessageSyncFactory(cardRepositoryProvider);
    }

    /**
     * Static entry for callers that already hold a CardRepository.
     */
    public static BoardSyncInteractor createInstance(CardRepository cardRepository) {
        return new BoardSyncInteractor(cardRepository);
    }

    @Override
    public BoardSyncInteractor get() {
        return createInstance(cardRepositoryProvider.get());
    }
}
