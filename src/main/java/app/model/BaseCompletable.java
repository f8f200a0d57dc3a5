package app.model;

/**
 * Adds nothing to CompletableContract, so concrete subclasses must implement every member
 * themselves.
 */
public abstract class BaseCompletable implements CompletableContract {
}
