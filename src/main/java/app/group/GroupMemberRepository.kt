/*
 * Exposes group-member views, admin rights, counts and chat lookups as reactive streams built from
 * the group, organization and chat repositories. Every stream compares members against the
 * signed-in user's id, which is read once when the object is built. Member lists pass through
 * toMemberModels, and the admin flag from observeSummary decides whether rows show a delete
 * action.
 */
package app.group

import app.chat3.ChatDao
import app.data.AppRepository
import app.group5.GroupRepository
import app.groupmember.GroupMemberItem
import app.navigation.excludeBots
import app.organization5.OrganizationRepository
import app.settings.OrganizationStore
import app.settings.UserSettingsStore
import com.obvolia.android.models.db.GroupMember
import com.obvolia.android.models.domain.GroupMemberWithInfo
import io.reactivex.Completable
import io.reactivex.Observable

class GroupMemberRepository(
    private val groupRepository: GroupRepository,
    private val userRepository: AppRepository,
    private val chatRepository: ChatDao,
    private val organizationRepository: OrganizationRepository,
    private val organizationStore: OrganizationStore,
    userStore: UserSettingsStore
) : DataSource, groupdata.DataSource {
    /**
     * Read only at construction, so all later comparisons use this one id.
     */
    private val currentUserId = userStore.user.id

    /**
     * Missing user info gives empty name and thumbnail text; the current user's own row never gets
     * showDelete; results are ordered by role's natural order.
     */
    private fun toMemberModels(list: List<GroupMemberWithInfo>, selectable: Boolean): List<GroupMemberItem> {
        return list.map {
            GroupMemberItem(
                id = it.member.userId,
                fullName = it.user?.fullName ?: "",
                thumbNailText = it.user?.thumbnailText ?: "",
                role = it.member.role,
                avatar = it.user?.avatar,
                status = it.member.status,
                showDelete = selectable && currentUserId != it.member.userId
            )
        }.sortedBy { it.role }
    }

    /**
     * Follows the organization stored in organizationStore and emits its generalChatId on each
     * update.
     */
    override fun loadAll() = organizationRepository.observeById(organizationStore.orgId).map { it.generalChatId }
    override fun observeById(id: Long) = groupRepository.observeGroupModel(id)
    override fun findById(id: Long) = groupRepository.getGroup(id)
    override fun observeCount(groupId: Long) = groupRepository.observeGroupWithMembers(groupId)
    override fun observeStatus(groupId: Long) = groupRepository.observeChat(groupId)
    /**
     * Mutes the chat with this id, or unmutes it (the notifications switch), completing only.
     */
    override fun deleteById(id: Long): Completable = chatRepository.deleteChat(id).ignoreElement()
    override fun updateRange(groupId: Long, organizationId: Long) =
        groupRepository.removeMember(groupId, organizationId)

    /**
     * Passes the active organization id from the app repository as updateRange's second argument.
     */
    override fun removeById(id: Long) =
        updateRange(id, userRepository.activeOrganizationId)

    /**
     * Uses active members without bots; emits only after both sources have emitted, then again on
     * each change of either.
     */
    override fun observeFlag(groupId: Long) = Observable.combineLatest(
        groupRepository.observeActiveMembers(groupId), observeSummary(groupId)
    ) { members: List<GroupMemberWithInfo>, isAdmin: Boolean ->
        toMemberModels(members.excludeBots() as List<GroupMemberWithInfo>, isAdmin)
    }

    /**
     * Number of guest members without bots, recounted on each preview emission.
     */
    override fun observeList(groupId: Long) = observePreview(groupId).map { it.size.toLong() }
    override fun observeDetails(groupId: Long): Observable<GroupMember.Role> {
        val members = groupRepository.observeNonGuestMembers(groupId)
        val org = organizationRepository.observeById(organizationStore.orgId)
        return Observable.combineLatest(members, org) { groupMembers, org ->
            val member = groupMembers.firstOrNull { it.userId == currentUserId }
            // A matching member row's role always wins; with no row, the organization creator gets
            // ADMIN and anyone else NOT_MEMBER.
            member?.role ?: when (currentUserId) {
                org.creatorId -> GroupMember.Role.ADMIN
                else -> GroupMember.Role.NOT_MEMBER
            }
        }
    }

    override fun observeRecord(groupId: Long) = groupRepository.fetchAllMembers(groupId)
    override fun observeSummary(groupId: Long): Observable<Boolean> {
        val members = groupRepository.observeNonGuestMembers(groupId)
        val org = organizationRepository.observeById(organizationStore.orgId)
        return Observable.combineLatest(members, org) { members, org ->
            val member = members.firstOrNull { it.userId == currentUserId }
            // True for an ADMIN row or for the creator, so a creator whose row says a lower role
            // still counts as admin.
            member?.role == GroupMember.Role.ADMIN || org.creatorId == currentUserId
        }
    }

    override fun observePreview(groupId: Long): Observable<List<GroupMemberItem>> {
        val members = groupRepository.observeGuestMembers(groupId)
        val isAdmin = observeSummary(groupId)
        return Observable.combineLatest(members, isAdmin) { allMembers: List<GroupMemberWithInfo>, isAdmin: Boolean ->
            toMemberModels(allMembers.excludeBots() as List<GroupMemberWithInfo>, isAdmin)
        }
    }

    /**
     * Size of observeFlag's list, recounted on each of its emissions.
     */
    override fun observeCover(groupId: Long) = observeFlag(groupId).map { it.size.toLong() }
}
