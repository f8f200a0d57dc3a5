/*
 * Wraps the remote organization API and the local database: network calls subscribe on the IO
 * scheduler and cache their results in the organization and user tables as side effects. Reads and
 * observers come from the database, so they reflect what the network methods have stored. Status
 * changes are written locally and then posted on the screen bus.
 */
package app.organization5

import app.api.OrganizationApi
import app.bus.ScreenController
import app.events2.OrgDeleteEvent
import app.extensions.emptyToNull
import app.ui.tabs.OrgInfo
import com.obvolia.android.data.db.TgzDatabase
import com.obvolia.android.models.db.OrganizationStatus
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers

internal class OrganizationRepositoryImpl(
    private val db: TgzDatabase,
    private val organizationService: OrganizationApi,
    private val deleteOrgBus: ScreenController
) : OrganizationRepository {

    /**
     * Each text field goes through emptyToNull before sending, and firstOrError yields a Single
     * that fails if the stream completes without an item.
     */
    override fun applyToOrganization(
        orgId: Long, job: String, department: String, email: String, isAdmin: Boolean
    ) = organizationService.applyToOrganization(
        orgId, job.emptyToNull(), department.emptyToNull(), email.emptyToNull(), isAdmin
    ).subscribeOn(Schedulers.io()).firstOrError()

    override fun deleteDepartment(orgId: Long, userId: Long) = organizationService
        .evictOrganizationMember(orgId, userId).subscribeOn(Schedulers.io()).doOnComplete {
            // The local membership row is removed only after the server call completes, so a
            // failed eviction leaves the cache unchanged.
            db.getUserDao().deleteUserOrganization(orgId, userId)
        }

    /**
     * singleOrError fails if the response emits no item or more than one.
     */
    override fun loadBoard(orgId: Long) = organizationService.getOrganizationInfo(orgId)
        .subscribeOn(Schedulers.io()).singleOrError()

    override fun fetchMemberStatus(
        orgId: Long, userId: Long, isAdmin: Boolean
    ) = organizationService.moderateOrganizationUser(orgId, userId, isAdmin)
        .subscribeOn(Schedulers.io()).singleOrError()

    /**
     * Nothing runs until subscription, and since there is no subscribeOn, the DAO writes happen on
     * the subscriber's thread.
     */
    override fun updateStatus(
        orgId: Long, userId: Long, status: OrganizationStatus
    ) = Completable.fromAction {
        // Status is stored as its ordinal, so reordering the OrganizationStatus constants changes
        // the meaning of saved rows.
        db.getOrganizationDao().updateStatus(orgId, status.ordinal)
        db.getUserDao().updateUserStatus(
            userId, orgId, status.ordinal
        )
        // The event is posted only after both tables are updated, whatever the new status is.
        deleteOrgBus.bind(OrgDeleteEvent(orgId))
    }

    // The organization with id 1 is never listed
    override fun loadOrganizations() = organizationService.listOrganizations()
        .map { list -> list.filter { it.id != 1L } }
        .subscribeOn(Schedulers.io()).doOnNext { list ->
            db.getOrganizationDao().insertAll(list)
        }

    /**
     * Each emitted model is cached, and ignoreElements reduces the call to a Completable that only
     * signals success or failure.
     */
    override fun refreshOrganization(orgId: Long) = organizationService.getOrganization(orgId)
        .subscribeOn(Schedulers.io()).doOnNext { model -> db.getOrganizationDao().insert(model) }.ignoreElements()

    override fun editOrganization(
        orgInfo: OrgInfo
    ) = organizationService.editOrganization(
        orgInfo.id, orgInfo.avatar?.attachmentId, orgInfo.title, orgInfo.description
    ).subscribeOn(Schedulers.io())

    /**
     * Creates the organization, caches the returned model and yields only its id, failing unless
     * exactly one model is emitted.
     */
    override fun signIn(
        title: String, description: String?, mail: String, attachmentId: Long?
    ) = organizationService.createOrganization(title, description, mail, attachmentId)
        .subscribeOn(Schedulers.io())
        .doOnNext { model -> db.getOrganizationDao().insert(model) }
        .map { model -> model.id }
        .singleOrError()

    override fun getOrganization(orgId: Long) = db.getOrganizationDao().getById(orgId)
        .subscribeOn(Schedulers.io())

    /**
     * distinctUntilChanged drops emissions equal to the previous one, whereas observeOrganizations
     * passes every database emission through.
     */
    override fun observeOrganization() = db.getOrganizationDao()
        .observeAllByStatus(OrganizationStatus.ACTIVE).distinctUntilChanged()
        .subscribeOn(Schedulers.io()).toObservable()

    override fun observeActiveMembers() = db.getOrganizationDao()
        .observeByStatus(OrganizationStatus.ACTIVE).distinctUntilChanged()
        .subscribeOn(Schedulers.io()).toObservable()

    override fun observeById(orgId: Long) = db.getOrganizationDao()
        .observeById(orgId).distinctUntilChanged().subscribeOn(Schedulers.io()).toObservable()

    override fun observeOrganizations() = db.getOrganizationDao().observeAll()
        .subscribeOn(Schedulers.io()).toObservable()
}
