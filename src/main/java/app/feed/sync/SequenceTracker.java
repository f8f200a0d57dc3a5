/*
 * Hands out ids, sets the current sequence, exposes raw Single queries.
 */
package app.feed.sync;

import io.reactivex.Single;

public interface SequenceTracker {
    long nextId();

    Single observeStatus();

    void setCurrent(long sequence);

    Single observeRange(long sequence);
}
