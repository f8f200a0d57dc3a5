/*
 * Joins FuseableQueue and c_2 into one type, adding no members.
 */
package app.queue;

import oy.c_2;

public interface FusedSubscription extends FuseableQueue, c_2 {
}
