/*
 * Dagger factory for CardRepositoryImpl: get() takes one CardRepository and one
 * AttachmentRepository from its providers and passes them to createRepository. createRepository
 * constructs a new CardRepositoryImpl on each call, with nothing cached. create wraps the two
 * providers, and createRepository serves callers that already hold both dependencies.
 */
package app.cards5;

import app.attachments.AttachmentRepository;
import app.itemfeed.CardRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ItemRepositoryFactory implements Factory<CardRepositoryImpl> {
	private final Provider<CardRepository> cardRepositoryProvider;
	/**
	 * Supplies the AttachmentRepository, which is passed as the second constructor argument.
	 */
	private final Provider<AttachmentRepository> repositoryProvider;

	public ItemRepositoryFactory(Provider<CardRepository> cardRepositoryProvider, Provider<AttachmentRepository> repositoryProvider) {
		this.cardRepositoryProvider = cardRepositoryProvider;
		this.repositoryProvider = repositoryProvider;
	}

	@Override
	public CardRepositoryImpl get() {
		return createRepository(cardRepositoryProvider.get(), repositoryProvider.get());
	}

	public static ItemRepositoryFactory create(Provider<CardRepository> cardRepositoryProvider, Provider<AttachmentRepository> repositoryProvider) {
		return new ItemRepositoryFactory(cardRepositoryProvider, repositoryProvider);
	}

	public static CardRepositoryImpl createRepository(CardRepository cardRepository, AttachmentRepository repository) {
		return new CardRepositoryImpl(cardRepository, repository);
	}
}
