package app.queue;

/**
 * A Queue2 whose poll drops the IOException, so callers need no catch.
 */
public interface PollableQueue extends Queue2 {
	@Override
	Object poll();
}
