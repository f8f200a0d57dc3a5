/*
 * Lists five connection and sync states, with no serialized names or other members.
 */
package com.obvolia.android.models.db

enum class SyncStatus {
    NO_CONNECTION,
    CONNECTED,
    FULL_SYNC,
    UPDATING,
    DONE
}
