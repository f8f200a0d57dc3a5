package app.data2;

import io.reactivex.Completable;

/**
 * The two put methods return a b_2 rather than void; the getters take no key.
 */
public interface SettingsStorage {
    Completable putString(String key, boolean b);

    String getToken();

    boolean isLoggedIn();

    int getVersion();

    Completable putBoolean(boolean b);

}
