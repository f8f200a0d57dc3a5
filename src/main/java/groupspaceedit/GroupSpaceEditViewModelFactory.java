/*
 * Builds a GroupEditPresenter for Dagger. The constructor or create stores six typed providers.
 * Each get() reads one value from each provider and passes them to newInstance, which calls the
 * GroupEditPresenter constructor. No presenter is kept here, so each get() returns a new one.
 */
package groupspaceedit;

import app.emoji.model.ErrorMessageHandler;
import app.groupedit.GroupEditPresenter;
import app.invite.GroupInviteInteractor;
import app.navigation2.AppRouter;
import app.organization3.ProfileRepository;
import app.usecase.GroupRepository;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class GroupSpaceEditViewModelFactory implements Factory<GroupEditPresenter> {
  /**
   * The group id comes boxed from its provider and is unboxed into newInstance's long parameter; a
   * provider that yields null throws NullPointerException in get().
   */
  private final Provider<Long> groupIdProvider;
  private final Provider<ProfileRepository> orgInteractorProvider;
  private final Provider<GroupInviteInteractor> userInteractorProvider;
  private final Provider<GroupRepository> groupEditInteractorProvider;
  private final Provider<ErrorMessageHandler> errorHandlerProvider;
  private final Provider<AppRouter> routerProvider;

  public GroupSpaceEditViewModelFactory(Provider<Long> groupIdProvider, Provider<ProfileRepository> orgInteractorProvider, Provider<GroupInviteInteractor> userInteractorProvider, Provider<GroupRepository> groupEditInteractorProvider, Provider<ErrorMessageHandler> errorHandlerProvider, Provider<AppRouter> routerProvider) {
    this.groupIdProvider = groupIdProvider;
    this.orgInteractorProvider = orgInteractorProvider;
    this.userInteractorProvider = userInteractorProvider;
    this.groupEditInteractorProvider = groupEditInteractorProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.routerProvider = routerProvider;
  }

  @Override
  public GroupEditPresenter get() {
    // Every provider is queried on every call, in the order of the constructor's parameters.
    return newInstance(groupIdProvider.get(), orgInteractorProvider.get(), userInteractorProvider.get(), groupEditInteractorProvider.get(), errorHandlerProvider.get(), routerProvider.get());
  }

  public static GroupSpaceEditViewModelFactory create(Provider<Long> groupIdProvider, Provider<ProfileRepository> orgInteractorProvider, Provider<GroupInviteInteractor> userInteractorProvider, Provider<GroupRepository> groupEditInteractorProvider, Provider<ErrorMessageHandler> errorHandlerProvider, Provider<AppRouter> routerProvider) {
    return new GroupSpaceEditViewModelFactory(groupIdProvider, orgInteractorProvider, userInteractorProvider, groupEditInteractorProvider, errorHandlerProvider, routerProvider);
  }

  /**
   * Takes a primitive long, so a caller with a resolved id needs no provider; the arguments follow
   * the GroupEditPresenter constructor's order.
   */
  public static GroupEditPresenter newInstance(long groupId, ProfileRepository orgInteractor, GroupInviteInteractor userInteractor, GroupRepository groupEditInteractor, ErrorMessageHandler errorHandler, AppRouter router) {
    return new GroupEditPresenter(groupId, orgInteractor, userInteractor, groupEditInteractor, errorHandler, router);
  }
}
