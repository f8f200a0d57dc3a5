// Stand-in for Firebase Remote Config's FirebaseRemoteConfig (firebase-config is not served here,
// and no Google server is reached). One instance per process keeps the settings it is given.
// fetchAndActivate() has no remote to ask, so it completes at once, successfully, as a fetch from a
// project that publishes no parameters: nothing is activated, and every key reads as Remote
// Config's static default (0 for a long, false for a boolean). Nothing here blocks or waits.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import app.config.ConfigSettings;

public class FirebaseRemoteConfig {
    public static final long DEFAULT_VALUE_FOR_LONG = 0L;
    public static final boolean DEFAULT_VALUE_FOR_BOOLEAN = false;

    private static FirebaseRemoteConfig instance;

    private ConfigSettings settings = new ConfigSettings.ConfigSettingsBuilder().build();

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    public synchronized Task<Void> setConfigSettingsAsync(ConfigSettings settings) {
        this.settings = settings;
        return Tasks.forResult(null);
    }

    /** True when new values were activated; with no published parameters there never are. */
    public Task<Boolean> fetchAndActivate() {
        return Tasks.forResult(false);
    }

    public long getLong(String key) {
        return DEFAULT_VALUE_FOR_LONG;
    }

    public boolean getBoolean(String key) {
        return DEFAULT_VALUE_FOR_BOOLEAN;
    }
}
