/*
 * Dagger factory that builds a ClipboardRepository from a TgzDatabase and a PreferenceStore,
 * constructing a new repository on every get().
 */
package app.clipboard;

import com.obvolia.android.data.db.TgzDatabase;

import javax.inject.Provider;

import dagger.internal.Factory;

import app.prefs.PreferenceStore;

public final class DatabaseFactory implements Factory {
  private final Provider dao;

  private final Provider prefs;

  public DatabaseFactory(final Provider daoProvider, final Provider prefsProvider) {
    this.dao = daoProvider;
    this.prefs = prefsProvider;
  }

  public static DatabaseFactory create(final Provider daoProvider,
      final Provider prefsProvider) {
    return new DatabaseFactory(daoProvider, prefsProvider);
  }

  public static ClipboardRepository newInstance(final TgzDatabase dao,
      final PreferenceStore prefs) {
    return new ClipboardRepository(dao, prefs);
  }

  @Override
  public ClipboardRepository get() {
    // The provider named dao supplies the TgzDatabase itself; both results are cast from raw
    // Object before construction.
    return newInstance((TgzDatabase)dao.get(), (PreferenceStore)prefs.get());
  }
}
