/*
 * Builds a DraftViewModel from three held sources. Each get() pulls a CardDataSource, a
 * ProfileInteractor and an AppRouter, casts them and passes them to newInstance, so every call
 * returns a new view model.
 */
package evnetix;

import app.cards5.CardDataSource;

import app.navigation2.AppRouter;

import chat.ProfileInteractor;

import rx.a_2;

import uv.b_2;

public final class DraftViewModelFactory implements b_2 {
    private final a_2 presenterProvider;
    private final a_2 repositoryProvider;
    private final a_2 analyticsProvider;

    public DraftViewModelFactory(a_2 presenterProvider, a_2 repositoryProvider, a_2 analyticsProvider) {
        this.presenterProvider = presenterProvider;
        this.repositoryProvider = repositoryProvider;
        this.analyticsProvider = analyticsProvider;
    }

    public static DraftViewModelFactory create(a_2 presenterProvider, a_2 repositoryProvider, a_2 analyticsProvider) {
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
