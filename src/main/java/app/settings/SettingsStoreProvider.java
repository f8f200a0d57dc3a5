package app.settings;

import android.content.SharedPreferences;

import com.google.gson.Gson;

import rx.a_2;

import uv.b_2;

/**
 * Builds a new AppPreferences on every get(), and no instance is cached here.
 */
public final class SettingsStoreProvider implements b_2 {

    private final a_2 preferencesProvider;
    private final a_2 gsonProvider;

    public SettingsStoreProvider(a_2 preferencesProvider, a_2 gsonProvider) {
        this.preferencesProvider = preferencesProvider;
        this.gsonProvider = gsonProvider;
    }

    public static SettingsStoreProvider create(a_2 preferencesProvider, a_2 gsonProvider) {
        return new SettingsStoreProvider(preferencesProvider, gsonProvider);
    }

    public static AppPreferences newInstance(SharedPreferences sharedPreferences, Gson gson) {
        return new AppPreferences(sharedPreferences, gson);
    }

    @Override
    public AppPreferences get() {
        // preferencesProvider must yield SharedPreferences and gsonProvider a Gson, or these casts
        // throw ClassCastException.
        return newInstance((SharedPreferences) preferencesProvider.get(), (Gson) gsonProvider.get());
    }
}
