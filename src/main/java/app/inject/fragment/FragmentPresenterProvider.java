/*
 * Creates a GroupCreateViewModel for Dagger. It fetches an AppRouter from the held provider on
 * each get() and passes it to the constructor.
 */
package app.inject.fragment;

import app.navigation2.AppRouter;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class FragmentPresenterProvider implements Factory<GroupCreateViewModel> {
  private final Provider<AppRouter> presenterProvider;

  public FragmentPresenterProvider(Provider<AppRouter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static FragmentPresenterProvider create(Provider<AppRouter> presenterProvider) {
    return new FragmentPresenterProvider(presenterProvider);
  }

  /**
   * Lets code that already has an AppRouter build the view model without the factory. get()
   * delegates here as well, so each call returns a new instance.
   */
  public static GroupCreateViewModel newInstance(AppRouter presenter) {
    return new GroupCreateViewModel(presenter);
  }

  @Override
  public GroupCreateViewModel get() {
    return newInstance(presenterProvider.get());
  }
}
