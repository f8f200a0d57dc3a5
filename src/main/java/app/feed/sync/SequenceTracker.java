package app.feed.sync;

import cw.w_2;

/**
 * Sequences are primitive longs, so setCurrent can never receive null.
 */
public interface SequenceTracker {
    long nextId();

    w_2 observeStatus();

    void setCurrent(long sequence);

    w_2 observeRange(long sequence);
}
