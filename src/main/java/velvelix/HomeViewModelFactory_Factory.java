package velvelix;

import app.groups3.ChatListSource;
import app.navigation2.AppRouter;
import app.velvelix.HomeViewModel;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * The factory DaggerAppComponent names for the home bottom sheet's view model: a new HomeViewModel
 * on every get(), over the main interactor and the router.
 */
public final class HomeViewModelFactory_Factory implements Factory<HomeViewModel> {
  private final Provider mainInteractorProvider;

  private final Provider routerProvider;

  public HomeViewModelFactory_Factory(Provider mainInteractorProvider, Provider routerProvider) {
    this.mainInteractorProvider = mainInteractorProvider;
    this.routerProvider = routerProvider;
  }

  public static HomeViewModelFactory_Factory create(Provider mainInteractorProvider,
      Provider routerProvider) {
    return new HomeViewModelFactory_Factory(mainInteractorProvider, routerProvider);
  }

  public static HomeViewModel newInstance(ChatListSource mainInteractor, AppRouter router) {
    return new HomeViewModel(mainInteractor, router);
  }

  @Override
  public HomeViewModel get() {
    return newInstance((ChatListSource) mainInteractorProvider.get(), (AppRouter) routerProvider.get());
  }
}
