/*
 * Checks that socket messages handed to a CompositeSocketHandler reach the interactor call their
 * command and payload stand for, across the organisation, card component, card, group and board
 * handlers. Fakes return Completables that append a line to the shared calls list only when
 * subscribed. Every handler runs on the trampoline scheduler, so the list is complete when
 * onMessage returns. Interfaces with many methods are faked through reflection proxies that record
 * any call. The last test installs a global RxJava error handler to see whether a failed board
 * call escapes its handler.
 */
package app.socket

import app.di4.CardApi
import app.di4.GroupSyncInteractor
import app.di4.ListApi
import app.di4.OrganizationApi
import app.di4.RatingApi
import app.socket2.CommandType
import app.socket2.SocketMessage
import com.obvolia.android.models.db.BoardTaskModel
import com.obvolia.android.models.db.OrganizationStatus
import batch.BatchQueue
import com.obvolia.android.models.server.CardUnreadEvent
import com.obvolia.android.models.server.ComponentEvent
import com.obvolia.android.models.server.GroupEvent
import com.obvolia.android.models.server.Members
import com.obvolia.android.models.server.PrineTraResponse
import com.obvolia.android.models.server.OrgEvictEvent
import com.obvolia.android.models.server.UserOrgStatusEvent
import io.reactivex.Completable
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import java.io.IOException
import java.lang.reflect.Proxy
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/** Socket commands reach the interactor call of their type, through the composite handler. */
class SocketHandlersTest {

    private val calls = mutableListOf<String>()
    private fun record(call: String) = Completable.fromAction { calls += call }

    private val organizations = object : OrganizationApi {
        override fun syncOrganization(orgId: Long, force: Boolean) = record("sync $orgId")
        override fun removeMember(orgId: Long, userId: Long) = record("removeMember $orgId $userId")
        override fun updateUserStatus(input: UserOrgStatusEvent) = record("status ${input.userId} ${input.status}")
    }

    private val components = object : RatingApi {
        override fun delete(id: Long) = record("delete $id")
        override fun restore(id: Long) = record("restore $id")
        override fun setWeight(id: Long, value: Float) = record("setWeight $id $value")
        override fun setScore(id: Long, value: Float) = record("setScore $id $value")
        override fun setProgress(id: Long, value: Float) = record("setProgress $id $value")
        override fun archive(id: Long) = record("archive $id")
        override fun unarchive(id: Long) = record("unarchive $id")
    }

    /**
     * Built once per test instance and used by the first two tests; the third test builds its own
     * composite with other handlers.
     */
    private val handler = CompositeSocketHandler()
        .addHandler(OrganizationSocketHandler(organizations, Schedulers.trampoline()))
        .addHandler(CardComponentsSocketHandler(components, Schedulers.trampoline()))

    @Test
    fun commandsReachTheInteractorCallOfTheirType() {
        // OrgEvictEvent(3, 7) becomes removeMember with organisation 3 and user 7.
        handler.onMessage(SocketMessage(CommandType.EVICT_ORG, OrgEvictEvent(3, 7)))
        handler.onMessage(SocketMessage(CommandType.USER_ORG_STATUS, UserOrgStatusEvent(3, 8, OrganizationStatus.ACTIVE)))
        // A checkoption update goes to setWeight with the event's id and value; 2f prints as 2.0.
        handler.onMessage(SocketMessage(CommandType.UPDATE_COMPONENT, ComponentEvent("checkoption", 2f, 11, 1)))
        // Deleting a voteoption goes to archive, not to delete.
        handler.onMessage(SocketMessage(CommandType.DELETE_COMPONENT, ComponentEvent("voteoption", 0f, 12, 1)))
        // A payload of the wrong class for its command is ignored.
        handler.onMessage(SocketMessage(CommandType.EVICT_ORG, ComponentEvent("subtask", 0f, 13, 1)))

        assertEquals(
            listOf("removeMember 3 7", "status 8 ACTIVE", "setWeight 11 2.0", "archive 12"),
            calls
        )
    }

    @Test
    fun anUnknownComponentTypeIsRejected() {
        // The component type is checked while onMessage runs, so the exception reaches the caller
        // through the composite instead of producing a recorded call.
        assertThrows(IllegalArgumentException::class.java) {
            handler.onMessage(SocketMessage(CommandType.UPDATE_COMPONENT, ComponentEvent("poll", 1f, 14, 1)))
        }
    }

    /** A fake of [type] that records each call with its arguments. */
    private fun <T> recorder(type: Class<T>): T = type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, method, args ->
        record("${method.name} ${args.joinToString(" ")}")
    })

    @Test
    fun cardAndGroupCommandsReachTheirSyncCalls() {
        val handler = CompositeSocketHandler()
            .addHandler(CardSocketHandler(recorder(CardApi::class.java), Schedulers.trampoline(), BatchQueue(), BatchQueue()))
            .addHandler(GroupSocketHandler(recorder(GroupSyncInteractor::class.java), Schedulers.trampoline()))

        // With null member groups, the recorded arguments are card 5, the user list [3], an empty
        // list, then 2.
        handler.onMessage(SocketMessage(CommandType.CARD_CHANGE_MEMBERS, PrineTraResponse(5, 2, Members(listOf(3), null))))
        // One CARD_READ message produces two calls: restoreCard, then setLiked with the event's
        // flag.
        handler.onMessage(SocketMessage(CommandType.CARD_READ, CardUnreadEvent(5, true)))
        handler.onMessage(SocketMessage(CommandType.PROJECT_UPDATED, GroupEvent(9)))
        handler.onMessage(SocketMessage(CommandType.GROUP_DELETED, GroupEvent(9)))

        // Missing member groups go as an empty list; a read card is restored before it is marked.
        assertEquals(
            listOf("updatePrineTra 5 [3] [] 2", "restoreCard 5", "setLiked 5 true", "updateGroup 9", "deleteGroup 9"),
            calls
        )
    }

    @Test
    fun aBoardTaskMoveTheServerRefusesIsLoggedAndRaisesNothing() {
        val raised = mutableListOf<Throwable>()
        // RxJava sends errors it cannot deliver to a subscriber to this handler; collecting them
        // shows whether the board failure escaped.
        RxJavaPlugins.setErrorHandler { raised += it }
        try {
            val tried = CountDownLatch(1)
            // Every ListApi method returns a Completable that fails with IOException; the latch
            // opens once that error has passed through, which proves the call was made.
            val boards = Proxy.newProxyInstance(ListApi::class.java.classLoader, arrayOf(ListApi::class.java)) { _, _, _ ->
                Completable.error(IOException("refused")).doOnError { tried.countDown() }
            } as ListApi
            BoardSocketHandler(boards, Schedulers.trampoline(), BatchQueue())
                .onMessage(SocketMessage(CommandType.BOARD_TASK_UPDATED, BoardTaskModel(5, 2, 3, 1.0)))

            // Waits up to five seconds for the failing call to be subscribed.
            assertTrue(tried.await(5, TimeUnit.SECONDS))
            // The latch opens while the error is still travelling; the pause gives it time to
            // reach the global handler if the board handler let it through.
            Thread.sleep(300)
            assertEquals(emptyList<Throwable>(), raised)
        } finally {
            // Reset in finally so the collecting handler does not stay installed for later tests,
            // even when an assertion fails.
            RxJavaPlugins.reset()
        }
    }
}
