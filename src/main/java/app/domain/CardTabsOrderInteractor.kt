package app.domain

import app.dashboard.DashboardTab
import app.ralredor.SyncStorage
import com.obvolia.android.models.db.CardTabModel
import com.obvolia.android.models.db.toEnum
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * The order of the cards dashboard's tabs, kept in the card_tab table through the tab store.
 */
class CardTabsOrderInteractor(private val storage: SyncStorage) {

    fun observeTabs(): Flow<List<DashboardTab>> =
        storage.queue.map { tabs -> tabs.sortedBy { it.order }.map { it.toEnum() } }

    /**
     * Stores each tab with its position in the list as its order.
     */
    suspend fun saveOrder(tabs: List<DashboardTab>) {
        storage.saveAll(tabs.mapIndexed { index, tab -> CardTabModel(tab, index) })
    }
}
