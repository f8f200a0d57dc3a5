package app.organization3

import app.adapter.model.ListItem2
import app.attachments.AttachmentApi
import app.data.AppRepository
import app.group5.GroupRepository
import app.group6.GroupsRepository
import app.injection4.OrganizationMapper
import app.organization5.OrganizationRepository
import app.settings.AppSettings
import app.settings.OrganizationStore
import app.settings.TimestampStore
import app.ui.tabs.OrgInfo
import com.obvolia.android.models.db.GroupModel
import com.obvolia.android.models.db.OrganizationModel
import com.obvolia.android.models.db.OrganizationStatus
import com.obvolia.android.models.domain.FullProfile
import com.obvolia.android.models.domain.GroupWithMembers
import com.obvolia.android.models.domain.OrganizationWithRelations
import com.obvolia.android.models.server.FileModel
import com.obvolia.android.models.server.OrgInfoResponse
import com.obvolia.android.models.ui.OrgCreateItem
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import java.io.File

/**
 * The current organisation as the screens see it: which one is selected (the id in
 * [OrganizationStore]), its info, its members and groups, and whether the signed-in user runs it.
 * [ProfileRepository] keeps its own member names; each says below what it gives.
 */
class OrganizationInteractor(
    private val organizationStore: OrganizationStore,
    private val organizationRepository: OrganizationRepository,
    private val userRepository: AppRepository,
    private val groupRepository: GroupRepository,
    private val groupsRepository: GroupsRepository,
    private val attachmentApi: AttachmentApi,
    private val appSettings: AppSettings,
    private val timestampStore: TimestampStore,
) : ProfileRepository {

    override fun getCurrentUserId(): Long = userRepository.getCurrentUser().id

    /** The selected organisation's id. */
    override fun getLastUpdate(): Long = organizationStore.orgId

    override fun getOrganizationId(): Long = organizationStore.orgId

    override fun getOrgId(): Long = organizationStore.orgId

    /** Selects the organisation, as [isFresh] does. */
    override fun setOrgId(orgId: Long) {
        isFresh(orgId)
    }

    /** The signed-in user's id. */
    override fun getMaxAge(): Long = getCurrentUserId()

    /**
     * Selects the organisation and marks the user active in it; true when the selection changed.
     */
    override fun isFresh(timestamp: Long): Boolean {
        val hasChanges = organizationStore.orgId != timestamp
        organizationStore.orgId = timestamp
        organizationStore.status = OrganizationStatus.ACTIVE
        return hasChanges
    }

    /** The selected organisation's stored row. */
    fun observeOrganization(orgId: Long): Observable<OrganizationModel> =
        organizationRepository.observeById(orgId)

    /** The organisations the user is active in, with their owners. */
    fun observeOrganizationList(): Observable<List<OrganizationWithRelations>> =
        organizationRepository.observeActiveMembers()

    /** The selected organisation as its editor and headers show it. */
    override fun getSharedProfiles(): Observable<OrgInfo> =
        organizationRepository.observeById(organizationStore.orgId).map {
            OrgInfo(it.id, it.creatorId, it.title, it.avatar, it.withModeration, it.description)
        }

    /** Fetches the selected organisation again from the server into the database. */
    override fun clearProfiles(): Completable =
        organizationRepository.refreshOrganization(organizationStore.orgId)

    override fun updateOrgInfo(orgInfo: OrgInfo): Completable =
        organizationRepository.editOrganization(orgInfo)

    /** Uploads a new organisation avatar; gives the stored file once the upload is done. */
    override fun loadFromFile(file: File): Single<FileModel> =
        attachmentApi.uploadFile(file, false, null)
            .filter { it.model != null }
            .firstOrError()
            .map { it.model!! }

    /**
     * The organisation picker's rows: every stored organisation, whatever the user's status in it,
     * then the "create organisation" row.
     */
    override fun getRecentProfiles(): Observable<List<ListItem2>> =
        organizationRepository.observeOrganizations().map { orgs ->
            orgs.map { OrganizationMapper().toUiModel(it, null) } + OrgCreateItem
        }

    override fun getAllProfiles(): Observable<List<OrganizationModel>> =
        organizationRepository.observeOrganization()

    /** The selected organisation's members; with [onlyFromShared] the signed-in user too. */
    override fun observeCurrentOrgProfiles(onlyFromShared: Boolean): Observable<List<FullProfile>> =
        @Suppress("UNCHECKED_CAST")
        (userRepository.observeActiveOrganizationProfiles(organizationStore.orgId, onlyFromShared)
            as Observable<List<FullProfile>>)

    /** The members waiting for the moderator's answer. */
    override fun getPendingProfiles(): Observable<List<FullProfile>> =
        observeCurrentOrgProfiles(true).map { users ->
            users.filter { it.organizationStatus == OrganizationStatus.MODERATION }
        }

    /** True when the signed-in user runs the selected organisation. */
    override fun getSelectedProfile(): Observable<Boolean> =
        organizationRepository.observeById(organizationStore.orgId).map { it.creatorId == getCurrentUserId() }

    override fun observeIsAdmin(): Observable<Boolean> = getSelectedProfile()

    override fun getOrgFlag(): Observable<Boolean> = getSelectedProfile()

    /** The number of the selected organisation's active members, the signed-in user included. */
    override fun getMemberCount(): Observable<Int> =
        observeCurrentOrgProfiles(true).map { users ->
            users.count { it.organizationStatus == OrganizationStatus.ACTIVE }
        }

    /** Every stored organisation with the user's status in it, the ones applied to included. */
    override fun getProfiles(): Observable<List<OrganizationModel>> =
        organizationRepository.observeOrganizations()

    /** The MY tab's badge: join requests wait and the signed-in user answers them. */
    override fun getDeletedProfiles(): Observable<Boolean> =
        Observable.combineLatest(getSelectedProfile(), getPendingProfiles()) { isAdmin, pending ->
            isAdmin && pending.isNotEmpty()
        }

    override fun getProfileCount(): Observable<Boolean> = getDeletedProfiles()

    /** The number of the selected organisation's groups that the user is in. */
    override fun getActiveProfiles(): Observable<Long> =
        groupsRepository.observeUserGroups(organizationStore.orgId).map { it.size.toLong() }

    override fun countFavoriteProfiles(): Single<Int> =
        groupsRepository.observeUserGroups(organizationStore.orgId).firstOrError().map { it.size }

    /** The selected organisation's groups, each with its members. */
    override fun getFavoriteProfiles(): Observable<List<GroupWithMembers>> =
        groupsRepository.observeAllGroups(organizationStore.orgId).switchMap { groups: List<GroupModel> ->
            if (groups.isEmpty()) {
                Observable.just(emptyList())
            } else {
                Observable.combineLatest(groups.map { groupRepository.observeGroupWithMembers(it.id) }) { rows ->
                    rows.map { it as GroupWithMembers }
                }
            }
        }

    /** The group (board) whose chat has this id. */
    override fun getProfilesSince(since: Long): Observable<GroupModel> =
        groupsRepository.observeGroupByChat(since).take(1)

    /**
     * The first stored organisation where the user waits for moderation, with its owner's name
     * from `organization.get_info`.
     */
    override fun getPendingOrganization(): Single<OrgInfoResponse> =
        organizationRepository.observeOrganizations().firstOrError().flatMap { orgs ->
            organizationRepository.loadBoard(orgs.first { it.status == OrganizationStatus.MODERATION }.id)
        }
}
