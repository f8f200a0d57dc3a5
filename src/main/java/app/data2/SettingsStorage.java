package app.data2;

import cw.b_2;

/**
 * The two put methods return a b_2 rather than void; the getters take no key.
 */
public interface SettingsStorage {
    b_2 putString(String key, boolean b);

    String getToken();

    boolean isLoggedIn();

    int getVersion();

    b_2 putBoolean(boolean b);

}
