/*
 * Stores the dashboard card tabs through the group-member DAO and keeps that stored set complete.
 * On construction, an IO coroutine watches each emission of the stored list. When the list is
 * empty or lacks any DashboardTab, the coroutine inserts the full set of tabs. saveAll writes
 * caller lists to the same DAO, and the watcher checks later emissions the same way.
 */
package app.ralredor

import com.obvolia.android.data.db.TgzDatabase
import com.obvolia.android.models.db.CardTabModel
import com.obvolia.android.models.db.toDaoModel
import com.obvolia.android.models.db.toEnum
import app.dashboard.DashboardTab
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow

class DefaultCardTabStore(private val db: TgzDatabase) : SyncStorage {

    /**
     * queue is a getter, so each read calls observeAll again and casts the result to the
     * interface's type.
     */
    override val queue: Flow<List<CardTabModel>> get() = db.getGroupMemberDao().observeAll() as Flow<List<CardTabModel>>

    init {
        CoroutineScope(Dispatchers.IO).launch {
            // Example: if the stored tabs map to only some DashboardTab entries, containsAll
            // fails, availableTabs becomes null, and every entry is inserted.
            queue.collect { tabs ->
                val availableTabs = tabs
                    .takeIf { it.isNotEmpty() }
                    ?.map { it.toEnum() }
                    ?.takeIf { it.containsAll(DashboardTab.entries) }

                // Stored tabs are empty or miss a dashboard tab: rewrite them from the full set
                if (availableTabs == null) {
                    db.getGroupMemberDao().loadAll()
                    db.getGroupMemberDao().insertAll(DashboardTab.entries.map { it.toDaoModel() })
                }
            }
        }
    }

    override suspend fun saveAll(list: List<CardTabModel>) {
        db.getGroupMemberDao().insertAll(list)
    }
}
