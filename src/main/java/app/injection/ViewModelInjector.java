package app.injection;

import androidx.lifecycle.ViewModelProvider;

import memberinjection.MemberInjector;

public abstract class ViewModelInjector implements MemberInjector {
    /**
     * Assigns the host's field directly, so that field must not be private.
     */
    public static void injectViewModelFactory(ViewModelHost host, ViewModelProvider.Factory viewModelFactory) {
        host.viewModelFactory = viewModelFactory;
    }
}
