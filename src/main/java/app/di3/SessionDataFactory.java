/*
 * Builds a GroupSpacePresenter for dependency injection. The four providers stored at construction
 * are each read once per get() call. Their values go, in a fixed order, to newSessionData, which
 * calls the presenter's constructor. create is a static alternative to the constructor, and
 * newSessionData can be called directly when the values are already at hand.
 */
package app.di3;

import app.emoji.model.ErrorMessageHandler;
import groupdata.DataSource;
import app.navigation2.AppRouter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SessionDataFactory implements Factory<GroupSpacePresenter> {
  private final Provider<Long> groupIdProvider;

  private final Provider<DataSource> dataSourceProvider;

  private final Provider<ErrorMessageHandler> errorMessageHandlerProvider;

  private final Provider<AppRouter> routerProvider;

  public SessionDataFactory(Provider<Long> groupIdProvider,
      Provider<DataSource> dataSourceProvider,
      Provider<ErrorMessageHandler> errorMessageHandlerProvider,
      Provider<AppRouter> routerProvider) {
    this.groupIdProvider = groupIdProvider;
    this.dataSourceProvider = dataSourceProvider;
    this.errorMessageHandlerProvider = errorMessageHandlerProvider;
    this.routerProvider = routerProvider;
  }

  @Override
  public GroupSpacePresenter get() {
    // Every call asks each provider anew, so a provider that yields new objects gives a fresh
    // presenter each time. The Long from groupIdProvider is unboxed to long, so a null from it
    // throws NullPointerException.
    return newSessionData(groupIdProvider.get(), dataSourceProvider.get(), errorMessageHandlerProvider.get(), routerProvider.get());
  }

  public static SessionDataFactory create(Provider<Long> groupIdProvider,
      Provider<DataSource> dataSourceProvider,
      Provider<ErrorMessageHandler> errorMessageHandlerProvider,
      Provider<AppRouter> routerProvider) {
    return new SessionDataFactory(groupIdProvider, dataSourceProvider, errorMessageHandlerProvider, routerProvider);
  }

  public static GroupSpacePresenter newSessionData(long groupId, DataSource dataSource,
      ErrorMessageHandler errorMessageHandler, AppRouter router) {
    return new GroupSpacePresenter(groupId, dataSource, errorMessageHandler, router);
  }
}
