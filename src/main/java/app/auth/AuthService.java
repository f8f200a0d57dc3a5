package app.auth;

import com.obvolia.android.models.db.OrganizationStatus;
import com.obvolia.android.models.domain.LoginData;

import cw.b_2;
import cw.w_2;

/**
 * Session contract: the boolean checks and getOrganizationStatus answer synchronously, while the
 * other calls return b_2 or w_2.
 */
public interface AuthService {

    b_2 requestCode(String email);

    b_2 login(LoginData loginData);

    w_2 getAuthState();

    b_2 logout();

    boolean isLoggedIn();

    boolean isRegistered();

    OrganizationStatus getOrganizationStatus();

    void clearSession();

    b_2 fetchProfile();

    boolean isBiometricEnabled();

    boolean isPinEnabled();
}
