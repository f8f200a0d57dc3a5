/*
 * Builds CardRepositoryImpl instances for dependency injection. The constructor stores twelve
 * providers. Each get() call asks every provider for its current value, casts it to the type the
 * repository needs, and passes all twelve to assemble, which calls the repository constructor.
 * create is a static shortcut for the constructor, and assemble can be called directly when the
 * dependencies are already at hand.
 */
package app.cards2;

import com.obvolia.android.data.db.TgzDatabase;

import app.api.BoardApi;
import app.api.CardApi;
import app.bus.ScreenController;
import app.cards.CardStore2;
import app.chat4.ChatRepository2;
import app.data.AppRepository;
import app.prefs.PreferenceStore;
import app.settings.AppSettings;
import app.settings.OrganizationStore;
import app.settings.UserSettingsStore;
import app.tasks.TaskApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RepositoryProvider implements Factory<CardRepositoryImpl> {
  /**
   * The providers are stored raw, so their value types are checked only by the casts in get(). A
   * provider bound to the wrong type fails there with ClassCastException, not when this factory is
   * built.
   */
  private final Provider cardApiProvider;

  private final Provider boardApiProvider;

  private final Provider appRepositoryProvider;

  private final Provider chatRepositoryProvider;

  private final Provider taskApiProvider;

  private final Provider databaseProvider;

  private final Provider userSettingsStoreProvider;

  private final Provider appSettingsProvider;

  private final Provider preferenceStoreProvider;

  private final Provider screenControllerProvider;

  private final Provider cardStoreProvider;

  private final Provider organizationStoreProvider;

  public RepositoryProvider(Provider cardApiProvider,
      Provider boardApiProvider, Provider appRepositoryProvider,
      Provider chatRepositoryProvider, Provider taskApiProvider,
      Provider databaseProvider, Provider userSettingsStoreProvider,
      Provider appSettingsProvider, Provider preferenceStoreProvider,
      Provider screenControllerProvider, Provider cardStoreProvider,
      Provider organizationStoreProvider) {
    this.cardApiProvider = cardApiProvider;
    this.boardApiProvider = boardApiProvider;
    this.appRepositoryProvider = appRepositoryProvider;
    this.chatRepositoryProvider = chatRepositoryProvider;
    this.taskApiProvider = taskApiProvider;
    this.databaseProvider = databaseProvider;
    this.userSettingsStoreProvider = userSettingsStoreProvider;
    this.appSettingsProvider = appSettingsProvider;
    this.preferenceStoreProvider = preferenceStoreProvider;
    this.screenControllerProvider = screenControllerProvider;
    this.cardStoreProvider = cardStoreProvider;
    this.organizationStoreProvider = organizationStoreProvider;
  }

  @Override
  public CardRepositoryImpl get() {
    // Nothing is cached here: each call builds a new repository and queries the providers again,
    // so a provider that hands out new objects yields a repository with fresh dependencies.
    return assemble((CardApi) cardApiProvider.get(), (BoardApi) boardApiProvider.get(), (AppRepository) appRepositoryProvider.get(), (ChatRepository2) chatRepositoryProvider.get(), (TaskApi) taskApiProvider.get(), (TgzDatabase) databaseProvider.get(), (UserSettingsStore) userSettingsStoreProvider.get(), (AppSettings) appSettingsProvider.get(), (PreferenceStore) preferenceStoreProvider.get(), (ScreenController) screenControllerProvider.get(), (CardStore2) cardStoreProvider.get(), (OrganizationStore) organizationStoreProvider.get());
  }

  /**
   * Arguments must come in the same order as the constructor's parameters. Because all of them are
   * raw Provider, swapping two still compiles and fails only when get() casts.
   */
  public static RepositoryProvider create(Provider cardApiProvider,
      Provider boardApiProvider, Provider appRepositoryProvider,
      Provider chatRepositoryProvider, Provider taskApiProvider,
      Provider databaseProvider, Provider userSettingsStoreProvider,
      Provider appSettingsProvider, Provider preferenceStoreProvider,
      Provider screenControllerProvider, Provider cardStoreProvider,
      Provider organizationStoreProvider) {
    return new RepositoryProvider(cardApiProvider, boardApiProvider, appRepositoryProvider, chatRepositoryProvider, taskApiProvider, databaseProvider, userSettingsStoreProvider, appSettingsProvider, preferenceStoreProvider, screenControllerProvider, cardStoreProvider, organizationStoreProvider);
  }

  /**
   * Despite the Provider suffix in their names, the parameters are already-resolved dependencies,
   * passed to the CardRepositoryImpl constructor in the same order they arrive.
   */
  public static CardRepositoryImpl assemble(CardApi cardApiProvider, BoardApi boardApiProvider,
      AppRepository appRepositoryProvider, ChatRepository2 chatRepositoryProvider,
      TaskApi taskApiProvider, TgzDatabase databaseProvider,
      UserSettingsStore userSettingsStoreProvider, AppSettings appSettingsProvider,
      PreferenceStore preferenceStoreProvider, ScreenController screenControllerProvider,
      CardStore2 cardStoreProvider, OrganizationStore organizationStoreProvider) {
    return new CardRepositoryImpl(cardApiProvider, boardApiProvider, appRepositoryProvider, chatRepositoryProvider, taskApiProvider, databaseProvider, userSettingsStoreProvider, appSettingsProvider, preferenceStoreProvider, screenControllerProvider, cardStoreProvider, organizationStoreProvider);
  }
}
