package com.obvolia.android.data.db;

/**
 * The DAO TgzDatabase hands out from getCallDao. No table holds calls and no caller queries it,
 * so it declares no query.
 */
public interface CallDao {
}
