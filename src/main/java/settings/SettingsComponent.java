/*
 * Declares the injection entry point for the settings fragment.
 */
package settings;

import app.settings2.SettingsFragment;

public interface SettingsComponent {
    void inject(SettingsFragment fragment);
}
