/*
 * Checks that FeedSyncer pages through FeedApi from a starting serial, applies each page's events
 * to a Room database, and stops at the first empty page. Every collaborator except the database
 * and the feed is a dynamic proxy whose calls return null. The feed proxy records the first two
 * arguments of every request and answers according to the second one. The test then asserts on the
 * returned time, on the list of requests, and on the chat row that the mute event changed.
 */
package app.feed.sync

import android.app.Application
import androidx.room.Room
import app.api.FeedApi
import com.obvolia.android.data.db.TgzDatabase
import com.obvolia.android.models.db.ChatModel
import com.obvolia.android.models.server.ChatMuteExtra
import com.obvolia.android.models.server.DefaultEntityId
import com.obvolia.android.models.server.FeedAction
import com.obvolia.android.models.server.FeedEntity
import com.obvolia.android.models.server.FeedEvent
import com.obvolia.android.models.server.FeedEventId
import com.obvolia.android.models.server.FeedWrapper
import io.reactivex.Observable
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FeedSyncerTest {

    /**
     * Builds a java.lang.reflect.Proxy for interface T that sends every method call to answer,
     * passing an empty array when there are no arguments. The default answer returns null. T must
     * be reified so that T::class.java can be read.
     */
    private inline fun <reified T> proxy(crossinline answer: (Array<Any?>) -> Any? = { null }): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, _, args ->
            answer(args ?: emptyArray())
        } as T

    @Test
    fun pagesAreFetchedFromTheLastSerialAndDispatchedUntilAnEmptyOne() {
        val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), TgzDatabase::class.java)
            .allowMainThreadQueries().build()
        // The chat row has to exist before syncing, so the mute event has a row to change.
        db.getChatDao().insertChat(10)
        // The event's fourth argument, 7, is what the second request passes on.
        val mute = FeedEvent(0L, null, null, 7L,
            FeedEventId(FeedAction.MUTE, FeedEntity.CHAT, DefaultEntityId(10)), ChatMuteExtra(true))
        val requests = mutableListOf<String>()
        // A call whose second argument is null gets the page holding the mute event (150, 140);
        // any later call gets an empty page (200, null).
        val feed = proxy<FeedApi> { args ->
            requests += "${args[0]} ${args[1]}"
            Observable.just(if (args[1] == null) FeedWrapper(listOf(mute), 150, 140) else FeedWrapper(emptyList(), 200, null))
        }
        // Only db and feed are real here; any call on the other proxies returns null.
        val syncer = FeedSyncer(db, proxy(), proxy(), proxy(), proxy(), proxy(), feed,
            proxy(), proxy(), proxy(), proxy(), proxy())

        // The empty page ends the run; it carries no event time, so the server's time is returned.
        assertEquals(200L, syncer.observeRange(100).blockingGet())
        // The first request has a null cursor. The second passes 7, taken from the event. No third
        // request follows, because the second page is empty.
        assertEquals(listOf("100 null", "100 7"), requests)
        // The ChatMuteExtra(true) of the event is written to chat 10.
        assertEquals(true, (db.getChatDao().getChatById(10).blockingGet() as ChatModel).isMuted)
        db.close()
    }
}
