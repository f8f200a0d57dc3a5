package app.clipboard;

import com.obvolia.android.data.db.TgzDatabase;

import rx.a_2;

import uv.b_2;

import app.prefs.PreferenceStore;

public final class DatabaseFactory implements b_2 {
  private final a_2 dao;

  private final a_2 prefs;

  public DatabaseFactory(final a_2 daoProvider, final a_2 prefsProvider) {
    this.dao = daoProvider;
    this.prefs = prefsProvider;
  }

  public static DatabaseFactory create(final a_2 daoProvider,
      final a_2 prefsProvider) {
    return new DatabaseFactory(daoProvider, prefsProvider);
  }

  /**
   * The dao argument receives the TgzDatabase itself. A new ClipboardRepository is built on every
   * get() call.
   */
  public static ClipboardRepository newInstance(final TgzDatabase dao,
      final PreferenceStore prefs) {
    return new ClipboardRepository(dao, prefs);
  }

  @Override
  public ClipboardRepository get() {
    return newInstance((TgzDatabase)dao.get(), (PreferenceStore)prefs.get());
  }
}
