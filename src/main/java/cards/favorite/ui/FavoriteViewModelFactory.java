/*
 * Dagger factory for FavoriteViewModel. Each get() draws a card data source, a profile interactor
 * and a router from three raw providers, casts them, and builds a new view model through
 * newInstance().
 */
package cards.favorite.ui;

import app.cards5.CardDataSource;
import app.navigation2.AppRouter;

import chat.ProfileInteractor;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * The factory DaggerAppComponent names for the favorite cards view model: a new FavoriteViewModel
 * on every get(), from the card source, the profile interactor and the router.
 */
public final class FavoriteViewModelFactory implements Factory<FavoriteViewModel> {
  /**
   * Raw providers: nothing checks their types until get() casts the values, where a mismatch
   * throws ClassCastException.
   */
  private final Provider interactorProvider;

  private final Provider profileInteractorProvider;

  private final Provider routerProvider;

  public FavoriteViewModelFactory(Provider interactorProvider, Provider profileInteractorProvider,
      Provider routerProvider) {
    this.interactorProvider = interactorProvider;
    this.profileInteractorProvider = profileInteractorProvider;
    this.routerProvider = routerProvider;
  }

  public static FavoriteViewModelFactory create(Provider interactorProvider,
      Provider profileInteractorProvider, Provider routerProvider) {
    return new FavoriteViewModelFactory(interactorProvider, profileInteractorProvider, routerProvider);
  }

  /**
   * Builds the view model from dependencies already at hand. The arguments keep the order
   * interactor, profile interactor, router, which get() also follows.
   */
  public static FavoriteViewModel newInstance(CardDataSource interactor,
      ProfileInteractor profileInteractor, AppRouter router) {
    return new FavoriteViewModel(interactor, profileInteractor, router);
  }

  @Override
  public FavoriteViewModel get() {
    return newInstance((CardDataSource) interactorProvider.get(),
        (ProfileInteractor) profileInteractorProvider.get(), (AppRouter) routerProvider.get());
  }
}
