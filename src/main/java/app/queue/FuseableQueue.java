/*
 * Queue2 that adds requestFusion, taking a mode and returning an int.
 */
package app.queue;

public interface FuseableQueue extends Queue2 {
	int requestFusion(int requestMode);
}
