/*
 * Builds a CardActivityPresenter from three injected providers. The constructor and create() only
 * store the providers. Each get() call asks every provider for one value and hands the three
 * values to the static createViewModel, which callers can also use directly with ready objects.
 */
package app.cardactivity;

import app.cards5.CardDataSource;
import app.navigation2.AppRouter;

import chat.ProfileInteractor;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class CardActivityPresenterFactory implements Factory {
    
    private final Provider firstProvider;
    
    private final Provider secondProvider;
    
    private final Provider thirdProvider;
    
    public CardActivityPresenterFactory(Provider firstProvider, Provider secondProvider, Provider thirdProvider) {
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
    }
    
    public static CardActivityPresenterFactory create(Provider firstProvider, Provider secondProvider, Provider thirdProvider) {
        return new CardActivityPresenterFactory(firstProvider, secondProvider, thirdProvider);
    }
    
    public static CardActivityPresenter createViewModel(CardDataSource cardDataSource, ProfileInteractor profileInteractor, AppRouter appRouter) {
        return new CardActivityPresenter(cardDataSource, profileInteractor, appRouter);
    }
    
    @Override
    public CardActivityPresenter get() {
        // The raw provider values are cast unchecked and in order: first to CardDataSource, second
        // to ProfileInteractor, third to AppRouter. A provider of any other type makes get() throw
        // ClassCastException.
        return createViewModel((CardDataSource) firstProvider.get(), (ProfileInteractor) secondProvider.get(), (AppRouter) thirdProvider.get());
    }
}
