/*
 * Dagger factory for UserGroupsViewModel. get() reads a boxed Long, a ProfileInteractor and an
 * AppRouter from its providers and passes them to createSearchQuery, which constructs a new view
 * model on each call.
 */
package app.search3;

import app.navigation2.AppRouter;

import chat.ProfileInteractor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchQueryFactory implements Factory<UserGroupsViewModel> {
  /**
   * The boxed Long from this provider is passed as userId, so a null value reaches the
   * UserGroupsViewModel constructor unchanged.
   */
  private final Provider<Long> userProvider;

  private final Provider<ProfileInteractor> filterProvider;

  private final Provider<AppRouter> sortProvider;

  public SearchQueryFactory(Provider<Long> userProvider, Provider<ProfileInteractor> filterProvider,
      Provider<AppRouter> sortProvider) {
    this.userProvider = userProvider;
    this.filterProvider = filterProvider;
    this.sortProvider = sortProvider;
  }

  @Override
  public UserGroupsViewModel get() {
    return createSearchQuery(userProvider.get(), filterProvider.get(), sortProvider.get());
  }

  public static SearchQueryFactory create(Provider<Long> userProvider,
      Provider<ProfileInteractor> filterProvider, Provider<AppRouter> sortProvider) {
    return new SearchQueryFactory(userProvider, filterProvider, sortProvider);
  }

  public static UserGroupsViewModel createSearchQuery(Long userId, ProfileInteractor filter,
      AppRouter sorting) {
    return new UserGroupsViewModel(userId, filter, sorting);
  }
}
