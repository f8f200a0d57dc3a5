package app.di.providers;

import android.content.Context;

import com.obvolia.android.data.db.TgzDatabase;

import app.card.CardActions;

import app.injection4.ModelMapper;

import rx.a_2;

import uv.b_2;

/**
 * Builds a new MetaInfoRepositoryImpl on every get call and caches nothing, so any sharing has to
 * come from whatever holds this factory.
 */
public final class StoreProviderFactory implements b_2<MetaInfoRepositoryImpl> {
  private final a_2<TgzDatabase> databaseProvider;

  private final a_2<Context> contextProvider;

  /**
   * Holds the ModelMapper that becomes the third constructor argument.
   */
  private final a_2<ModelMapper> repositoryProvider;

  private final a_2<CardActions> settingsProvider;

  public StoreProviderFactory(a_2<TgzDatabase> databaseProvider,
      a_2<Context> contextProvider, a_2<ModelMapper> repositoryProvider,
      a_2<CardActions> settingsProvider) {
    this.databaseProvider = databaseProvider;
    this.contextProvider = contextProvider;
    this.repositoryProvider = repositoryProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public MetaInfoRepositoryImpl get() {
    // Reads each provider at call time, in constructor order.
    return newInstance(databaseProvider.get(), contextProvider.get(), repositoryProvider.get(), settingsProvider.get());
  }

  public static StoreProviderFactory create(a_2<TgzDatabase> databaseProvider,
      a_2<Context> contextProvider, a_2<ModelMapper> repositoryProvider,
      a_2<CardActions> settingsProvider) {
    return new StoreProviderFactory(databaseProvider, contextProvider, repositoryProvider, settingsProvider);
  }

  /**
   * Argument order must match the MetaInfoRepositoryImpl constructor: database, context, mapper,
   * card actions.
   */
  public static MetaInfoRepositoryImpl newInstance(TgzDatabase database, Context context,
      ModelMapper repository, CardActions settings) {
    return new MetaInfoRepositoryImpl(database, context, repository, settings);
  }
}
