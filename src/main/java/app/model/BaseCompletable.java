package app.model;

/**
 * Adds nothing to MySpaceInteractor, so concrete subclasses must implement every member
 * themselves.
 */
public abstract class BaseCompletable implements MySpaceInteractor {
}
