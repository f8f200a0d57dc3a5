/*
 * Exposes two b_2 values, a primary and a secondary one.
 */
package app.auth2;

import cw.b_2;

public interface AuthDelegate {
    b_2 getPrimaryStream();
    b_2 getSecondaryStream();
}
