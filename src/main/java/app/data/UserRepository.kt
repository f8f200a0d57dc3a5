/*
 * Implements AppRepository on top of the database DAOs, the UserApi and ChatApi services and the
 * settings stores. Most methods make a remote call on the io scheduler and then write the result
 * to a DAO or store in doOnSuccess. Observe methods turn DAO streams into Observables, and several
 * of them feed their ids into observeMembers. The signed-in user lives in currentUserStore, which
 * saveUser, updateProfile and applyShowPhone write and other methods read. fetchOrganizations
 * chains fetchCurrentUser into fetchProfile, which saves a CompositeProfile and reads it back from
 * the database.
 */
package app.data

import android.content.Context
import app.analytics.AnalyticStore
import app.api.ChatApi
import app.api.UserApi
import app.chat.sync.ChatSource
import app.extensions.KeyboardUtils
import app.extensions.collectUsers
import app.extensions.emptyToNull
import app.injection4.ModelMapper
import app.analytics2.QuizResult
import app.result2.Result2
import com.obvolia.android.models.server.kpi.KpiResponse
import app.settings.OrganizationStore
import app.settings.UserSettingsStore
import io.reactivex.schedulers.Schedulers
import com.obvolia.android.data.db.TgzDatabase
import com.obvolia.android.data.db.UserDao
import com.obvolia.android.models.db.ChatModel
import com.obvolia.android.models.db.ChatType
import com.obvolia.android.models.db.GroupMember
import com.obvolia.android.models.db.OrganizationStatus
import com.obvolia.android.models.db.PrineTra
import com.obvolia.android.models.db.Score
import com.obvolia.android.models.db.SkillModel
import com.obvolia.android.models.db.UserModel
import com.obvolia.android.models.db.UserOrganization
import com.obvolia.android.models.db.UserStatus
import com.obvolia.android.models.domain.FullProfile
import com.obvolia.android.models.domain.GroupWithMembers
import com.obvolia.android.data.db.GroupDao
import io.reactivex.Flowable
import com.obvolia.android.models.server.CompositeProfile
import com.obvolia.android.models.server.SettingsModel
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import messagesync.MessageSync
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingSource
import kotlinx.coroutines.delay
import timber.log.Timber
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/** The user DAO, under the name this repository reads it by. */
private val TgzDatabase.subtaskDao: UserDao get() = getUserDao()

/**
 * Both mappers are ModelMapper instances. overridesMapper turns server overrides into
 * UserOrganization rows, and userMapper turns server users into items for userMerger.
 */
class UserRepository(
    private val db: TgzDatabase,
    private val currentUserStore: UserSettingsStore,
    private val userMerger: MessageSync,
    private val chatStore: ChatSource,
    private val userService: UserApi,
    private val chatService: ChatApi,
    private val analyticsStore: AnalyticStore,
    private val userMapper: ModelMapper,
    private val overridesMapper: ModelMapper,
    private val organizationStore: OrganizationStore,
    private val context: Context,
) : AppRepository {

    // Read from the settings store, not the database, so it reflects the last saveUser,
    // updateProfile or applyShowPhone.
    override fun getCurrentUser(): UserModel =
        currentUserStore.user

    override fun getActiveOrganizationId(): Long =
        currentUser.id

    override fun getSettings(): SettingsModel? =
        currentUserStore.settings


    // Runs synchronously on the caller's thread (fetchProfile calls it on io). Departments, skills
    // and jobs are written first. Organizations, the current user and all users follow.
    // User-organization rows come last, after the users they point to by userId.
    private fun saveCompositeProfile(remoteResult: CompositeProfile) {
        db.subtaskDao.insertDepartments(remoteResult.departments)
        db.subtaskDao.insertSkills(remoteResult.skills)
        db.subtaskDao.insertJobs(remoteResult.jobs)
        remoteResult.organizations.forEach { server ->
            val overridesServer = remoteResult.overrides.find { overrideModel ->
                overrideModel.orgId == server.id
            }
            // An organization is stored only if some override has the same orgId and that
            // override's orgStatus is NONE. For example, org 9 with an override of status NONE is
            // inserted with that status. Org 9 with no override, or with an override of another
            // status, is skipped.
            if (overridesServer != null && overridesServer.orgStatus == OrganizationStatus.NONE) {
                server.status = overridesServer.orgStatus
                db.getOrganizationDao().insert(server)
            }
        }
        val savedUser = remoteResult.users.find { server ->
            server.id == currentUser.id
        }
        // Going through saveUser, rather than only the bulk insert below, also refreshes the store
        // and logs a login analytics event.
        if (savedUser != null) {
            saveUser(savedUser)
        }
        db.subtaskDao.insertUserModels(remoteResult.users)
        // This is a manual upsert. A mapped row takes the local id for the same (userId, orgId)
        // pair, so a local row with id 42 for (5, 9) turns the write into an update of row 42. A
        // row left with id 0 is inserted.
        val overrides = (overridesMapper.mapList(remoteResult.overrides) as List<UserOrganization>).map { user ->
            val local = db.subtaskDao.getUserOrganization(user.userId, user.orgId)
            if (local != null) {
                user.id = local.id
            }
            user
        }
        overrides.forEach { overridesDb ->
            if (overridesDb.id == 0L) {
                db.subtaskDao.insertUserOrganization(overridesDb)
            } else {
                db.subtaskDao.updateUserOrganization(overridesDb)
            }
        }
    }

    // Only reads the skills with these ids from the DAO; nothing is written. singleOrError needs
    // the source to emit exactly one item and complete.
    override fun saveAll(ids: List<*>): Single<*> {
        return db.subtaskDao.getSkillsByIds(ids)
            .subscribeOn(Schedulers.io())
            .toObservable()
            .singleOrError()
    }

    override fun updateOrganizationStatus(userId: Long, orgId: Long, status: OrganizationStatus): Completable {
        return Completable.fromAction {
            // The status is stored as its enum ordinal, so reordering OrganizationStatus changes
            // what stored values mean.
            db.subtaskDao.updateUserStatus(userId, orgId, status.ordinal)
        }.subscribeOn(Schedulers.io())
    }

    override fun deleteOrganization(userId: Long): Completable {
        // Runs the same paged sync as fetchAttachments and syncUsers and discards its result.
        return fetchAttachments(userId).ignoreElement()
    }

    override fun observeOrganization(userId: Long): Observable<*> {
        // Each change to the card's children builds a new id list and subscribes to
        // observeMembers. Because this is flatMap, earlier inner streams stay subscribed.
        return db.getCardMemberDao().observeCardChildren(userId)
            .toObservable()
            .flatMap { members: PrineTra ->
                val users = members.users
                val groups = members.groups
                val groupsMembers = db.getGroupDao().getGroupsActiveMembersBlocking(groups, GroupMember.Status.ACTIVE.ordinal)
                // Direct users and active group members are merged without duplicates. For
                // example, users [1, 2] and group members [2, 3] give [1, 2, 3].
                val allMembers = (users + (groupsMembers as List<Long>)).distinct()
                observeMembers(allMembers)
            }
    }

    override fun insertUsers(ids: Set<*>): Completable {
        // The ids are joined with commas, so {3, 5} becomes "3,5". An empty response writes
        // nothing, and onErrorComplete turns any failure into completion, so callers never see an
        // error.
        return userService.getUsersByIds(ids.joinToString(","))
            .doOnSuccess { users ->
                if (users.isNotEmpty()) {
                    db.subtaskDao.insertUserModels(users)
                }
            }
            .subscribeOn(Schedulers.io())
            .ignoreElement()
            .onErrorComplete()
    }

    override fun getKpiREFACH(
        userId: Long?,
        returnToUserUseCase: Long?
    ): Flow<Result2<KpiResponse>> = flow {
        // An id is sent only when userId is null and returnToUserUseCase is not -1. (null, null)
        // sends the current user's id, (null, 4) sends 4, and (null, -1) or (7, anything) send
        // null.
        val currentUserId = if (userId == null && returnToUserUseCase != -1L) {
            returnToUserUseCase ?: currentUser.id
        } else {
            null
        }
        // Poll the KPI once a minute.
        while (true) {
            try {
                emit(Result2.Loading)
                // Read on every pass, so a change of organization takes effect on the next poll.
                val orgId = organizationStore.orgId
                val kpi = this@UserRepository.userService.getUserKpi(orgId, userId, currentUserId)
                emit(Result2.Success(kpi))
            } catch (e: Exception) {
                // A failed request becomes an Error item and the loop keeps going. The next
                // Loading follows after the 60-second delay.
                emit(Result2.Error(e.message ?: "Unknown error"))
            }
            delay(60000L)
        }
    }

    // Logs the login, then updates the store, then inserts the user into the database.
    override fun saveUser(user: UserModel) {
        analyticsStore.logLogin(user)
        currentUserStore.user = user
        db.subtaskDao.insertUser(user)
    }

    override fun updateProfile(
        userId: Long?,
        firstName: String,
        lastName: String,
        email: String?,
        bio: String?,
        skills: List<*>
    ): Single<UserModel> {
        // The last argument is true exactly when email?.emptyToNull() gives null, so a null email
        // sends true. skills.joinToString() uses the default ", " separator, so [1, 2] is sent as
        // "1, 2".
        return userService.editUser(
            fields = "avatar_id,first_name,last_name,email,bio,skill_ids",
            userId,
            firstName,
            lastName,
            bio,
            email?.emptyToNull(),
            skills.joinToString(),
            email?.emptyToNull() == null
        )
            .singleOrError()
            .subscribeOn(Schedulers.io())
            .doOnSuccess {
                // Only the settings store gets the edited user; the database copy is left as it
                // was.
                currentUserStore.user = it
            }
    }

    override fun observeActiveOrganizationProfiles(orgId: Long, showInactive: Boolean): Observable<List<FullProfile>> {
        return db.subtaskDao.observeUser(orgId)
            .toObservable()
            .map { users: List<FullProfile> ->
                users.filter { it.userModel.id != currentUserStore.user.id || showInactive }
            }
            .subscribeOn(Schedulers.io())
    }

    override fun syncSettings(): Single<SettingsModel> {
        return userService.getSettings()
            .subscribeOn(Schedulers.io())
            .doOnNext {
                // Each emitted item is stored before singleOrError checks that there was exactly
                // one.
                currentUserStore.settings = it
            }
            .singleOrError()
    }

    /**
     * The signed-in user (user.get, stored), then their composite profile (user.profile), which
     * holds their organizations. Just after sign-in the user is known only to the server.
     */
    override fun fetchOrganizations(): Single<*> = fetchCurrentUser().flatMap { fetchProfile(it.id) }

    override fun fetchUser(tzInfo: String): Single<*> {
        // Only sends the timezone; nothing is stored locally.
        return userService.setTimezone(tzInfo)
    }

    override fun observeUser(userId: Long): Observable<*> {
        // Active members and guests of the group are reduced to their user ids and then observed
        // through observeMembers.
        return db.getGroupDao().observeGroupActiveMembersAndGuests(userId, GroupMember.Status.ACTIVE.ordinal)
            .toObservable()
            .flatMap { observeMembers((it as List<GroupMember>).map { member ->
            member.userId
        }) }
    }

    override fun fetchKpi(userId: Long, showInactive: Boolean): Flow<Any?> {
        // The current user's id is read once, when this is called, and ScopedFlow uses it as the
        // id to hide.
        val orgId = currentUserStore.user.id

        // Pages hold 10 profiles. The factory lambda runs again for each new PagingSource after
        // invalidation, because a PagingSource cannot be reused.
        val pager = Pager<Int, FullProfile>(
            PagingConfig(
                10
            )
        ) {
            db.subtaskDao.getUserSettings(userId) as PagingSource<Int, FullProfile>
        }

        val allMembersFlowable: Flow<Any?> = pager.flow

        return ScopedFlow(
            downstream = allMembersFlowable,
            includeInactive = showInactive,
            currentOrgId = orgId
        )
    }

    override fun observeAttachments(orgId: Long): Observable<*> {
        return observeMembers(listOf(orgId))
    }

    override fun fetchAttachments(userId: Long): Single<*> {
        // Each page asks for 50 users at offset page * 50, so page 0 starts at 0 and page 2 starts
        // at 100.
        return collectUsers { page ->
            userService.getUsersFromOrganizationWithRelations(
                userId,
                page * 50,
                50
            ).firstOrError()
        }
            .flatMap { data ->
                Single.fromCallable {
                    db.subtaskDao.insertDepartments(data.departments)
                    db.subtaskDao.insertSkills(data.skills)
                    db.subtaskDao.insertJobs(data.jobs)
                    data
                }
            }
            .flatMap { data ->
                Single.fromCallable {
                    val jobs = data.users
                    val domainJob = userMapper.mapList(jobs)
                    // Mapped users go to userMerger after nulls are removed, and the data is
                    // passed on unchanged for the next step.
                    userMerger.syncItems(domainJob.filterNotNull())
                    data
                }
            }
            .flatMap { data ->
                Single.fromCallable {
                    // Each row has its own try, so one failed insert is logged and the remaining
                    // rows are still written.
                    for (element in data.users) {
                        try {
                            db.subtaskDao.insertUserOrganization(
                                UserOrganization(
                                    userId = element.id,
                                    orgId = userId,
                                    orgStatus = element.orgStatus,
                                    overrides = element.overrides
                                )
                            )
                        } catch (e: Exception) {
                            Timber.e("Failed to save organization user because of foreign key.\n$e")
                        }
                    }
                }
            }
            .flatMap { db.subtaskDao.observeUser(userId).firstOrError() }
            .onErrorResumeNext { db.subtaskDao.observeUser(userId).firstOrError() }
            .subscribeOn(Schedulers.io())
    }

    // The paged sync from fetchAttachments, with its result dropped.
    override fun syncUsers(orgId: Long): Completable = fetchAttachments(orgId).ignoreElement()

    override fun observeMentions(orgIds: List<*>): Observable<*> {
        return db.subtaskDao.observeJobs(orgIds)
            .toObservable()
            .subscribeOn(Schedulers.io())
    }

    override fun findMessage(userId: Long, orgId: Long): Maybe<ChatModel> {
        return chatService.getPrivateChat(userId, orgId)
            .singleOrError()
            .flatMapMaybe { response ->
                Maybe.fromCallable {
                    // first() throws NoSuchElementException if insertChat returns nothing, and
                    // Maybe.fromCallable turns that into an error.
                    chatStore.insertChat(response).first()
                }
            }
            .subscribeOn(Schedulers.io())
    }

    override fun fetchProfile(userId: Long): Single<*> {
        // On success the profile is saved and read back from the database. On any error the local
        // copy is used instead. If there is no local copy, singleOrError fails with
        // NoSuchElementException.
        return userService.getUserProfile(userId.toString())
            .subscribeOn(Schedulers.io())
            .flatMapMaybe {
                saveCompositeProfile(it)
                findDialogById(userId)
            }.singleOrError()
            .onErrorResumeNext { _ ->
                findDialogById(userId).toObservable().singleOrError()
            }
    }

    override fun observeOrganizationUsers(orgId: Long): Observable<List<FullProfile>> =
        observeActiveOrganizationProfiles(orgId, true)

    override fun findUserByEmail(username: String): Maybe<UserModel> {
        return db.subtaskDao.getUserByEmail(username).subscribeOn(Schedulers.io())
    }

    override fun loadUserByToken(title: String): Single<*> {
        // Creates the skill on the server and then inserts the returned skill locally.
        return userService.createSkill(title)
            .subscribeOn(Schedulers.io())
            .singleOrError()
            .doOnSuccess {
                db.subtaskDao.insertSkill(it)
            }
    }

    override fun fetchCurrentUser(): Single<UserModel> {
        // The first user of the response is taken as the signed-in user. An empty list makes
        // first() throw, which fails the Single before saveUser runs.
        return userService.getUsersByIds(null)
            .map { it.first() }
            .subscribeOn(Schedulers.io())
            .doOnSuccess {
                saveUser(it)
            }
    }

    override fun observeChannel(chatId: Long): Observable<List<GroupWithMembers>> {
        // The groups of the selected organisation that user chatId belongs to, with the DAO's
        // default tags (team, project, process, discussion) and member status (active).
        return (GroupDao.DefaultImpls.observeUserGroupsWithMembers(
            db.getGroupDao(), chatId,
            organizationStore.orgId, null, 0, 12, null
        ) as Flowable<List<GroupWithMembers>>)
            .toObservable()
    }

    override fun setNotificationsEnabled(enabled: Boolean): Completable {
        // The store is changed only after the server call completes, so a failed call leaves the
        // local flag as it was.
        return userService.editUserPhone("show_my_phone", enabled)
            .ignoreElements()
            .subscribeOn(Schedulers.io())
            .doOnComplete {
                applyShowPhone(enabled)
            }
    }

    override fun updateChannelName(chatId: Long, title: String): Single<*> {
        // Creates a job on the server and stores the returned job.
        return userService.createJob(chatId, title)
            .subscribeOn(Schedulers.io())
            .singleOrError()
            .doOnSuccess {
                db.subtaskDao.insertJob(it)
            }
    }

    override fun findByIds(orgId: Long, chatId: Long): Maybe<*> {
        return db.subtaskDao.getUserWithOverrides(orgId, chatId).subscribeOn(Schedulers.io())
    }

    override fun renameChannel(orgId: Long, chatId: String): Single<*> {
        // Fetches the jobs matching chatId and stores them.
        return userService.getJobs(orgId, chatId)
            .subscribeOn(Schedulers.io())
            .singleOrError()
            .doOnSuccess { users ->
                db.subtaskDao.insertJobs(users)
            }
    }

    // organizationStore.orgId is read when the request is built, not when it is subscribed.
    private fun buildProfileRequest(quiz: QuizResult): Completable =
        userService.sendQuiz(
            orgId = organizationStore.orgId,
            question = quiz.question,
            answers = quiz.answers
        )

    private fun buildDefaultRequest(): Completable =
        userService.sendQuiz(
            orgId = organizationStore.orgId,
            finished = true,
        )

    override fun observeMembers(ids: List<*>): Observable<*> {
        // The shared user observer that observeOrganization, observeUser and observeAttachments
        // feed their id lists into.
        return db.subtaskDao.observeUsers(ids).toObservable().subscribeOn(Schedulers.io())
    }

    override fun createDraft(orgId: Long, search: String): Single<*> {
        // Fetches the departments matching search and stores them.
        return userService.getDepartments(orgId, search)
            .subscribeOn(Schedulers.io())
            .singleOrError()
            .doOnSuccess { users ->
                db.subtaskDao.insertDepartments(users)
            }
    }

    override fun fetchVersion(): Single<*> {
        // clearUserData runs only after the server deletion succeeds.
        return userService.deleteUser()
            .subscribeOn(Schedulers.io())
            .doOnSuccess {
                currentUserStore.clearUserData()
            }
    }

    override fun updateMessageText(orgId: Long, title: String): Single<*> {
        // Creates the department on the server and inserts it as a one-item list.
        return userService.createDepartment(orgId, title)
            .subscribeOn(Schedulers.io())
            .doOnSuccess {
                db.subtaskDao.insertDepartments(listOf(it))
            }
    }

    override fun requestPasswordReset(q: String): Single<*> {
        // Fetches the skills matching q and stores them.
        return userService.getSkills(q)
            .subscribeOn(Schedulers.io())
            .singleOrError()
            .doOnSuccess { skills ->
                db.subtaskDao.insertSkills(skills)
            }
    }

    override fun sendMessage(quiz: QuizResult?): Completable {
        // A non-null quiz sends its question and answers. A null quiz sends only finished = true.
        return (quiz?.let(::buildProfileRequest) ?: buildDefaultRequest())
            .subscribeOn(Schedulers.io())
    }

    override fun findDialog(orgId: Long, chatId: Long): Maybe<*> {
        // The chat type is passed as the ordinal of PRIVATE.
        return db.getChatDao().getCardChat(chatId, orgId, ChatType.PRIVATE.ordinal).subscribeOn(Schedulers.io())
    }

    override fun observeUsers(orgId: Long): Observable<*> {
        // Statuses are passed as ordinals, so only rows with an ACTIVE user status and an ACTIVE
        // organization status match.
        return db.subtaskDao.observeUserSkills(
            orgId,
            UserStatus.ACTIVE.ordinal,
            OrganizationStatus.ACTIVE.ordinal
        )
            .toObservable()
            .subscribeOn(Schedulers.io())
    }

    override fun observeDialogs(orgId: Long): Observable<FullProfile> {
        return db.subtaskDao.observeUserDetails(orgId).toObservable().subscribeOn(Schedulers.io())
            .map { model: FullProfile ->
                model.skillsModel = db.subtaskDao.getUserSkillsByIds(model.userModel.skills) as List<SkillModel>
                model
            }
    }

    override fun findDialogById(userId: Long): Maybe<FullProfile> {
        // If getFullProfile returns null, the Maybe completes empty and the map step is skipped.
        return Maybe.fromCallable<FullProfile> { db.subtaskDao.getFullProfile(userId) }.subscribeOn(Schedulers.io())
            .map { model ->
                model.skillsModel = db.subtaskDao.getUserSkillsByIds(model.userModel.skills) as List<SkillModel>
                model
            }
    }

    override fun fetchDialogs(orgId: Long): Single<*> {
        return userService.getUserScore(orgId)
            .subscribeOn(Schedulers.io())
            .map {
                it.toUserScore()
            }
            .singleOrError()
            .onErrorResumeNext {
                Single.just(Score.UserScore())
            }
    }

    override fun registerUser(firstname: String, lastname: String, orgId: Long?): Single<*> {
        // Uses the language of the locale from KeyboardUtils and falls back to "en" when it is
        // null.
        val locale = KeyboardUtils.getLocale(context)?.language ?: "en"
        return userService.fillProfile(
            firstname,
            lastname,
            orgId,
            locale
        ).subscribeOn(Schedulers.io())
            .singleOrError()
    }

    override fun uploadAttachment(
        orgId: Long,
        avatar: Long?,
        depId: Long?,
        jobId: Long?,
        admin: String?
    ): Single<*> {
        // The admin value is sent as the email field, and the last flag is true when
        // admin?.emptyToNull() gives null.
        return userService.editUserOrganization(
            fields = "org_id,department_id,job_id,supervisor_id,email",
            orgId,
            avatar,
            depId,
            jobId,
            admin?.emptyToNull(),
            admin?.emptyToNull() == null
        )
            .singleOrError()
            .subscribeOn(Schedulers.io())
            .doOnSuccess {
                it.orgId = orgId
                // The response's id is the user id, so it is moved to userId. Then id is set to
                // the local row's id for (userId, orgId). For example, user 5 in org 9 with local
                // row 42 updates row 42. If there is no local row, id stays 5.
                it.userId = it.id
                val userOrg = db.subtaskDao.getUserOrganization(it.userId, it.orgId)
                if (userOrg != null) {
                    it.id = userOrg.id
                }
                db.subtaskDao.updateUserOrganization(it)
            }
    }

    override fun observeUnread(orgId: Long): Observable<*> {
        return db.subtaskDao.observeUser(orgId)
            .toObservable()
            .subscribeOn(Schedulers.io())
    }

    override fun createMessage(
        orgId: Long,
        orgId1: Long,
        orgId2: Long?,
        orgId3: Long?,
        orgId4: Long?,
        orgId5: String?
    ): Single<*> {
        // The last argument has empty strings turned into null by emptyToNull.
        return userService.adminEditUser(
            orgId,
            orgId1,
            orgId2,
            orgId3,
            orgId4,
            orgId5?.emptyToNull()
        )
            .singleOrError()
            .subscribeOn(Schedulers.io())
            .doOnSuccess {
                // Same id swap as in uploadAttachment: the user id moves to userId and the local
                // row's id, when one exists, becomes id.
                it.orgId = orgId
                it.userId = it.id
                val userOrg = db.subtaskDao.getUserOrganization(it.userId, it.orgId)
                if (userOrg != null) {
                    it.id = userOrg.id
                }
                db.subtaskDao.updateUserOrganization(it)
            }
    }

    private fun applyShowPhone(enabled: Boolean) {
        val user = currentUserStore.user
        user.showMyPhone = enabled
        // Assigning the user back runs the store's setter; changing the field alone would not.
        currentUserStore.user = user
    }
}
