package app.settings;

/**
 * Getter and setter for a stored display name.
 */
public interface ProfileStore {
    String getDisplayName();
    void setDisplayName(String displayName);
}
