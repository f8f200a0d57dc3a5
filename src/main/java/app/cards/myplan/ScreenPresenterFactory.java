/*
 * Builds MyPlanViewModel instances from seven providers for dependency injection. get pulls one
 * value from each provider, casts it to a parameter type and passes it to newInstance, which calls
 * the constructor. Providers are matched to types by position, not by their field names: the first
 * must yield a CardDataSource, the second a ProfileInteractor, and so on, ending with an
 * AppRouter.
 */
package app.cards.myplan;

import app.cards5.CardDataSource;
import app.data.AppRepository;
import app.navigation2.AppRouter;
import app.organization3.ProfileRepository;
import app.presenter.NavigationHelper;
import chat.ProfileInteractor;
import app.resources.ResourceManager;
import javax.inject.Provider;
import dagger.internal.Factory;

/**
 * Each get call asks every provider again and builds a new view model, since this factory keeps no
 * instance of its own.
 */
public final class ScreenPresenterFactory implements Factory {
  private final Provider fieldInjectorProvider;

  private final Provider navigationHelperProvider;

  private final Provider resourceManagerProvider;

  private final Provider presenterProvider;

  private final Provider appRouterProvider;

  private final Provider dataSourceProvider;

  private final Provider accessLevelRepoProvider;

  public ScreenPresenterFactory(Provider fieldInjectorProvider,
      Provider navigationHelperProvider,
      Provider resourceManagerProvider,
      Provider presenterProvider,
      Provider appRouterProvider, Provider dataSourceProvider,
      Provider accessLevelRepoProvider) {
    this.fieldInjectorProvider = fieldInjectorProvider;
    this.navigationHelperProvider = navigationHelperProvider;
    this.resourceManagerProvider = resourceManagerProvider;
    this.presenterProvider = presenterProvider;
    this.appRouterProvider = appRouterProvider;
    this.dataSourceProvider = dataSourceProvider;
    this.accessLevelRepoProvider = accessLevelRepoProvider;
  }

  /**
   * Only wraps the constructor, so the argument order must match the order in which get reads the
   * fields.
   */
  public static ScreenPresenterFactory create(Provider fieldInjectorProvider,
      Provider navigationHelperProvider,
      Provider resourceManagerProvider,
      Provider presenterProvider,
      Provider appRouterProvider, Provider dataSourceProvider,
      Provider accessLevelRepoProvider) {
    return new ScreenPresenterFactory(fieldInjectorProvider, navigationHelperProvider, resourceManagerProvider, presenterProvider, appRouterProvider, dataSourceProvider, accessLevelRepoProvider);
  }

  /**
   * Constructs the view model directly, without providers, so callers can pass ready values in the
   * constructor's order.
   */
  public static MyPlanViewModel newInstance(CardDataSource dataSource, ProfileInteractor navigationHelper,
      AppRepository resourceManager, ProfileRepository presenter, NavigationHelper appRouter,
      ResourceManager dataSrc, AppRouter accessLevelRepo) {
    return new MyPlanViewModel(dataSource, navigationHelper, resourceManager, presenter, appRouter, dataSrc, accessLevelRepo);
  }

  @Override
  public MyPlanViewModel get() {
    // The Provider fields carry no type, so a provider that returns the wrong type fails here with
    // a ClassCastException.
    return newInstance((CardDataSource) fieldInjectorProvider.get(), (ProfileInteractor) navigationHelperProvider.get(), (AppRepository) resourceManagerProvider.get(), (ProfileRepository) presenterProvider.get(), (NavigationHelper) appRouterProvider.get(), (ResourceManager) dataSourceProvider.get(), (AppRouter) accessLevelRepoProvider.get());
  }
}
