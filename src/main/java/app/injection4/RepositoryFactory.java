/*
 * Dagger factory that turns the TgzDatabase from its provider into a new GroupMapper on each
 * get(). createRepository performs the construction and can be used directly when a database
 * instance is already available.
 */
package app.injection4;

import com.obvolia.android.data.db.TgzDatabase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RepositoryFactory implements Factory<GroupMapper> {
  private final Provider<TgzDatabase> databaseProvider;

  public RepositoryFactory(Provider<TgzDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public GroupMapper get() {
    return createRepository(databaseProvider.get());
  }

  public static RepositoryFactory create(Provider<TgzDatabase> databaseProvider) {
    return new RepositoryFactory(databaseProvider);
  }

  public static GroupMapper createRepository(TgzDatabase db) {
    return new GroupMapper(db);
  }
}
