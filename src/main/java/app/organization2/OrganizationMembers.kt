package app.organization2

import app.data.AppRepository
import app.organization5.OrganizationRepository
import app.settings.OrganizationStore
import app.subscription.AdminRepository
import bx.a_2
import com.obvolia.android.models.db.OrganizationStatus
import cw.p_2
import cw.w_2
import ui.organization.OrgUserItem

/**
 * Репозиторий списка организации.
 */
class OrganizationMembers(
    organizationStore: OrganizationStore,
    private val adminRepository: AdminRepository,
    private val orgRepository: OrganizationRepository,
    private val userRepository: AppRepository
) : ChatRepository {

    /**
     * Read once at construction, so this instance keeps using that organization id even if the
     * store later changes.
     */
    private val organizationId = organizationStore.getOrgId()

    override fun getChatList(): w_2<List<OrgUserItem>> {
        return adminRepository.getAdmins()
    }

    override fun getChatUpdates(): p_2<List<OrgUserItem>> {
        // Each profile's orgStatus comes from the first override whose orgId is this organization;
        // when no override matches, or the list is empty, NONE is used.
        return p_2.x(
            listOf(
                userRepository.observeUnread(organizationId),
                userRepository.fetchAttachments(organizationId).I()
            )
        ).x0 { profiles ->
            profiles.map { profile ->
                OrgUserItem(
                    id = profile.userModel.id,
                    name = profile.userModel.fullName,
                    username = profile.userModel.username,
                    jobTitle = profile.jobTitle,
                    avatar = profile.userModel.avatar?.url,
                    orgStatus = profile.userOverrides.firstOrNull { it.userOrganization.orgId == organizationId }?.userOrganization?.orgStatus
                        ?: OrganizationStatus.NONE,
                    isBot = profile.userModel.isBot,
                )
            }
        }.C0(p_2.u0(emptyList()))
    }

    override fun getLastSyncTime(): Long {
        return userRepository.getActiveOrganizationId()
    }

    /**
     * The lambda reads getActiveOrganizationId() again for each organization value, not once when
     * the stream is built.
     */
    override fun getChatStream(): w_2<Boolean> {
        return orgRepository.getOrganization(organizationId)
            .w { it.creatorId == userRepository.getActiveOrganizationId() }
            .z(false)
            .D(a_2.c())
    }

    override fun getMessageStream(): w_2<List<OrgUserItem>> {
        return adminRepository.getAdminItems()
    }

    /**
     * Only id and refresh vary per call; the organization id is always the one captured at
     * construction.
     */
    override fun loadChat(id: Long, refresh: Boolean): w_2<List<OrgUserItem>> {
        return orgRepository.getChat(organizationId, id, refresh)
    }

}
