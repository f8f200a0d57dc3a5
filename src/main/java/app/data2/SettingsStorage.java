package app.data2;

import io.reactivex.Completable;

/**
 * The two put methods return a Completable rather than void; the getters take no key.
 */
public interface SettingsStorage {
    Completable putString(String key, boolean b);

    String getToken();

    boolean isLoggedIn();

    int getVersion();

    Completable putBoolean(boolean b);

}
