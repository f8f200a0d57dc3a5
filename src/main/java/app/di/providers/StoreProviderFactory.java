/*
 * A Dagger factory that wires an AttachmentRepository from a TgzDatabase, an Android Context, a
 * ModelMapper and CardActions. get resolves the four providers and hands their values to
 * newInstance, which calls the four-argument constructor. create only stores the providers.
 */
package app.di.providers;

import android.content.Context;

import com.obvolia.android.data.db.TgzDatabase;

import app.card.CardActions;

import app.injection4.ModelMapper;

import javax.inject.Provider;

import dagger.internal.Factory;

/**
 * Builds a new AttachmentRepository on every get call and caches nothing, so any sharing has to
 * come from whatever holds this factory.
 */
public final class StoreProviderFactory implements Factory<AttachmentRepository> {
  private final Provider<TgzDatabase> databaseProvider;

  private final Provider<Context> contextProvider;

  /**
   * Supplies the ModelMapper, which newInstance receives as its third argument under the name
   * repository.
   */
  private final Provider<ModelMapper> repositoryProvider;

  /**
   * Supplies the CardActions, which is passed last, under the name settings.
   */
  private final Provider<CardActions> settingsProvider;

  public StoreProviderFactory(Provider<TgzDatabase> databaseProvider,
      Provider<Context> contextProvider, Provider<ModelMapper> repositoryProvider,
      Provider<CardActions> settingsProvider) {
    this.databaseProvider = databaseProvider;
    this.contextProvider = contextProvider;
    this.repositoryProvider = repositoryProvider;
    this.settingsProvider = settingsProvider;
  }

  /**
   * Every call resolves each provider again, so each repository receives whatever the providers
   * return at that moment.
   */
  @Override
  public AttachmentRepository get() {
    return newInstance(databaseProvider.get(), contextProvider.get(), repositoryProvider.get(), settingsProvider.get());
  }

  /**
   * Wraps the providers without calling any of them; resolution waits until get.
   */
  public static StoreProviderFactory create(Provider<TgzDatabase> databaseProvider,
      Provider<Context> contextProvider, Provider<ModelMapper> repositoryProvider,
      Provider<CardActions> settingsProvider) {
    return new StoreProviderFactory(databaseProvider, contextProvider, repositoryProvider, settingsProvider);
  }

  /**
   * Argument order must match the AttachmentRepository constructor: database, context, mapper,
   * card actions.
   */
  public static AttachmentRepository newInstance(TgzDatabase database, Context context,
      ModelMapper repository, CardActions settings) {
    return new AttachmentRepository(database, context, repository, settings);
  }
}
