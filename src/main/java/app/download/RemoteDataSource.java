package app.download;

import cw.b_2;

public interface RemoteDataSource {
    /**
     * Looks up one card by both its numeric id and key.
     */
    b_2 fetchCardByKey(long id, String key);
}
