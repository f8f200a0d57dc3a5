/*
 * Builds CardDraftRepository instances for Dagger. The constructor stores nine providers, and
 * get() pulls one value from each and hands them to createPresenter. createPresenter calls the
 * CardDraftRepository constructor with the same nine values in the same order. create is the
 * static entry point that wraps the providers, and createPresenter can be called directly when the
 * dependencies are already at hand. Nothing is cached, so each get() yields a new repository.
 */
package app.card.draft;

import android.content.Context;

import app.attachments.AttachmentRepository;
import app.messaging.MessageActions;
import app.settings.OrganizationStore;
import app.settings.UserSettingsStore;
import app.api.CardApi;
import app.api.TaskApi;
import app.injection4.ModelMapper;

import com.obvolia.android.data.db.TgzDatabase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CardEditPresenterFactory implements Factory<CardDraftRepository> {
  private final Provider<Context> contextProvider;

  private final Provider<TgzDatabase> databaseProvider;

  /**
   * Field names do not match what they supply: this one yields CardApi, and the later fields yield
   * TaskApi, OrganizationStore, UserSettingsStore, AttachmentRepository, MessageActions and
   * ModelMapper, in that order.
   */
  private final Provider<CardApi> interactorProvider;

  private final Provider<TaskApi> repositoryProvider;

  private final Provider<OrganizationStore> serviceProvider;

  private final Provider<UserSettingsStore> apiProvider;

  private final Provider<AttachmentRepository> timeProvider;

  private final Provider<MessageActions> eventBusProvider;

  private final Provider<ModelMapper> ownerProvider;

  public CardEditPresenterFactory(Provider<Context> contextProvider,
      Provider<TgzDatabase> databaseProvider, Provider<CardApi> interactorProvider,
      Provider<TaskApi> repositoryProvider, Provider<OrganizationStore> serviceProvider,
      Provider<UserSettingsStore> apiProvider, Provider<AttachmentRepository> timeProvider,
      Provider<MessageActions> eventBusProvider, Provider<ModelMapper> ownerProvider) {
    this.contextProvider = contextProvider;
    this.databaseProvider = databaseProvider;
    this.interactorProvider = interactorProvider;
    this.repositoryProvider = repositoryProvider;
    this.serviceProvider = serviceProvider;
    this.apiProvider = apiProvider;
    this.timeProvider = timeProvider;
    this.eventBusProvider = eventBusProvider;
    this.ownerProvider = ownerProvider;
  }

  @Override
  public CardDraftRepository get() {
    // Each call asks every provider for a value, in field order, and builds a new repository; the
    // argument order follows createPresenter's parameter list.
    return createPresenter(contextProvider.get(), databaseProvider.get(), interactorProvider.get(), repositoryProvider.get(), serviceProvider.get(), apiProvider.get(), timeProvider.get(), eventBusProvider.get(), ownerProvider.get());
  }

  public static CardEditPresenterFactory create(Provider<Context> contextProvider,
      Provider<TgzDatabase> databaseProvider, Provider<CardApi> interactorProvider,
      Provider<TaskApi> repositoryProvider, Provider<OrganizationStore> serviceProvider,
      Provider<UserSettingsStore> apiProvider, Provider<AttachmentRepository> timeProvider,
      Provider<MessageActions> eventBusProvider, Provider<ModelMapper> ownerProvider) {
    return new CardEditPresenterFactory(contextProvider, databaseProvider, interactorProvider, repositoryProvider, serviceProvider, apiProvider, timeProvider, eventBusProvider, ownerProvider);
  }

  public static CardDraftRepository createPresenter(Context context, TgzDatabase database,
      CardApi cardService, TaskApi taskService, OrganizationStore organizationStore,
      UserSettingsStore userSettingsStore, AttachmentRepository cloudItemPickerInteractor,
      MessageActions bus, ModelMapper modelMapper) {
    // Passes the nine arguments unchanged and in order to the CardDraftRepository constructor.
    return new CardDraftRepository(context, database, cardService, taskService, organizationStore, userSettingsStore, cloudItemPickerInteractor, bus, modelMapper);
  }
}
