package app.auth;

import com.obvolia.android.models.db.OrganizationStatus;
import com.obvolia.android.models.domain.LoginData;

import io.reactivex.Completable;
import io.reactivex.Single;

/**
 * Session contract: the boolean checks and getOrganizationStatus answer synchronously, while the
 * other calls return Completable or Single.
 */
public interface AuthService {

    Completable requestCode(String email);

    Completable login(LoginData loginData);

    Single getAuthState();

    Completable logout();

    /** Ends the session on this device alone, as logout does once the server has answered: the local data cleared. */
    void endLocalSession();

    boolean isLoggedIn();

    boolean isRegistered();

    OrganizationStatus getOrganizationStatus();

    void clearSession();

    Completable fetchProfile();

    boolean isBiometricEnabled();

    /** Counts this launch: the first launch is the one that shows the intro. */
    Completable startSession();

    boolean isPinEnabled();
}
