/*
 * Builds a new PreferenceStorage from an Android Context on each get(), reading the Context from
 * its provider at call time; createInstance does the same for a Context already in hand.
 */
package app.prefs;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PreferenceStorageFactory implements Factory<PreferenceStorage> {
    private final Provider<Context> contextProvider;

    public PreferenceStorageFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static PreferenceStorageFactory create(Provider<Context> contextProvider) {
        return new PreferenceStorageFactory(contextProvider);
    }

    public static PreferenceStorage createInstance(Context context) {
        return new PreferenceStorage(context);
    }

    @Override
    public PreferenceStorage get() {
        return createInstance(contextProvider.get());
    }
}
