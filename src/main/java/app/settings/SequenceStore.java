package app.settings;

/**
 * Stores and returns a single long sequence value.
 */
public interface SequenceStore {
    long getSequence();
    void setSequence(long sequence);
}
