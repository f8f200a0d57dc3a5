/*
 * Dagger factory for ItemRepository. create() stores three providers. Each get() draws a database,
 * an organisation store and app settings from them and passes them through newInstance() to the
 * ItemRepository constructor, so every call yields a separate repository.
 */
package cards;

import com.obvolia.android.data.db.TgzDatabase;

import app.itemfeed.ItemRepository;
import app.settings.AppSettings;
import app.settings.OrganizationStore;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * The factory DaggerAppComponent names for the card feed repository (RepositoryModule binds
 * ItemRepository as app.itemfeed.CardRepository). Builds a new ItemRepository on every get().
 */
public final class CardRepositoryREFACH_Factory implements Factory<ItemRepository> {
  /**
   * Raw providers: their values are cast to TgzDatabase, OrganizationStore and AppSettings only
   * inside get(), so a wrongly wired provider fails there with a ClassCastException.
   */
  private final Provider databaseProvider;

  private final Provider organizationStoreProvider;

  private final Provider appSettingsProvider;

  public CardRepositoryREFACH_Factory(Provider databaseProvider, Provider organizationStoreProvider,
      Provider appSettingsProvider) {
    this.databaseProvider = databaseProvider;
    this.organizationStoreProvider = organizationStoreProvider;
    this.appSettingsProvider = appSettingsProvider;
  }

  @Override
  public ItemRepository get() {
    return newInstance((TgzDatabase) databaseProvider.get(),
        (OrganizationStore) organizationStoreProvider.get(), (AppSettings) appSettingsProvider.get());
  }

  public static CardRepositoryREFACH_Factory create(Provider databaseProvider,
      Provider organizationStoreProvider, Provider appSettingsProvider) {
    return new CardRepositoryREFACH_Factory(databaseProvider, organizationStoreProvider, appSettingsProvider);
  }

  /**
   * Builds directly from ready dependencies; get() routes through it, so both paths construct the
   * repository the same way.
   */
  public static ItemRepository newInstance(TgzDatabase db, OrganizationStore organizationStore,
      AppSettings appSettingsStore) {
    return new ItemRepository(db, organizationStore, appSettingsStore);
  }
}
