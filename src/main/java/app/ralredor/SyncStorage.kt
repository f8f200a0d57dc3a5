/*
 * Contract for card-tab storage: a stream of all stored tabs plus a bulk save.
 */
package app.ralredor

import com.obvolia.android.models.db.CardTabModel
import kotlinx.coroutines.flow.Flow

interface SyncStorage {
    val queue: Flow<List<CardTabModel>>
    suspend fun saveAll(list: List<CardTabModel>)
}
