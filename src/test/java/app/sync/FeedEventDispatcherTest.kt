/*
 * Checks that FeedEventDispatcher hands each feed event to the processor registered for its entity
 * and action, and that each processor turns a whole batch into one ListApi call. The fake ListApi
 * appends a line to calls when each Completable it returns is subscribed. An event whose entity
 * and action have no registered processor, here a card edit, produces no call.
 */
package app.sync

import android.app.Application
import app.di4.ListApi
import com.obvolia.android.models.server.DefaultEntityId
import com.obvolia.android.models.server.FeedAction
import com.obvolia.android.models.server.FeedEntity
import com.obvolia.android.models.server.FeedEvent
import com.obvolia.android.models.server.FeedEventId
import io.reactivex.Completable
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Runs under Robolectric with a plain Application.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FeedEventDispatcherTest {

    private val calls = mutableListOf<String>()

    private val boards = object : ListApi {
        override fun moveCards(listId: MutableList<Any?>?) = record("moveCards $listId")
        override fun markRead(messageId: Long) = record("markRead $messageId")
        override fun updateAll(input: MutableList<Any?>?) = record("updateAll $input")
        override fun archiveAll(input: MutableList<Any?>?) = record("archiveAll $input")
        override fun removeItem(messageId: Long) = record("removeItem $messageId")
    }

    private fun record(call: String) = Completable.fromAction { calls += call }

    /**
     * Only the id part is filled in: action, entity and entity id; the other fields are zero or
     * null.
     */
    private fun event(entity: FeedEntity, action: FeedAction, id: Long) =
        FeedEvent(0L, null, null, null, FeedEventId(action, entity, DefaultEntityId(id)))

    @Test
    fun eachEventReachesTheHandlerOfItsEntityAndActionOncePerBatch() {
        val dispatcher = FeedEventDispatcher()
            .register(BoardEditProcessor(boards))
            .register(BoardTaskDeleteProcessor(boards))
            .register(BoardTaskEditProcessor(boards))

        dispatcher.dispatch(listOf(
            event(FeedEntity.BOARD, FeedAction.EDIT, 1),
            event(FeedEntity.BOARD_TASK, FeedAction.DELETE, 7),
            event(FeedEntity.BOARD, FeedAction.EDIT, 1),
            event(FeedEntity.BOARD_TASK, FeedAction.DELETE, 8),
            event(FeedEntity.CARD, FeedAction.EDIT, 3)
        )).test().assertComplete()
        // The board edit sent twice gives a single removeItem 1, and the two task deletes are
        // merged into updateAll [7, 8].
        assertEquals(listOf("removeItem 1", "updateAll [7, 8]"), calls)

        // The buckets were emptied: the next batch carries only its own events.
        calls.clear()
        // A task edit goes to archiveAll.
        dispatcher.dispatch(listOf(event(FeedEntity.BOARD_TASK, FeedAction.EDIT, 9))).test().assertComplete()
        assertEquals(listOf("archiveAll [9]"), calls)
    }
}
