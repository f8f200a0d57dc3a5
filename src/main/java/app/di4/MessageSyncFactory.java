package app.di4;

import app.board.repository.CardRepository;

/**
 * Builds a BoardSyncInteractor. Each get() asks the provider for a CardRepository and returns a
 * new instance, so nothing is cached here.
 */
public final class MessageSyncFactory implements uv.b_2<BoardSyncInteractor> {
    private final rx.a_2<CardRepository> cardRepositoryProvider;

    public MessageSyncFactory(rx.a_2<CardRepository> cardRepositoryProvider) {
        this.cardRepositoryProvider = cardRepositoryProvider;
    }

    public static MessageSyncFactory create(rx.a_2<CardRepository> cardRepositoryProvider) {
        return new MessageSyncFactory(cardRepositoryProvider);
    }

    public static BoardSyncInteractor createInstance(CardRepository cardRepository) {
        return new BoardSyncInteractor(cardRepository);
    }

    @Override
    public BoardSyncInteractor get() {
        return createInstance(cardRepositoryProvider.get());
    }
}
