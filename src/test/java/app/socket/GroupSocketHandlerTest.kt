/*
 * Checks that GroupSocketHandler turns group socket commands into the single-group calls of
 * GroupSyncInteractor. For each call, the fake interactor returns a Completable that appends a
 * line to calls only when subscribed, so the list holds just the work the handler actually ran.
 * The trampoline scheduler runs that work on the test thread, so the assertion can follow
 * onMessage directly.
 */
package app.socket

import app.di4.GroupSyncInteractor
import app.socket2.CommandType
import app.socket2.SocketMessage
import com.obvolia.android.models.db.GroupMember
import com.obvolia.android.models.server.GroupEvent
import com.obvolia.android.models.server.GroupMemberStatusEvent
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Test

/** Group socket commands reach the single-group calls of the group sync. */
class GroupSocketHandlerTest {

    private val calls = mutableListOf<String>()
    private fun record(call: String) = Completable.fromAction { calls += call }

    private val groups = object : GroupSyncInteractor {
        override fun deleteGroups(groupIds: List<Long>) = record("deleteGroups $groupIds")
        override fun editGroups(groupIds: List<Long>) = record("editGroups $groupIds")
        override fun syncGroups(groupIds: List<Long>) = record("syncGroups $groupIds")
        override fun updateUserStatuses(events: List<GroupMemberStatusEvent>) = record("statuses $events")
        override fun updateGroup(groupId: Long) = record("update $groupId")
        override fun deleteGroup(groupId: Long) = record("delete $groupId")
        override fun updateMemberStatus(event: GroupMemberStatusEvent) = record("status ${event.userId} ${event.status}")
    }

    @Test
    fun groupCommandsReachTheirCallAndOthersAreIgnored() {
        val handler = GroupSocketHandler(groups, Schedulers.trampoline())
        handler.onMessage(SocketMessage(CommandType.GROUP_UPDATED, GroupEvent(1)))
        // A project update goes to the same updateGroup call as a group update.
        handler.onMessage(SocketMessage(CommandType.PROJECT_UPDATED, GroupEvent(2)))
        handler.onMessage(SocketMessage(CommandType.GROUP_DELETED, GroupEvent(3)))
        // The recorded line prints the event's userId and status, which are 9 and DELETED here.
        handler.onMessage(SocketMessage(CommandType.GROUP_MEMBER_STATUS,
            GroupMemberStatusEvent(4, 9, GroupMember.Status.DELETED, GroupMember.Role.MEMBER)))
        // A payload of the wrong class for its command is ignored.
        handler.onMessage(SocketMessage(CommandType.GROUP_DELETED,
            GroupMemberStatusEvent(5, 9, GroupMember.Status.ACTIVE, GroupMember.Role.MEMBER)))

        // Calls appear in the order of the messages, and none of the list-taking methods is used.
        assertEquals(listOf("update 1", "update 2", "delete 3", "status 9 DELETED"), calls)
    }
}
