/*
 * Fetches one card by its id and key, completing or failing without a value.
 */
package app.download;

import io.reactivex.Completable;

public interface RemoteDataSource {
    Completable fetchCardByKey(long id, String key);
}
