/*
 * Seeds an in-memory database with only the last DashboardTab and checks that
 * DefaultCardTabStore's queue comes to hold one CardTabModel for every DashboardTab, in
 * DashboardTab.values() order.
 */
package app.ralredor

import android.app.Application
import androidx.room.Room
import app.dashboard.DashboardTab
import com.obvolia.android.data.db.TgzDatabase
import com.obvolia.android.models.db.CardTabModel
import com.obvolia.android.models.db.toDaoModel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DefaultCardTabStoreTest {

    @Test
    fun storedTabsThatMissADashboardTabAreRewrittenFromTheFullSet() {
        val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), TgzDatabase::class.java).build()
        val last = DashboardTab.values().last()
        // A single stored row is an incomplete set, which the store must replace with all the
        // tabs.
        runBlocking { db.getGroupMemberDao().insertAll(listOf(CardTabModel(last, 0))) }

        // Only one tab is stored: the store rewrites every dashboard tab in its own order.
        val store = DefaultCardTabStore(db)
        val tabs = runBlocking {
            // Skips any shorter lists the queue emits first; withTimeout fails the test if no full
            // list arrives within 10 000 ms.
            withTimeout(10_000) { store.queue.first { it.size == DashboardTab.values().size } }
        }
        assertEquals(DashboardTab.values().map { it.toDaoModel() }, tabs)
        db.close()
    }
}
