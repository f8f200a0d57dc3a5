/*
 * Sends feed events through FeedEventDispatcher to the chat mute, message and group handlers, and
 * checks what each does with a batch. Mute events are applied to chat rows in an in-memory Room
 * database. Message events go to a proxy MessageApi that answers every request with two composite
 * objects, each passed to a fake store. Group events reach a recording GroupSyncInteractor. In
 * each test, an event missing the extra its handler needs is dropped while the rest of the batch
 * completes.
 */
package app.sync

import android.app.Application
import androidx.room.Room
import app.api.MessageApi
import app.di4.GroupSyncInteractor
import app.messages.CompositeApi
import com.obvolia.android.data.db.TgzDatabase
import com.obvolia.android.models.db.ChatModel
import com.obvolia.android.models.db.GroupMember
import com.obvolia.android.models.server.ChatMuteExtra
import com.obvolia.android.models.server.CompositeObject
import com.obvolia.android.models.server.DefaultEntityId
import com.obvolia.android.models.server.FeedAction
import com.obvolia.android.models.server.FeedEntity
import com.obvolia.android.models.server.FeedEvent
import com.obvolia.android.models.server.FeedEventId
import com.obvolia.android.models.server.FeedExtra
import com.obvolia.android.models.server.GroupMemberExtra
import com.obvolia.android.models.server.GroupMemberStatusEvent
import com.obvolia.android.models.server.MessageFeedExtra
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** Feed events through the dispatcher to the chat, message and group handlers of app/sync. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FeedSyncHandlersTest {

    private val calls = mutableListOf<String>()
    private fun record(call: String) = Completable.fromAction { calls += call }

    /**
     * Builds an event that carries only its id and an optional extra; the handlers here read the
     * extra for mute flags, message ids and member data.
     */
    private fun event(entity: FeedEntity, action: FeedAction, id: Long, extra: FeedExtra? = null) =
        FeedEvent(0L, null, null, null, FeedEventId(action, entity, DefaultEntityId(id)), extra)

    @Test
    fun muteEventsSetTheFlagOfTheirChatRows() {
        // Built in memory, so each test starts from empty tables; main-thread queries are allowed
        // because the test calls the DAO directly.
        val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), TgzDatabase::class.java)
            .allowMainThreadQueries().build()
        val chats = db.getChatDao()
        // Chats 10 and 11 exist before dispatch, so the handler has rows to update.
        chats.insertChat(10)
        chats.insertChat(11)
        val dispatcher = FeedEventDispatcher().register(ChatMuteHandler(chats))
        fun muted(id: Long) = (chats.getChatById(id).blockingGet() as ChatModel).isMuted

        dispatcher.dispatch(listOf(
            event(FeedEntity.CHAT, FeedAction.MUTE, 10, ChatMuteExtra(true)),
            // Without its extra the event is dropped.
            event(FeedEntity.CHAT, FeedAction.MUTE, 11)
        )).test().assertComplete()
        // Chat 10 takes the flag from its extra; chat 11, whose event had no extra, keeps false.
        assertEquals(true to false, muted(10) to muted(11))

        // The flag is set to the extra's value, not toggled, so false unmutes chat 10.
        dispatcher.dispatch(listOf(event(FeedEntity.CHAT, FeedAction.MUTE, 10, ChatMuteExtra(false)))).test().assertComplete()
        assertEquals(false, muted(10))
        db.close()
    }

    @Test
    fun messageEventsFetchTheirMessagesInOneRequestAndStoreEachAnswer() {
        // Records the method name and its first argument, and answers any request with two
        // composite objects.
        val messages = Proxy.newProxyInstance(MessageApi::class.java.classLoader, arrayOf(MessageApi::class.java)) { _, method, args ->
            calls += "${method.name} ${args[0]}"
            Observable.just(CompositeObject(), CompositeObject())
        } as MessageApi
        val store = object : CompositeApi {
            // Records one store for each composite object and passes the object through.
            override fun observeComposite(entity: CompositeObject?) = Single.fromCallable { calls += "store"; entity }
        }
        val dispatcher = FeedEventDispatcher()
            .register(ChatNewMessageHandler(messages, store))
            .register(MessageEditHandler(messages, store))
            .register(MessageDeleteHandler(messages, store))

        dispatcher.dispatch(listOf(
            // A new message names its message in the extra, not in the entity id.
            event(FeedEntity.CHAT, FeedAction.NEW_MESSAGE, 1, MessageFeedExtra(21)),
            event(FeedEntity.CHAT, FeedAction.NEW_MESSAGE, 1, MessageFeedExtra(22)),
            event(FeedEntity.MESSAGE, FeedAction.EDIT, 30)
        )).test().assertComplete()

        // Both new messages are fetched in one request for 21,22, while the edit is fetched on its
        // own for 30; the delete handler receives no event here.
        assertEquals(listOf("getMessages 21,22", "getMessages 30"), calls.filter { it != "store" })
        // Two requests, each answered with two objects, give 2 × 2 = 4 stores.
        assertEquals(4, calls.count { it == "store" })
    }

    @Test
    fun groupEventsReachTheBatchCallsOfTheGroupSync() {
        val groups = object : GroupSyncInteractor {
            override fun deleteGroups(groupIds: List<Long>) = record("delete $groupIds")
            override fun editGroups(groupIds: List<Long>) = record("edit $groupIds")
            override fun syncGroups(groupIds: List<Long>) = record("sync $groupIds")
            // Each status event is printed as groupId:userId:status.
            override fun updateUserStatuses(events: List<GroupMemberStatusEvent>) =
                record("statuses ${events.map { "${it.groupId}:${it.userId}:${it.status}" }}")
            override fun updateGroup(groupId: Long) = record("update $groupId")
            override fun deleteGroup(groupId: Long) = record("deleteOne $groupId")
            override fun updateMemberStatus(event: GroupMemberStatusEvent) = record("status $event")
        }
        val dispatcher = FeedEventDispatcher()
            .register(GroupEditFeedHandler(groups))
            .register(GroupDeleteProcessor(groups))
            .register(GroupEditSyncHandler(groups))
            .register(GroupMemberStatusFeedHandler(groups))

        dispatcher.dispatch(listOf(
            event(FeedEntity.GROUP, FeedAction.EDIT, 4),
            event(FeedEntity.GROUP, FeedAction.DELETE, 5),
            event(FeedEntity.PROJECT, FeedAction.EDIT, 6),
            event(FeedEntity.GROUP, FeedAction.UPDATE_USER_STATUS, 7,
                GroupMemberExtra(GroupMember.Status.DELETED, 8, GroupMember.Role.MEMBER)),
            // A status event without its member extra is dropped.
            event(FeedEntity.GROUP, FeedAction.UPDATE_USER_STATUS, 9)
        )).test().assertComplete()

        assertEquals(setOf("edit [4]", "delete [5]", "sync [6]", "statuses [7:8:DELETED]"), calls.toSet())
        // Four calls in all: no duplicates hidden by the set, none for the status event without
        // its extra, and none from the single-group methods.
        assertEquals(4, calls.size)
    }
}
