/*
 * Builds GroupListViewModel instances from three providers under Dagger's Factory contract. The
 * constructor and create only store the providers. get resolves them in order and passes the
 * values to newInstance, which calls the view model's constructor.
 */
package app.groups2;

import app.data.AppRepository;
import app.navigation2.AppRouter;
import app.organization3.ProfileRepository;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ViewModelPresenterFactory implements Factory<GroupListViewModel> {
  private final Provider<ProfileRepository> firstProvider;

  private final Provider<AppRepository> secondProvider;

  private final Provider<AppRouter> thirdProvider;

  public ViewModelPresenterFactory(Provider<ProfileRepository> firstProvider,
      Provider<AppRepository> secondProvider, Provider<AppRouter> thirdProvider) {
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
    this.thirdProvider = thirdProvider;
  }

  @Override
  public GroupListViewModel get() {
    // Returns a fresh view model on every call; no instance is cached here.
    return newInstance(firstProvider.get(), secondProvider.get(), thirdProvider.get());
  }

  public static ViewModelPresenterFactory create(
      Provider<ProfileRepository> firstProvider,
      Provider<AppRepository> secondProvider,
      Provider<AppRouter> thirdProvider) {
    return new ViewModelPresenterFactory(firstProvider, secondProvider, thirdProvider);
  }

  /**
   * The parameter order matches the providers, so get can pass their values through unchanged.
   */
  public static GroupListViewModel newInstance(ProfileRepository profileRepository,
      AppRepository appRepository, AppRouter appRouter) {
    return new GroupListViewModel(profileRepository, appRepository, appRouter);
  }
}
