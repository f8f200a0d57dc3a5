/*
 * Applies organization evictions and user status changes through OrganizationApi and logs the
 * Completable result on handlerScheduler.
 */
package app.socket

import com.obvolia.android.models.server.OrgEvictEvent
import com.obvolia.android.models.server.UserOrgStatusEvent

import app.logging.Logger
import io.reactivex.Completable
import io.reactivex.Scheduler
import app.socket2.CommandType
import app.socket2.SocketMessage
import app.di4.OrganizationApi

class OrganizationSocketHandler(
        private val organizationSyncInteractor: OrganizationApi,
        private val handlerScheduler: Scheduler) : ChatMessageListener {

    override fun onMessage(command: SocketMessage) {
        // Stays null for any other command or payload type, so the ?. chain below subscribes
        // nothing.
        var observable: Completable? = null
        if (command.commandType == CommandType.EVICT_ORG && command.obj is OrgEvictEvent) {
            // EVICT_ORG passes both the organization id and the user id to removeMember, while
            // USER_ORG_STATUS passes the whole event to updateUserStatus.
            observable = organizationSyncInteractor.removeMember((command.obj as OrgEvictEvent).orgId, (command.obj as OrgEvictEvent).userId)
        } else if (command.commandType == CommandType.USER_ORG_STATUS && command.obj is UserOrgStatusEvent) {
            observable = organizationSyncInteractor.updateUserStatus(command.obj as UserOrgStatusEvent)
        }
        observable?.observeOn(handlerScheduler)
                ?.subscribe({
                    Logger.info("organization socket handler action success")
                }, Logger::e)
    }

}
