/*
 * Holds raw providers and casts their results only inside get(), so a provider bound to the wrong
 * type shows up as a ClassCastException when the presenter is built, not when the factory is made;
 * create() and the constructor do the same thing, and newInstance serves callers that already hold
 * all eight objects.
 */
package mainpager;

import analytics.events.AnalyticsVisitor;

import app.auth.AuthService;
import app.groups3.ChatListSource;
import app.navigation2.AppRouter;
import app.navigation2.ModalSheetController;
import app.provider.UnreadCounter;
import app.settings.AppSettings;
import app.sync4.SyncInteractor;

import com.obvolia.android.ui.main.presenter.MainPagerPresenter;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * The factory DaggerAppComponent names for the main pager presenter: a new MainPagerPresenter on
 * every get(), its eight dependencies read from the providers in constructor order.
 */
public final class MainPagerPresenterFactory_Factory implements Factory<MainPagerPresenter> {
  /**
   * Field names differ from the types get() casts to: this one feeds ChatListSource, and the
   * following fields feed AnalyticsVisitor, SyncInteractor, AuthService, AppSettings, AppRouter,
   * ModalSheetController and UnreadCounter, in that order.
   */
  private final Provider mainInteractorProvider;

  private final Provider analyticsManagerProvider;

  private final Provider syncInteractorProvider;

  private final Provider authInteractorProvider;

  private final Provider settingsStoreProvider;

  private final Provider routerProvider;

  private final Provider bottomSheetRouterProvider;

  private final Provider liteModeCounterInteractorProvider;

  /**
   * Only stores the providers; nothing is fetched until get(), so building the factory never
   * builds a dependency.
   */
  public MainPagerPresenterFactory_Factory(Provider mainInteractorProvider,
      Provider analyticsManagerProvider, Provider syncInteractorProvider,
      Provider authInteractorProvider, Provider settingsStoreProvider, Provider routerProvider,
      Provider bottomSheetRouterProvider, Provider liteModeCounterInteractorProvider) {
    this.mainInteractorProvider = mainInteractorProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.syncInteractorProvider = syncInteractorProvider;
    this.authInteractorProvider = authInteractorProvider;
    this.settingsStoreProvider = settingsStoreProvider;
    this.routerProvider = routerProvider;
    this.bottomSheetRouterProvider = bottomSheetRouterProvider;
    this.liteModeCounterInteractorProvider = liteModeCounterInteractorProvider;
  }

  public static MainPagerPresenterFactory_Factory create(Provider mainInteractorProvider,
      Provider analyticsManagerProvider, Provider syncInteractorProvider,
      Provider authInteractorProvider, Provider settingsStoreProvider, Provider routerProvider,
      Provider bottomSheetRouterProvider, Provider liteModeCounterInteractorProvider) {
    return new MainPagerPresenterFactory_Factory(mainInteractorProvider, analyticsManagerProvider,
        syncInteractorProvider, authInteractorProvider, settingsStoreProvider, routerProvider,
        bottomSheetRouterProvider, liteModeCounterInteractorProvider);
  }

  /**
   * Builds the presenter with no providers involved, so each call is a fresh instance over exactly
   * the objects passed.
   */
  public static MainPagerPresenter newInstance(ChatListSource mainInteractor,
      AnalyticsVisitor analyticsManager, SyncInteractor syncInteractor, AuthService authInteractor,
      AppSettings settingsStore, AppRouter router, ModalSheetController bottomSheetRouter,
      UnreadCounter liteModeCounterInteractor) {
    return new MainPagerPresenter(mainInteractor, analyticsManager, syncInteractor, authInteractor,
        settingsStore, router, bottomSheetRouter, liteModeCounterInteractor);
  }

  @Override
  public MainPagerPresenter get() {
    // Each provider is read once per call, in parameter order; whether the same dependency object
    // comes back each time depends on how that provider is scoped, not on this factory.
    return newInstance((ChatListSource) mainInteractorProvider.get(),
        (AnalyticsVisitor) analyticsManagerProvider.get(), (SyncInteractor) syncInteractorProvider.get(),
        (AuthService) authInteractorProvider.get(), (AppSettings) settingsStoreProvider.get(),
        (AppRouter) routerProvider.get(), (ModalSheetController) bottomSheetRouterProvider.get(),
        (UnreadCounter) liteModeCounterInteractorProvider.get());
  }
}
