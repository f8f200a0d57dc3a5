package app.prinetra;

import attachments.AttachmentRepository;

import carddraft.CardDraftRepository;

import app.prefs.PreferenceStore;

import uv.b_2;

import rx.a_2;

/**
 * Each get() resolves all three dependencies and builds a new CardCreateFacade; nothing is cached
 * here.
 */
public final class CardPresenterProvider implements b_2<CardCreateFacade> {
  private final a_2<CardDraftRepository> repositoryProvider;

  /**
   * Field names don't match their types: cacheProvider holds AttachmentRepository,
   * eventBusProvider holds PreferenceStore.
   */
  private final a_2<AttachmentRepository> cacheProvider;

  private final a_2<PreferenceStore> eventBusProvider;

  public CardPresenterProvider(
      a_2<CardDraftRepository> repositoryProvider,
      a_2<AttachmentRepository> cacheProvider,
      a_2<PreferenceStore> eventBusProvider) {
    this.repositoryProvider = repositoryProvider;
    this.cacheProvider = cacheProvider;
    this.eventBusProvider = eventBusProvider;
  }

  public static CardPresenterProvider create(
      a_2<CardDraftRepository> repositoryProvider,
      a_2<AttachmentRepository> cacheProvider,
      a_2<PreferenceStore> eventBusProvider) {
    return new CardPresenterProvider(repositoryProvider, cacheProvider, eventBusProvider);
  }

  public static CardCreateFacade newInstance(CardDraftRepository repository,
      AttachmentRepository cache, PreferenceStore eventBus) {
    return new CardCreateFacade(repository, cache, eventBus);
  }

  @Override
  public CardCreateFacade get() {
    // Argument order must stay repository, attachments, preferences to match the constructor.
    return newInstance(repositoryProvider.get(), cacheProvider.get(), eventBusProvider.get());
  }
}
