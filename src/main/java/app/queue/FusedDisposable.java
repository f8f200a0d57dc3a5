package app.queue;

import gw.c_2;

/**
 * Joins the fusion queue contract and gw's c_2 into one type.
 */
public interface FusedDisposable extends FuseableQueue, c_2 {
}
