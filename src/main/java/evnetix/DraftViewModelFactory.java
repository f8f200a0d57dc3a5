/*
 * Builds a DraftViewModel from three held sources. Each get() pulls a CardDataSource, a
 * ProfileInteractor and an AppRouter, casts them and passes them to newInstance, so every call
 * returns a new view model.
 */
package evnetix;

import app.cards5.CardDataSource;

import app.navigation2.AppRouter;

import chat.ProfileInteractor;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class DraftViewModelFactory implements Factory {
    private final Provider presenterProvider;
    private final Provider repositoryProvider;
    private final Provider analyticsProvider;

    public DraftViewModelFactory(Provider presenterProvider, Provider repositoryProvider, Provider analyticsProvider) {
        this.presenterProvider = presenterProvider;
        this.repositoryProvider = repositoryProvider;
        this.analyticsProvider = analyticsProvider;
    }

    public static DraftViewModelFactory create(Provider presenterProvider, Provider repositoryProvider, Provider analyticsProvider) {
        return new DraftViewModelFactory(presenterProvider, repositoryProvider, analyticsProvider);
    }

    public static DraftViewModel newInstance(CardDataSource cardDataSource, ProfileInteractor profileInteractor, AppRouter router) {
        return new DraftViewModel(cardDataSource, profileInteractor, router);
    }

    @Override
    public DraftViewModel get() {
        // Despite their names, presenterProvider carries the CardDataSource and repositoryProvider
        // the ProfileInteractor. A source that yields another type makes its cast throw
        // ClassCastException.
        return newInstance((CardDataSource) presenterProvider.get(), (ProfileInteractor) repositoryProvider.get(), (AppRouter) analyticsProvider.get());
    }

}
