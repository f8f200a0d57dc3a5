/*
 * Serves member and admin data for one organization through the ChatRepository interface. The
 * organization id is captured once at construction and reused by every org-scoped call. Member
 * profiles are flattened into OrgUserItem rows, each carrying that organization's membership
 * status. Failures in the member list and the creator check are turned into default values instead
 * of errors.
 */
package app.organization2

import app.data.AppRepository
import app.organization5.OrganizationRepository
import app.settings.OrganizationStore
import app.subscription.AdminRepository
import io.reactivex.schedulers.Schedulers
import com.obvolia.android.models.db.OrganizationStatus
import com.obvolia.android.models.domain.FullProfile
import com.obvolia.android.models.server.ModerateUserResponse
import com.obvolia.android.models.server.PaymentPlansResponse
import com.obvolia.android.models.server.PaymentTokenModel
import io.reactivex.Observable
import io.reactivex.Single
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
     * Read only once, so this instance keeps querying the same organization even if the store's
     * value changes later.
     */
    private val organizationId = organizationStore.getOrgId()

    override fun getChatList(): Single<PaymentPlansResponse> {
        return adminRepository.observeUpgrades()
    }

    /**
     * concat subscribes to the fetched list only after the observed user stream completes, and
     * each emitted profile list is mapped to rows. Status comes from the first override whose
     * orgId equals organizationId. For example, a profile with overrides for orgs 3 and 7, queried
     * for org 7, gets org 7's status, while a profile with no match gets NONE. Any error ends the
     * stream with a single empty list.
     */
    override fun getChatUpdates(): Observable<List<OrgUserItem>> {
        return Observable.concat(
            listOf(
                userRepository.observeOrganizationUsers(organizationId),
                (userRepository.fetchAttachments(organizationId) as Single<List<FullProfile>>).toObservable()
            )
        ).map { profiles ->
            profiles.map { profile ->
                OrgUserItem(
                    id = profile.userModel.id,
                    name = profile.userModel.fullName,
                    username = profile.userModel.username,
                    jobTitle = profile.jobTitle,
                    avatar = profile.userModel.avatar?.url,
                    status = profile.userOverrides.firstOrNull { it.userOrganization.orgId == organizationId }?.userOrganization?.orgStatus
                        ?: OrganizationStatus.NONE,
                    isBot = profile.userModel.isBot,
                )
            }
        }.onErrorResumeNext(Observable.just(emptyList()))
    }

    override fun getLastSyncTime(): Long {
        return userRepository.getActiveOrganizationId()
    }

    /**
     * Emits true only when the organization's creatorId equals the id from
     * getActiveOrganizationId. A failed load yields false, and the load runs on the IO scheduler.
     */
    override fun getChatStream(): Single<Boolean> {
        return orgRepository.getOrganization(organizationId)
            .map { it.creatorId == userRepository.getActiveOrganizationId() }
            .onErrorReturnItem(false)
            .subscribeOn(Schedulers.io())
    }

    override fun getMessageStream(): Single<PaymentTokenModel> {
        return adminRepository.observeCancellation()
    }

    /**
     * Combines the stored organization id with the given member id and refresh flag.
     */
    override fun loadChat(id: Long, refresh: Boolean): Single<ModerateUserResponse> {
        return orgRepository.fetchMemberStatus(organizationId, id, refresh)
    }

}
