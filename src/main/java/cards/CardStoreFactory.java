/*
 * Dagger factory for CardStore. Each get() takes a database, a ScreenController and an FbLogger
 * from its providers and hands them to newInstance(), which constructs a new CardStore, so no
 * instance is kept here.
 */
package cards;

import com.obvolia.android.data.db.TgzDatabase;

import app.bus.ScreenController;
import app.cards.CardStore;

import dagger.internal.Factory;

import javax.inject.Provider;

import logging.FbLogger;

/**
 * The factory DaggerAppComponent names for the card store: a new CardStore on every get(), over
 * the database, the card-delete bus and the Firebase logger.
 */
public final class CardStoreFactory implements Factory<CardStore> {
  /**
   * Typed providers, so get() needs no casts; their values reach the CardStore constructor in
   * field order: database, delete-card bus, logger.
   */
  private final Provider<TgzDatabase> databaseProvider;

  private final Provider<ScreenController> deleteCardBusProvider;

  private final Provider<FbLogger> fbLoggerProvider;

  public CardStoreFactory(Provider<TgzDatabase> databaseProvider,
      Provider<ScreenController> deleteCardBusProvider, Provider<FbLogger> fbLoggerProvider) {
    this.databaseProvider = databaseProvider;
    this.deleteCardBusProvider = deleteCardBusProvider;
    this.fbLoggerProvider = fbLoggerProvider;
  }

  @Override
  public CardStore get() {
    return newInstance(databaseProvider.get(), deleteCardBusProvider.get(), fbLoggerProvider.get());
  }

  /**
   * Raw providers pass to the typed constructor by unchecked conversion, so a provider of the
   * wrong type surfaces only when get() runs.
   */
  public static CardStoreFactory create(Provider databaseProvider, Provider deleteCardBusProvider,
      Provider fbLoggerProvider) {
    return new CardStoreFactory(databaseProvider, deleteCardBusProvider, fbLoggerProvider);
  }

  public static CardStore newInstance(TgzDatabase db, ScreenController deleteCardBus, FbLogger fbLogger) {
    return new CardStore(db, deleteCardBus, fbLogger);
  }
}
