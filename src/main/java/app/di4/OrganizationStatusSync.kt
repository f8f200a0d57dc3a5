package app.di4

import app.cards2.CardDao
import app.chat4.ChatRepository2
import app.data.AppRepository
import app.group6.GroupsRepository
import app.organization5.OrganizationRepository
import com.obvolia.android.models.db.OrganizationStatus
import com.obvolia.android.models.server.UserOrgStatusEvent
import io.reactivex.Completable

/**
 * [OrganizationApi] over the repositories: an organization is fetched again, and for one the user
 * belongs to its users, groups, chats, cards and boards follow in the order of the full data
 * sync. Member events from the feed and the socket change the stored membership status (a member
 * not stored yet is fetched); one about the signed-in user also changes their status in the stored
 * organization, which the no-org screens route on (an approval fetches the organization again; a
 * removal is stored as deleted).
 */
class OrganizationStatusSync(
    private val userRepository: AppRepository,
    private val chatsRepository: ChatRepository2,
    private val organizationRepository: OrganizationRepository,
    private val groupsRepository: GroupsRepository,
    private val cardRepository: CardDao
) : OrganizationApi {

    override fun syncOrganization(orgId: Long, isUser: Boolean): Completable {
        val organization = organizationRepository.refreshOrganization(orgId)
        if (!isUser) return organization
        return organization
            .andThen(userRepository.syncUsers(orgId))
            .andThen(groupsRepository.syncGroups(orgId))
            .andThen(chatsRepository.syncChats(orgId))
            .andThen(cardRepository.syncCards(orgId))
            .andThen(cardRepository.refreshCards(orgId))
    }

    /**
     * The server has evicted the member: their membership is stored as deleted. Evicted themselves, the signed-in
     * person's organisation is stored as deleted too, and the main screen hears of it (the organisation bus).
     */
    override fun removeMember(orgId: Long, userId: Long): Completable =
        updateStatus(orgId, userId, OrganizationStatus.DELETED)

    override fun updateUserStatus(input: UserOrgStatusEvent): Completable =
        updateStatus(input.orgId, input.userId, input.status)

    /**
     * Only a removal of the signed-in person goes through [OrganizationRepository.updateStatus], whose event moves the
     * main screen to another organisation or signs them out. Any other status of theirs (an approval) is no removal: their
     * organisation is fetched again, which carries their status there, and their membership row follows.
     */
    private fun updateStatus(orgId: Long, userId: Long, status: OrganizationStatus): Completable =
        if (userId != userRepository.currentUser.id)
            userRepository.observeOrganizationUsers(orgId).firstOrError().flatMapCompletable { users ->
                // A person not stored yet (one who has just applied) is fetched with the organisation's members.
                if (users.any { it.userModel.id == userId }) userRepository.updateOrganizationStatus(userId, orgId, status)
                else userRepository.syncUsers(orgId)
            }
        else if (status == OrganizationStatus.DELETED) organizationRepository.updateStatus(orgId, userId, status)
        else organizationRepository.refreshOrganization(orgId).andThen(userRepository.updateOrganizationStatus(userId, orgId, status))
}
