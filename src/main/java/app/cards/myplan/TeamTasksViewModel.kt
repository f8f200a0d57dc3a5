/*
 * Builds the state of a plan screen for one selected card id. selectCard cancels earlier work and
 * picks a toolbar header source: the organization for -1, nothing for the active organization id,
 * and a user profile otherwise. It then builds five list flows and a KPI flow that restarts on
 * every refresh. For each KPI result, the member and team-card lists get the first KPI user's
 * remarks and are cached, so Loading and Error reuse the last good lists. All five lists are then
 * combined into PlanCards state. handleEvent routes UI events to navigation, refresh, tooltip and
 * help actions.
 */
package app.cards.myplan

import androidx.lifecycle.viewModelScope
import app.avatar.BaseAvatar
import app.cards4.Card
import app.cards.myplan.ScreenError as MyPlanEffect
import app.cards4.addNewLabels as applyMemberRemarks
import app.cards4.addAllLabels as applyTeamRemarks
import app.color.ChipColor
import com.obvolia.android.models.domain.CardWithRelationsLite
import com.obvolia.android.models.server.kpi.KpiResponse
import kotlinx.coroutines.rx2.asFlow
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.ui4.KpiItem
import app.attachments2.LinkFormatter
import app.logging.Logger
import app.mapper.toUiModel
import app.mvi.BaseViewModel
import app.navigation2.AppRouter
import app.organization3.ProfileRepository as OrganizationInteractor
import app.plan.PlanCards
import app.plan.TaskItem
import chat.ProfileInteractor
import app.resources.ResourceManager
import app.result2.Result2
import app.cards5.CardDataSource as Interactor
import app.presenter.NavigationHelper as TooltipInteractor
import app.presenter.TooltipType
import app.data.AppRepository as UserRepository

/**
 * All mutable fields below are written from selectCard and from coroutines in viewModelScope. The
 * cached lists outlive a KPI result but are not cleared when another card is selected.
 */
class MyPlanViewModel(
    private val interactor: Interactor,
    private val profileInteractor: ProfileInteractor,
    private val userRepository: UserRepository,
    private val orgInteractor: OrganizationInteractor,
    private val tooltipInteractor: TooltipInteractor,
    private val resourceManager: ResourceManager,
    private val router: AppRouter
) : BaseViewModel<MyPlanState, MyPlanEvent, MyPlanEffect>() {

    /**
     * Long.MIN_VALUE means nothing is selected yet, so the first selectCard call with any ordinary
     * id passes the equality guard.
     */
    private var currentCardId = Long.MIN_VALUE
    /**
     * Read once at construction; loadTooltipState refreshes it later.
     */
    private var tooltipVisible =
        tooltipInteractor.canHandle(TooltipType.TeamTasks)
    /**
     * The last member and team-card lists built from a successful KPI result, shown again while
     * KPI is Loading or in Error.
     */
    private var cachedMembers: List<TaskItem> = emptyList()
    private var cachedTeamCards: List<TaskItem> = emptyList()
    /**
     * Both header loaders store their job here, so selectCard can cancel whichever is running
     * before it starts another.
     */
    private var headerJob: Job? = null
    private var cardJob: Job? = null

    /**
     * Has no replay, so an emission made while kpiFlow is not being collected is dropped.
     */
    private val refreshTrigger = MutableSharedFlow<Unit>()
    /**
     * Replaced on every selectCard; they start empty so nothing is observed before a card is
     * chosen.
     */
    private var kpiFlow: Flow<Result2<KpiResponse>> = emptyFlow()
    private var membersFlow: Flow<List<TaskItem>> = emptyFlow()
    private var teamCardsFlow: Flow<List<TaskItem>> = emptyFlow()
    private var remarksFlow: Flow<List<TaskItem>> = emptyFlow()
    private var companyFlow: Flow<List<TaskItem>> = emptyFlow()
    private var myFlow: Flow<List<TaskItem>> = emptyFlow()

    private fun loadOrganizationInfo() {
        // Each new organization profile from the Rx source replaces the toolbar header with the
        // organization avatar, under a fixed team-tab title.
        headerJob = viewModelScope.launch {
            // Rx source read as a Flow
            orgInteractor.getSharedProfiles()
                .asFlow().collectLatest { orgProfile ->
                    setState {
                        copy(toolbarHeader = BaseAvatar(
                            id = orgProfile.id,
                            title = resourceManager.getString(net.obvolia.android.R.string.tasks_tab_team),
                            avatarUrl = orgProfile.avatar?.cropped
                        ))
                    }
                }
        }
    }

    private fun loadProfileInfo() {
        // Observes the profile for the current card id and maps its user model's id, full name and
        // cropped avatar into the toolbar header.
        headerJob = viewModelScope.launch {
            // Rx source read as a Flow
            profileInteractor.observeProfile(currentCardId)
                .asFlow().collectLatest { userProfile ->
                    setState {
                        copy(toolbarHeader = BaseAvatar(
                            id = userProfile.userModel.id,

                            title = userProfile.userModel.fullName,

                            avatarUrl = userProfile.userModel.avatar?.cropped
                        ))
                    }

                }
        }
    }

    private fun openHelpLink() {
        // The path suffix is appended straight onto the resource string with no separator
        // inserted.
        router.openUrl("${resourceManager.getString(net.obvolia.android.R.string.my_space_help_and_feedback_url)}using/tasks_privacy")
    }

    private fun loadTooltipState() {
        // Waits for resolveTarget to complete, then re-reads whether the tooltip can be shown. On
        // any failure only the message is logged, and both the field and the state keep their old
        // values.
        viewModelScope.launch {
            try {
                // suspends until the Rx completable finishes
                tooltipInteractor.resolveTarget(TooltipType.TeamTasks).await()
                tooltipVisible = tooltipInteractor.canHandle(TooltipType.TeamTasks)
                setState { copy(showTooltip = tooltipVisible) }
            } catch (e: Throwable) {
                Logger.error(e.message)
            }
        }
    }

    private fun refreshData() {
        // Loading is set at once. The emit suspends until the current KPI collector receives it;
        // with no collector it is lost and loading stays true.
        setState { copy(loading = true) }
        viewModelScope.launch {
            refreshTrigger.emit(Unit)
        }
    }

    private fun navigateToCard(cardId: Long) {
        router.openScreen("CARD_ACTIVITY", Card.OnlineCard(cardId))
    }

    private fun navigateToFeedback() {
        // Uses the current selection, so before any selectCard call the Long.MIN_VALUE sentinel is
        // passed.
        val cardUrl = LinkFormatter.format(orgInteractor.getLastUpdate(), currentCardId)

        router.openWebPage(cardUrl)
    }

    /**
     * Each event type leads to exactly one action; the pairing is fixed by the branches below.
     */
    override fun handleEvent(event: MyPlanEvent) {
        when (event) {
            is MyPlanEvent.CardClicked -> navigateToCard(event.cardId)
            is MyPlanEvent.Dismiss -> refreshData()
            is MyPlanEvent.Loaded -> navigateToFeedback()
            is MyPlanEvent.BackClicked -> loadTooltipState()
            is MyPlanEvent.Retry -> openHelpLink()
            is MyPlanEvent.Refresh -> router.navigateBack()
        }
    }

    fun selectCard(cardId: Long) {
        // Selecting the same id again is ignored, so running flows and headers are not restarted.
        if (currentCardId == cardId) return
        currentCardId = cardId
        headerJob?.cancel()
        cardJob?.cancel()

        // When cases are checked in order, so -1 loads the organization header even if the active
        // organization id is also -1. Matching the active organization id leaves the previous
        // header in state.
        when (cardId) {
            -1L -> loadOrganizationInfo()
            profileInteractor.getActiveOrganizationId() -> Unit
            else -> loadProfileInfo()
        }

        // Reloaded on start and on every refresh request
        kpiFlow = refreshTrigger
            .onStart { emit(Unit) }
            .transformLatest {
                // transformLatest cancels an unfinished KPI load when a new refresh trigger
                // arrives.
                emitAll(userRepository.getKpiREFACH(null, cardId) as Flow<Result2<KpiResponse>>)
            }
        // Each source list is mapped to TaskItems with its own chip color and the selected card
        // id.
        membersFlow = toUiModel(interactor.observeAttachmentsOf(cardId), ChipColor.LightRedColor, cardId)
        teamCardsFlow = toUiModel(interactor.observeBoard(cardId), ChipColor.LightYellowAltColor, cardId)
        remarksFlow = toUiModel(interactor.observeHistoryOf(cardId), ChipColor.GreenLightColor, cardId)
        // These lists are not loaded for the team view (-1)
        companyFlow = if (cardId != -1L)
            toUiModel(interactor.observeTask(cardId), ChipColor.BlueTightSecondColor, cardId)
        else flowOf(emptyList())
        myFlow = if (cardId != -1L)
            toUiModel(interactor.observeList(cardId), ChipColor.BlueTightAltColor, cardId)
        else flowOf(emptyList())

        // collectLatest cancels the whole inner combine for the previous KPI result whenever a new
        // result arrives, so lists are rebuilt against the newest result.
        cardJob = viewModelScope.launch {
            kpiFlow
                .onStart { setState { copy(loading = true, showTooltip = showTooltip) } }
                .collectLatest { kpiResult ->
                    val members = membersFlow
                        .map { list ->
                            when (kpiResult) {
                                is Result2.Loading -> cachedMembers.ifEmpty { list }
                                is Result2.Success -> {
                                    // Runs on every member-list emission while KPI is Success. The
                                    // second argument is true only when the selected card is the
                                    // active organization.
                                    setState {
                                        copy(kpi = KpiItem(
                                            cardId,
                                            profileInteractor.getActiveOrganizationId() == cardId,
                                            kpiResult.data.users ?: emptyList()
                                        ))
                                    }
                                    // Only the first KPI user's remarks are applied. If users is
                                    // null or empty, null is passed.
                                    cachedMembers = applyMemberRemarks(kpiResult.data.users?.firstOrNull()?.remarks, list)
                                    cachedMembers
                                }
                                is Result2.Error -> cachedMembers.ifEmpty { list }
                            }
                        }
                        .debounce(100L)
                        .distinctUntilChanged()
                    // Debounce lets a list through only after 100 ms without a newer one, and
                    // distinctUntilChanged drops a list equal to the previous one.
                    val teamCards = teamCardsFlow
                        .map { list ->
                            when (kpiResult) {
                                is Result2.Loading -> cachedTeamCards.ifEmpty { list }
                                is Result2.Success -> {
                                    cachedTeamCards = applyTeamRemarks(kpiResult.data.users?.firstOrNull()?.remarks, list)
                                    cachedTeamCards
                                }
                                is Result2.Error -> {
                                    // Sent on every team-card list emission while KPI is in Error,
                                    // not only once per error.
                                    sendAction { MyPlanEffect.ResourceError(net.obvolia.android.R.string.error_network_unavailable) }
                                    cachedTeamCards.ifEmpty { list }
                                }
                            }
                        }
                        .debounce(100L)
                        .distinctUntilChanged()
                    // The first PlanCards appears once members, team cards, remarks, company and
                    // my lists have each emitted.
                    combine(
                        members,
                        teamCards,
                        remarksFlow,
                        companyFlow,
                        myFlow
                    ) { accounts, teams, remarks, company, mine ->
                        PlanCards(
                            accounts,
                            teams,
                            remarks,
                            company,
                            mine
                        )
                    }
                        .distinctUntilChanged()
                        .collectLatest {
                            // The tooltip flag is read again from the interactor here instead of
                            // the tooltipVisible field.
                            setState {
                                copy(
                                    loading = false,
                                    plan = it,
                                    showTooltip = tooltipInteractor.canHandle(TooltipType.TeamTasks)
                                )
                            }
                        }
                }
        }
    }

    /**
     * Runs the per-card conversion on each emitted list, keeping its order and size.
     */
    private fun toUiModel(
        upstream: Flow<List<CardWithRelationsLite>>,
        accentColor: ChipColor,
        cardId: Long
    ): Flow<List<TaskItem>> =
        upstream
            .map {
                it.map { card ->
                    card.toUiModel(accentColor, cardId)
                }
            }

    /**
     * Creates the state used before any setState call.
     */
    override fun createInitialState(): MyPlanState = MyPlanState.initial()
}
