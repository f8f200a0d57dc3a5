package app.prefs;

/**
 * Declares one string value that can be read and overwritten.
 */
public interface PreferenceStore {

    public String read();
    public void write(String value);
}
