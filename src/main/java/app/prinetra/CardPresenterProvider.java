/*
 * Dagger factory for CardCreateFacade. Each get() asks the three held providers for a
 * CardDraftRepository, an AttachmentRepository and a PreferenceStore, and builds a new facade from
 * them, keeping nothing between calls.
 */
package app.prinetra;

import app.attachments.AttachmentRepository;

import app.card.draft.CardDraftRepository;

import app.prefs.PreferenceStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CardPresenterProvider implements Factory<CardCreateFacade> {
  private final Provider<CardDraftRepository> repositoryProvider;

  private final Provider<AttachmentRepository> cacheProvider;

  private final Provider<PreferenceStore> eventBusProvider;

  public CardPresenterProvider(
      Provider<CardDraftRepository> repositoryProvider,
      Provider<AttachmentRepository> cacheProvider,
      Provider<PreferenceStore> eventBusProvider) {
    this.repositoryProvider = repositoryProvider;
    this.cacheProvider = cacheProvider;
    this.eventBusProvider = eventBusProvider;
  }

  public static CardPresenterProvider create(
      Provider<CardDraftRepository> repositoryProvider,
      Provider<AttachmentRepository> cacheProvider,
      Provider<PreferenceStore> eventBusProvider) {
    return new CardPresenterProvider(repositoryProvider, cacheProvider, eventBusProvider);
  }

  /**
   * Constructs the facade from values already in hand. get() delegates here, so the argument order
   * (repository, cache, eventBus) must match the CardCreateFacade constructor.
   */
  public static CardCreateFacade newInstance(CardDraftRepository repository,
      AttachmentRepository cache, PreferenceStore eventBus) {
    return new CardCreateFacade(repository, cache, eventBus);
  }

  @Override
  public CardCreateFacade get() {
    // The providers are asked on every call, so whether a dependency is shared is decided by its
    // provider, not here.
    return newInstance(repositoryProvider.get(), cacheProvider.get(), eventBusProvider.get());
  }
}
