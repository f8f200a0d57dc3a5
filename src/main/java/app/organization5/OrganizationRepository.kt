package app.organization5

import app.ui.tabs.OrgInfo
import com.obvolia.android.models.db.OrganizationModel
import com.obvolia.android.models.db.OrganizationStatus
import com.obvolia.android.models.domain.OrganizationWithRelations
import com.obvolia.android.models.server.ModerateUserResponse
import com.obvolia.android.models.server.NewOrgStatusResponse
import com.obvolia.android.models.server.OrgInfoResponse
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

/**
 * The organisations the signed-in user belongs to or applies to: the server's `organization.*`
 * calls and the organisations table. Implemented by [OrganizationRepositoryImpl].
 */
interface OrganizationRepository {

    /** `organization.apply`: the answer says whether the user is in at once or waits. */
    fun applyToOrganization(
        orgId: Long, title: String, department: String, email: String, isInvited: Boolean
    ): Single<NewOrgStatusResponse>

    /** `organization.evict`, then the member's local row goes. */
    fun deleteDepartment(orgId: Long, userId: Long): Completable

    /** `organization.get_info`: the organisation an invite link names. */
    fun loadBoard(orgId: Long): Single<OrgInfoResponse>

    /** `organization.moderate`: approves or refuses a join request. */
    fun fetchMemberStatus(orgId: Long, userId: Long, isAdmin: Boolean): Single<ModerateUserResponse>

    fun updateStatus(orgId: Long, userId: Long, status: OrganizationStatus): Completable

    /** `organization.list`, stored. */
    fun loadOrganizations(): Observable<List<OrganizationModel>>

    /** `organization.get`, stored. */
    fun refreshOrganization(orgId: Long): Completable

    fun editOrganization(orgInfo: OrgInfo): Completable

    /** `organization.create`, stored; gives the new organisation's id. */
    fun signIn(title: String, description: String?, mail: String, avatarId: Long?): Single<Long>

    fun getOrganization(orgId: Long): Single<OrganizationModel>

    fun observeOrganization(): Observable<List<OrganizationModel>>

    fun observeActiveMembers(): Observable<List<OrganizationWithRelations>>

    fun observeById(orgId: Long): Observable<OrganizationModel>

    /** Every stored organisation, whatever the user's status in it. */
    fun observeOrganizations(): Observable<List<OrganizationModel>>
}
