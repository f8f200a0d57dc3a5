package app.settings;

import android.content.SharedPreferences;

import com.google.gson.Gson;

import javax.inject.Provider;

import dagger.internal.Factory;

/**
 * Factory that produces an AppPreferences backed by a SharedPreferences and a Gson, each pulled
 * from its Provider on every get(). Nothing is cached, so each call builds a fresh AppPreferences
 * over whatever instances the Providers return.
 */
public final class SettingsStoreProvider implements Factory {

    /**
     * preferencesProvider must yield SharedPreferences and gsonProvider a Gson; the raw types
     * leave any mismatch to a ClassCastException in get().
     */
    private final Provider preferencesProvider;
    private final Provider gsonProvider;

    public SettingsStoreProvider(Provider preferencesProvider, Provider gsonProvider) {
        this.preferencesProvider = preferencesProvider;
        this.gsonProvider = gsonProvider;
    }

    public static SettingsStoreProvider create(Provider preferencesProvider, Provider gsonProvider) {
        return new SettingsStoreProvider(preferencesProvider, gsonProvider);
    }

    public static AppPreferences newInstance(SharedPreferences sharedPreferences, Gson gson) {
        return new AppPreferences(sharedPreferences, gson);
    }

    @Override
    public AppPreferences get() {
        return newInstance((SharedPreferences) preferencesProvider.get(), (Gson) gsonProvider.get());
    }
}
