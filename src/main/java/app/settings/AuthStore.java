package app.settings;

import com.obvolia.android.models.db.UserModel;
import com.obvolia.android.models.server.TokenModel;

/**
 * The session token, device id and sign-in retry count share this one store.
 */
public interface AuthStore {
    void clearSession();

    int getRetryCount();
    String getDeviceId();
    TokenModel getToken();

    void setRetryCount(int retryCount);
    void setAccountName(String accountName);
    void setToken(TokenModel tokenModel);
    /** The signed-in user, as fetchProfile refreshes it (the same store holds it). */
    void setUser(UserModel userModel);
}
