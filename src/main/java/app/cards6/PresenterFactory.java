/*
 * Builds a CardListPresenter from three providers. Each get() call pulls a fresh value from every
 * provider and passes them to newInstance. newInstance can also be called directly when the three
 * dependencies are already at hand. The casts in get() throw ClassCastException if a provider
 * yields an object of another type.
 */
package app.cards6;

import app.cards5.CardDataSource;
import app.navigation2.AppRouter;
import chat.ProfileInteractor;

public final class PresenterFactory implements dagger.internal.Factory {
    private final javax.inject.Provider apiProvider;
    private final javax.inject.Provider storeProvider;
    private final javax.inject.Provider dispatcherProvider;

    public PresenterFactory(javax.inject.Provider apiProvider, javax.inject.Provider storeProvider, javax.inject.Provider dispatcherProvider) {
        this.apiProvider = apiProvider;
        this.storeProvider = storeProvider;
        this.dispatcherProvider = dispatcherProvider;
    }

    public static PresenterFactory create(javax.inject.Provider apiProvider, javax.inject.Provider storeProvider, javax.inject.Provider dispatcherProvider) {
        return new PresenterFactory(apiProvider, storeProvider, dispatcherProvider);
    }

    public static CardListPresenter newInstance(CardDataSource api, ProfileInteractor store, AppRouter dispatcher) {
        return new CardListPresenter(api, store, dispatcher);
    }

    @Override
    public CardListPresenter get() {
        // Order matters here: apiProvider feeds the first constructor argument, storeProvider the
        // second and dispatcherProvider the third.
        return newInstance((CardDataSource) apiProvider.get(), (ProfileInteractor) storeProvider.get(), (AppRouter) dispatcherProvider.get());
    }
}
