package app.prefs;

import android.content.Context;

/**
 * Builds PreferenceStorage from the provided Context. Every get() call creates a new instance.
 */
public final class PreferenceStorageFactory implements uv.b_2<PreferenceStorage> {
    private final rx.a_2<Context> contextProvider;

    public PreferenceStorageFactory(rx.a_2<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static PreferenceStorageFactory create(rx.a_2<Context> contextProvider) {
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
