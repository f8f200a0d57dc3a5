package app.settings;

import com.obvolia.android.models.db.UserModel;
import com.obvolia.android.models.server.SettingsModel;

/**
 * Holds a UserModel and a SettingsModel, each with a getter and a setter, and offers clearUserData
 * to drop the user's data.
 */
public interface UserSettingsStore {
    void clearUserData();

    UserModel getUser();
    SettingsModel getSettings();

    void setUser(UserModel userModel);
    void setSettings(SettingsModel settingsModel);
}
