/*
 * Dagger factory for GroupMembersPresenter: it keeps five typed providers and, on each get(),
 * reads them in constructor order and hands the results to newInstance, which builds a fresh
 * presenter; create() only wraps the providers in a new factory.
 */
package members;

import app.emoji.model.ErrorMessageHandler;
import groupdata.DataSource;
import app.groupmembers.GroupMembersPresenter;
import app.navigation2.AppRouter;
import chat.ProfileInteractor;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class GroupMembersViewModelFactory implements Factory<GroupMembersPresenter> {
  /**
   * A boxed Long that is unboxed to long on the way into newInstance, so a provider that yields
   * null makes get() throw NullPointerException.
   */
  private final Provider<Long> groupIdProvider;
  private final Provider<AppRouter> routerProvider;
  private final Provider<DataSource> groupInteractorProvider;
  private final Provider<ProfileInteractor> userInteractorProvider;
  private final Provider<ErrorMessageHandler> errorHandlerProvider;

  public GroupMembersViewModelFactory(Provider<Long> groupIdProvider, Provider<AppRouter> routerProvider, Provider<DataSource> groupInteractorProvider, Provider<ProfileInteractor> userInteractorProvider, Provider<ErrorMessageHandler> errorHandlerProvider) {
    this.groupIdProvider = groupIdProvider;
    this.routerProvider = routerProvider;
    this.groupInteractorProvider = groupInteractorProvider;
    this.userInteractorProvider = userInteractorProvider;
    this.errorHandlerProvider = errorHandlerProvider;
  }

  @Override
  public GroupMembersPresenter get() {
    // Providers are read anew on each call, so nothing from an earlier presenter is reused here.
    return newInstance(groupIdProvider.get(), routerProvider.get(), groupInteractorProvider.get(), userInteractorProvider.get(), errorHandlerProvider.get());
  }

  public static GroupMembersViewModelFactory create(Provider<Long> groupIdProvider, Provider<AppRouter> routerProvider, Provider<DataSource> groupInteractorProvider, Provider<ProfileInteractor> userInteractorProvider, Provider<ErrorMessageHandler> errorHandlerProvider) {
    return new GroupMembersViewModelFactory(groupIdProvider, routerProvider, groupInteractorProvider, userInteractorProvider, errorHandlerProvider);
  }

  /**
   * Takes a primitive group id, so callers outside Dagger pass the id directly.
   */
  public static GroupMembersPresenter newInstance(long groupId, AppRouter router, DataSource groupInteractor, ProfileInteractor userInteractor, ErrorMessageHandler errorHandler) {
    return new GroupMembersPresenter(groupId, router, groupInteractor, userInteractor, errorHandler);
  }
}
