/*
 * Sends group updates, deletions and member status changes to GroupSyncInteractor and logs the
 * resulting Completable on handlerScheduler.
 */
package app.socket

import com.obvolia.android.models.server.GroupEvent
import com.obvolia.android.models.server.GroupMemberStatusEvent

import app.logging.Logger
import io.reactivex.Completable
import io.reactivex.Scheduler
import io.reactivex.rxkotlin.subscribeBy
import app.socket2.CommandType
import app.socket2.SocketMessage
import app.di4.GroupSyncInteractor

class GroupSocketHandler(
        private val groupSyncInteractor: GroupSyncInteractor,
        private val handlerScheduler: Scheduler) : ChatMessageListener {

    override fun onMessage(command: SocketMessage) {
        // The first true branch wins. GROUP_UPDATED and PROJECT_UPDATED both call updateGroup with
        // the group id, and a payload of another type falls through to null.
        val observable: Completable? = when {
            (command.commandType == CommandType.GROUP_UPDATED && command.obj is GroupEvent)
                    || (command.commandType == CommandType.PROJECT_UPDATED && command.obj is GroupEvent) ->
                groupSyncInteractor.updateGroup((command.obj as GroupEvent).groupId)
            command.commandType == CommandType.GROUP_DELETED && command.obj is GroupEvent ->
                groupSyncInteractor.deleteGroup((command.obj as GroupEvent).groupId)
            command.commandType == CommandType.GROUP_MEMBER_STATUS && command.obj is GroupMemberStatusEvent ->
                groupSyncInteractor.updateMemberStatus(command.obj as GroupMemberStatusEvent)
            else -> null
        }
        // subscribeBy receives positional arguments here. The first is the error handler and the
        // second the completion handler, which is the reverse of the subscribe calls in the other
        // handlers.
        observable?.observeOn(handlerScheduler)
                ?.subscribeBy(
                        Logger::e,
                        { Logger.info("GroupSocketHandler command: ${command.commandType}") }
                )
    }
}
