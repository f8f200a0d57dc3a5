package app.inject.fragment;

import app.navigation2.AppRouter;

import rx.a_2;

import uv.b_2;

/**
 * Each get() builds a new GroupCreateViewModel; presenterProvider holds the AppRouter passed to
 * it.
 */
public final class FragmentPresenterProvider implements b_2<GroupCreateViewModel> {
  private final a_2<AppRouter> presenterProvider;

  public FragmentPresenterProvider(a_2<AppRouter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static FragmentPresenterProvider create(a_2<AppRouter> presenterProvider) {
    return new FragmentPresenterProvider(presenterProvider);
  }

  public static GroupCreateViewModel newInstance(AppRouter presenter) {
    return new GroupCreateViewModel(presenter);
  }

  @Override
  public GroupCreateViewModel get() {
    return newInstance(presenterProvider.get());
  }
}
