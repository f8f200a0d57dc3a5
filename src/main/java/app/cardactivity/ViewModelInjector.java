/*
 * Static helper that writes a ViewModelProvider.Factory straight into an AllCardsFragment's
 * viewModelFactory field, with no null check.
 */
package app.cardactivity;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

public abstract class ViewModelInjector implements MembersInjector {
    
    public static void injectViewModelFactory(AllCardsFragment allCardsFragment, ViewModelProvider.Factory factory) {
        allCardsFragment.viewModelFactory = factory;
    }
}
