/*
 * Drives the profile screen under Moxy. On each view attach it combines four ProfileInteractor
 * streams (profile, a contact flag, score and groups) into a ProfileViewModel. From that it pushes
 * header data and an ordered list of ProfileItem rows to IProfileView, with rows built in a fixed
 * order: score, organization, contact fields, personal fields, then shared groups. Taps arrive
 * through actionSubject, are throttled, and are sent to AppRouter helpers. The mutable orgId and
 * showPhoneNumber fields are shared by the combiner, the subscriber and the builders, so they
 * reflect the latest emission.
 */
package com.obvolia.android.ui.profile

import analytics.events.AnalyticsVisitor
import analytics.events.ProfileEvent
import chat.ProfileInteractor
import com.tbruyelle.rxpermissions2.RxPermissions
import com.obvolia.android.models.db.OrganizationModel
import com.obvolia.android.models.db.Score
import com.obvolia.android.models.domain.FullProfile
import com.obvolia.android.models.domain.GroupWithMembers
import com.obvolia.android.models.ui.OrganizationUiModel
import com.obvolia.android.models.ui.ProfileViewModel
import com.obvolia.android.ui.common.presenter.RxPresenter
import app.emoji.model.ErrorMessageHandler
import app.extensions.doOnceOnNext
import app.extensions.formatShortDate
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Observable
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.subscribeBy
import app.profile.items.BioItem
import app.profile.items.ContactItem
import app.profile.items.GroupsItem
import app.profile.items.InfoItem
import app.profile.items.OrganizationItem
import app.profile.items.PhoneItem
import app.profile.items.ProfileItem
import app.profile.items.SectionItem
import app.profile.items.SkillsItem
import app.profile.items.TextItem
import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit
import app.link.ChatRepository
import app.injection4.ModelMapper
import moxy.InjectViewState
import app.navigation2.AppRouter
import net.obvolia.android.R
import app.resources.ResourceManager
import timber.log.Timber
import app.chat.viewstate.ChatNavigationData

/**
 * The presenter shows a null userId as the current user's own profile.
 */
@InjectViewState
class ProfileFragmentPresenter(
    private val userId: Long?, // if userId is null - my profile
    orgId: Long,
    private val router: AppRouter,
    private val userInteractor: ProfileInteractor,
    private val linkInteractor: ChatRepository,
    private val errorHandler : ErrorMessageHandler,
    private val analyticsManager: AnalyticsVisitor,
    private val resourceManager: ResourceManager,
    private val organizationToUiModelMapper: ModelMapper
) : RxPresenter<IProfileView>() {

    companion object

    /**
     * This is reassigned in loadProfileData when the profile belongs to exactly one organization,
     * so later builders and navigation use that organization's id.
     */
    private var orgId = orgId
    /**
     * This is written by the combineLatest combiner and read by the subscriber for the same
     * emission, so it always matches the profile being shown.
     */
    private var showPhoneNumber = false
    /**
     * This is computed once at construction; it is true for a null userId or for an id equal to
     * the current user's.
     */
    private val isOwnProfile = userId == null || userInteractor.currentUserId() == userId

    //region Profile
    private fun fetchProfile(id: Long) = userInteractor
        .loadProfile(id)
        .observeOn(AndroidSchedulers.mainThread())
        .doOnSubscribe { viewState.setLoading(true) }
        .doFinally { viewState.setLoading(false) }

    /**
     * Another user's non-empty group list is reduced to the groups that include the current user
     * and wrapped in a single GroupsItem. For example, 3 groups where the current user belongs to
     * 1 give one GroupsItem holding that group. The own profile, or an empty list, gives no rows.
     */
    private fun filterOwnGroups(groups: List<GroupWithMembers>) =
        if (!isOwnProfile && groups.isNotEmpty())
            /**
             * A GroupsItem is still produced when no group matches, holding an empty list.
             */
            mutableListOf<GroupWithMembers>()
                .apply {
                    groups.forEach { groupWithMembers ->
                        val members = groupWithMembers.groupMembers.mapTo(mutableSetOf()) { it.userId }

                        if (userInteractor.currentUserId() in members) add(groupWithMembers)
                    }
                }
                .run { listOf(GroupsItem(this)) }
        else
            emptyList()

    /**
     * Each slot holds a fixed position, so rows keep this order even when some are absent; nulls
     * are dropped at the end. For example, a profile with no department and no supervisor yields
     * job title, work email and registration date. The registration date row is always present.
     */
    private fun buildContactItems(profile: FullProfile) =
        arrayOfNulls<ProfileItem>(5).apply {
            set(
                0,
                profile.getDepartment(orgId)?.let {
                    InfoItem(R.string.profile_department, it)
                }
            )

            set(
                1,
                profile.getJobTitle(orgId)?.let {
                    InfoItem(R.string.profile_job_title, it)
                }
            )

            set(
                2,
                profile.getSupervisor(orgId)?.let {
                    ContactItem(R.string.profile_work_with, it.fullName, it.id, it.avatar?.url)
                }
            )

            set(
                3,
                profile.getWorkEmail(orgId)?.let {
                    InfoItem(R.string.profile_working_email, it)
                }
            )

            set(4, InfoItem(R.string.profile_reg_date, formatShortDate(profile.userModel.registrationDate)))
        }
        .filterNotNull()

    /**
     * This yields at most one row, marked selected and not selectable; the mapper result is cast
     * to OrganizationUiModel.
     */
    private fun buildOrganizationItems(profile: FullProfile) =
        profile.getOrganization(orgId)?.let {
            listOf(
                OrganizationItem(
                    organizationToUiModelMapper.map(it) as OrganizationUiModel,
                    isSelected = true,
                    isSelectable = false
                )
            )
        } ?: emptyList()

    /**
     * This uses seven fixed slots in display order, filtered of nulls. The divider text row is
     * always first.
     */
    private fun buildPersonalItems(profile: FullProfile, hasMedia: Boolean) =
        arrayOfNulls<ProfileItem>(7).apply {
            set(0, TextItem(resourceManager.getString(R.string.profile_divider_personal)))
            set(1, profile.userModel.bio?.let { BioItem(R.string.profile_label_bio, it) })
            set(2, profile.skillsModel.takeIf(Collection<*>::isNotEmpty)?.let { SkillsItem(profile.skillsModel.map { it.title }) })

            set(
                3,
                profile.userModel.username?.let {
                    InfoItem(R.string.profile_label_username, "@$it")
                }
            )

            set(4, profile.userModel.email?.let { InfoItem(R.string.profile_label_email, it) })

            set(
                5,
                if (profile.userModel.showMyPhone || isOwnProfile)
                    profile.userModel.phone
                        ?.let {
                            // The own profile always sees its phone, labelled as hidden when
                            // showMyPhone is false. Another user's phone appears only when
                            // showMyPhone is true and a phone is set.
                            PhoneItem(
                                if (isOwnProfile && !profile.userModel.showMyPhone) R.string.profile_label_phone_hidden
                                else R.string.profile_label_phone, it
                            )
                        }
                else null
            )

            set(6, SectionItem(R.string.profile_button_media, "media").takeIf { hasMedia })
        }
        .filterNotNull()

    /**
     * This contributes no rows regardless of the score passed in.
     */
    private fun buildScoreItems(userScore: Score.UserScore?) = emptyList<ProfileItem>()

    /**
     * The lists are concatenated in this order, which is the on-screen order of the rows.
     */
    private fun buildProfileItems(
        profile: FullProfile,
        hasMedia: Boolean,
        userScore: Score.UserScore?,
        groups: List<GroupWithMembers>,
    ) =
        buildScoreItems(userScore) + buildOrganizationItems(profile) + buildContactItems(profile) +
                buildPersonalItems(profile, hasMedia) + filterOwnGroups(groups)
    //endregion

    //region View actions
    private fun copyInfo(info: String) {
        linkInteractor.remove(info)

        viewState.showToast(R.string.action_mode_text_copied)
    }

    /**
     * The given orgId goes into the navigation payload together with the viewed userId.
     */
    private fun openOrganization(orgId: Long) {
        router.navigateTo("PROFILE_FRAGMENT", Triple(userId, orgId, false))
    }

    private fun openCommonGroups() {
        router.navigateTo("PROFILE_FRAGMENT_COMMON_GROUPS", this.userId to this.orgId)
    }

    /**
     * Nothing happens for the own profile with a null userId. Otherwise it falls back to
     * fetchProfile when no chat is found, and navigates with the id of whichever result arrives.
     * Errors are only logged.
     */
    private fun openMedia() {
        userId?.let { id ->
            userInteractor
                .loadChat(id)
                .observeOn(AndroidSchedulers.mainThread())
                .switchIfEmpty(fetchProfile(id))
                .map { it.id }
                .subscribeBy(onError = Timber::e, onSuccess = {
                    router.navigateTo("GROUP_MEDIA_FRAGMENT", it)
                })
                .addPresenterDisposable()
        }
    }

    /**
     * Only the "media" tag triggers anything; other tags are ignored.
     */
    private fun openTab(tag: String) =
        when (tag) {
            "media" -> openMedia()
            else -> Unit
        }

    private fun openProfileById(id: Long) {
        this.router.navigateTo("PROFILE_FRAGMENT", Triple(id, orgId, false))
    }
    //endregion

    private fun loadProfileData() =
        Observables
            .combineLatest(
                userInteractor.observeProfile(userId),
                if (userId != null && !isOwnProfile) userInteractor.observeIsContact(userId).toObservable() else Observable.just(false),
                userInteractor.observeUserScore(userId ?: userInteractor.currentUser().id).toObservable(),
                userInteractor.observeGroups(userId ?: userInteractor.currentUser().id)
            ) { profile, hasMedia, userScore, groups ->
                showPhoneNumber = profile.userModel.showMyPhone && !profile.userModel.phone.isNullOrBlank()

                // showPhoneNumber is set just above, before the model reaches the subscriber.
                ProfileViewModel(profile, hasMedia, userScore, groups)
            }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { viewState.setLoading(true) }
            .doOnceOnNext { viewState.setLoading(false) }
            .doOnError { viewState.setLoading(false) }
            .subscribe(
                {
                    val profile = it.profile
                    val hasMedia = it.hasMedia
                    val groups = it.groups
                    val userScore = it.userScore

                    // This check runs before orgId may be reassigned below, so it uses the
                    // previous orgId for this emission.
                    viewState.showEditButton(
                        isOwnProfile || profile.getOrganization(orgId)?.creatorId == userInteractor.currentUserId()
                    )

                    // The avatar loader is hidden later through onAvatarLoadFinished.
                    if (profile.userModel.avatar?.cropped != null) viewState.showAvatarLoading(true)
                    if (profile.organizations.size == 1) { orgId = profile.organizations[0].id }

                    viewState.setUserModel(
                        profile.userModel,
                        profile.getJobTitle(orgId),
                        isOwnProfile,
                        showPhoneNumber
                    )

                    // The list is rebuilt after orgId may have been narrowed, so the builders use
                    // the sole organization's id.
                    viewState.showProfileInfoList(buildProfileItems(profile, hasMedia, userScore, groups))
                },
                Timber::e
            )
            .addDetachDisposable()

    /**
     * Each ProfileViewAction subtype is routed to one private helper.
     */
    private fun handleViewAction(action: IProfileView.ProfileViewAction) {
        when (action) {
            is IProfileView.ProfileViewAction.OnRefreshClick -> openTab("media")
            is IProfileView.ProfileViewAction.OnEditClick -> openCommonGroups()
            is IProfileView.ProfileViewAction.OnOrgClick -> openOrganization(action.orgId)
            is IProfileView.ProfileViewAction.OnInfoClick -> copyInfo(action.text)
            is IProfileView.ProfileViewAction.OnContactClick -> openProfileById(action.userId)
        }
    }

    /**
     * The presenter keeps this lambda in a field so that the WeakReference passed to the error
     * handler stays reachable while the presenter lives.
     */
    private val showToastCallback: (String) -> Unit = { viewState.showToast(it) }

    private fun handleError(t: Throwable) {
        errorHandler.handleError(t, messageListener = WeakReference<(String) -> Unit>(showToastCallback))
    }

    fun openEditOrAdmin() {
        // The own profile opens the edit screen; any other user opens the administrate screen with
        // that user's id.
        if (userId == null || userId == userInteractor.currentUserId()) router.navigateTo("PROFILE_EDIT_FRAGMENT")
        else userId?.let { id -> router.navigateTo("PROFILE_ADMINISTRATE_FRAGMENT", id) }
    }

    fun onAvatarUri(uri: String) { viewState.showAvatar(uri) }
    fun onAvatarLoadFinished() { viewState.showAvatarLoading(false) }

    /**
     * This runs on every attach, so each reattached view gets a fresh subscription and a full
     * redraw.
     */
    override fun attachView(view: IProfileView?) {
        super.attachView(view)

        loadProfileData()
    }

    override fun onDestroy() {
        super.onDestroy()

        router.cancelRequest(42353)
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        // throttleFirst keeps the first action in each 300 ms window, so a double tap at 0 ms and
        // 150 ms triggers one action.
        actionSubject
            .throttleFirst(300, TimeUnit.MILLISECONDS)
            .subscribeBy(
                onNext = { handleViewAction(it as IProfileView.ProfileViewAction) }
            )
            .addPresenterDisposable()

        // The screen-view analytics event is recorded only for the own profile opened without a
        // userId.
        if (userId != null) null
        else analyticsManager.visitScreenView(ProfileEvent.ProfileOpenEvent())
    }

    /**
     * When fromDirect is true, the router goes back instead of opening the chat. Otherwise the
     * chat is loaded, falling back to fetchProfile when empty. Navigation happens only for a
     * non-zero id.
     */
    fun openProfile(profileId: Long, fromDirect: Boolean) {
        if (fromDirect) router.goBack()
        else userInteractor
            .loadChat(profileId)
            .observeOn(AndroidSchedulers.mainThread())
            .switchIfEmpty(fetchProfile(profileId))
            .subscribeBy(
                onError = { handleError(it) },
                onSuccess = { chat ->
                    router.takeIf { chat.id != 0L }
                        ?.navigateTo("CHAT_ACTIVITY", ChatNavigationData(chatId = chat.id))
                }
            )
            .addPresenterDisposable()
    }

    fun callPhone(
        rxPermissions: RxPermissions,
        positiveAction: (() -> Unit)?,
        negativeAction: (() -> Unit)?
    ) {
        // A granted permission runs positiveAction. A denial or an error from the request runs
        // negativeAction, and an error is also logged.
        rxPermissions
            .request(android.Manifest.permission.CALL_PHONE)
            .subscribe(
                { granted -> if (granted) positiveAction?.invoke() else negativeAction?.invoke() },
                { t ->
                    Timber.e(t)

                    negativeAction?.invoke()
                }
            )
            .addPresenterDisposable()
    }

    fun goBack() {
        router.goBack()
    }
}
