/*
 * Dagger factory that builds a new CardsPresenter on every get call from the card data source, the
 * profile interactor and the router taken from three providers. The static createPresenter builds
 * the same presenter from dependencies that are already resolved, and get delegates to it.
 */
package app.inject;

import app.cards5.CardDataSource;
import app.navigation2.AppRouter;
import chat.ProfileInteractor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProviderFactory implements Factory<CardsPresenter> {
    private final Provider firstProvider;
    private final Provider secondProvider;
    private final Provider thirdProvider;

    public ProviderFactory(Provider cardDataSource, Provider profileIteractorProvider, Provider router) {
        this.firstProvider = cardDataSource;
        this.secondProvider = profileIteractorProvider;
        this.thirdProvider = router;
    }

    public static ProviderFactory create(Provider cardDataSourceProvider, Provider profileIteractorProvider, Provider routerProvider) {
        return new ProviderFactory(cardDataSourceProvider, profileIteractorProvider, routerProvider);
    }

    public static CardsPresenter createPresenter(CardDataSource cardDataSource, ProfileInteractor profileIteractor, AppRouter router) {
        CardsPresenter cardsPresenter = new CardsPresenter(cardDataSource, profileIteractor, router);
        return cardsPresenter;
    }

    @Override
    public CardsPresenter get() {
        // Providers are read in constructor order and cast without checks; a provider bound to the
        // wrong type fails here with ClassCastException, not when the factory is created.
        return createPresenter((CardDataSource) this.firstProvider.get(), (ProfileInteractor) this.secondProvider.get(), (AppRouter) this.thirdProvider.get());
    }
}
