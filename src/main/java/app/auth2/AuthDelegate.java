/*
 * Exposes two Completables, a primary and a secondary one.
 */
package app.auth2;

import io.reactivex.Completable;

public interface AuthDelegate {
    Completable loadTypeFailure();
    Completable evictAccount();
}
