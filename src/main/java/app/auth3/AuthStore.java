/*
 * Token storage contract with a synchronous save, a suspend-style fetch and an Rx Completable
 * observation.
 */
package app.auth3;

import io.reactivex.Completable;

import kotlin.coroutines.Continuation;

public interface AuthStore {
    void saveToken(String token);

    Object fetchToken(String token, Continuation continuation);

    Completable observeToken(String token);
}
