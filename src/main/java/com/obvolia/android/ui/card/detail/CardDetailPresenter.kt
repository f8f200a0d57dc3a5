/*
 * Drives a card's detail screen by turning repository streams into view calls and view actions
 * into repository, router and sheet calls. When the view first attaches, the presenter starts the
 * organisation-rights, action and card streams. For a non-zero card id it then calls archiveCard,
 * and only after that completes does loadContent start the loading, unread, component and
 * attachment streams. Every view action goes through the shared events stream, where it is
 * throttled and checked against the cached role before handleAction dispatches it. The card stream
 * caches the role, task dates, status, board id and chat id that later actions read. Failures go
 * through handleError, and the coroutine scope used by the repeat picker is cancelled in
 * onDestroy.
 */
package com.obvolia.android.ui.card.detail

import app.organization2.ChatRepository
import analytics.events.AnalyticsEvent
import analytics.events.AnalyticsVisitor
import android.net.Uri
import app.attachment4.AttachmentItem
import app.attachment4.LocalCardAttachmentItem
import app.attachment4.UploadedCardAttachmentItem
import app.attachment2.AttachmentService
import app.card.members.BoardDao
import app.bus.ScreenController
import app.chip.CardInfo
import app.cards4.Card as CardActivityData
import app.chat.viewstate.ChatNavigationData
import app.prefs.PreferenceStore
import app.card2.CardDetailsBottomSheet as ColumnPickerSheet
import com.obvolia.android.models.db.AttachmentModel
import com.obvolia.android.models.db.CardModel
import com.obvolia.android.models.db.ComponentDraft
import com.obvolia.android.models.db.TaskStatus
import com.obvolia.android.models.domain.CardAttachmentFull
import com.obvolia.android.models.domain.CardWithRelations
import com.obvolia.android.ui.card.detail.ICardDetailView.Action
import com.obvolia.android.ui.card.detail.zaldania.ZaldaNiaDialogFragment
import com.obvolia.android.ui.card.detail.zaldania.delegate.items.CardAddition
import com.obvolia.android.ui.card.detail.blockreason.BlockReasonDialogFragment
import com.obvolia.android.ui.card.detail.statuspicker.StatusPickerDialogFragment
import com.obvolia.android.ui.card.detail.subtask.detail.SubtaskDetailFragment
import com.obvolia.android.ui.common.presenter.RxPresenter
import com.obvolia.android.ui.videoplayer.PlayerFragment
import card.CardRepository
import app.emoji.model.ErrorMessageHandler
import app.execution.Execution
import app.ixvirix.ExecutionPickerSheet
import app.extensions.formatFileSize
import app.extensions.fromHtml
import app.extensions.withoutQuery
import app.extensions.doOnceOnNext as doOnFirst
import app.extensions.logDuration as withLogging
import app.attachments2.AttachmentFiles
import app.attachments2.FileType
import app.models.attachment.UiCardAttachmentInfo
import app.group.DataSource
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import io.reactivex.rxkotlin.subscribeBy
import app.card.CardActions
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import logging.LogEvent as FbLogEvent
import logging.FbLogger
import moxy.InjectViewState
import app.navigation2.AppRouter
import app.navigation2.ModalSheetController
import net.obvolia.android.R
import app.organization3.ProfileRepository
import repeat.picker.RepeatPickerSheet
import cell.RepeatingCardCell as RepeatRule
import app.util.extension.enumLabel
import app.resources.ResourceManager
import tasks.TaskSource
import timber.log.Timber
import app.presenter.NavigationHelper
import app.presenter.TooltipType
import app.attachments.FileTooLargeException
import app.events2.UploadProgressEvent
import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit

/**
 * Moxy presenter whose constructor takes every collaborator. The class itself holds only the
 * cached card state below, and RxPresenter supplies the disposables and the action subject.
 */
@InjectViewState
class CardDetailPresenter(
    internal val cardId: Long,
    private val interactor: BoardDao,
    private val orgInteractor: ProfileRepository,
    private val adminInteractor: ChatRepository,
    private val cardAttachmentInteractor: AttachmentService,
    private val cardComponentsInteractor: CardRepository,
    internal val cardInteractor: BoardDao,
    private val tooltipInteractor: NavigationHelper,
    private val backgroundJobProvider: CardActions,
    private val clipboardProvider: PreferenceStore,
    private val errorHandler: ErrorMessageHandler,
    private val analyticsManager: AnalyticsVisitor,
    private val fbLogger: FbLogger,
    private val attachBus: ScreenController,
    private val router: AppRouter,
    private val bottomSheetRouter: ModalSheetController,
    private val resourceManager: ResourceManager,
    private val groupInteractor: DataSource,
    private val scheduleInteractor: TaskSource
) : RxPresenter<ICardDetailView>() {

    /**
     * Set from the first card emission only; openChat does nothing while this is still null.
     */
    private var chatId: Long? = null
    private var boardId: Long? = null
    /**
     * Returned as the screen result in close(); set by saves, check and vote additions, status
     * changes and setEdited.
     */
    private var isEdited = false
    private var isBoardTask = false
    private var componentText = ""
    /**
     * Starts as GUEST, so until the card stream delivers the real role, isActionAllowed applies
     * the guest whitelist.
     */
    private var role = CardModel.Role.GUEST
    /**
     * These three task fields hold the last values seen on the card stream; the execution pickers
     * prefill from them and compare the picked values against them.
     */
    private var taskFromDate: Long? = null
    private var taskDueDate: Long? = null
    private var taskShowTime = false
    private var taskStatus: TaskStatus? = null
    private var isAdmin = false
    /**
     * Starts as an empty CardWithRelations and is replaced on each card emission; showZaldaNia
     * passes whatever is current.
     */
    private var card = CardWithRelations()
    /**
     * IO-dispatcher scope used only for repeat-picker work; onDestroy cancels it.
     */
    private val scope = CoroutineScope(Dispatchers.IO)
    private var orgAdmin = false
    private var groupAdmin = false
    /**
     * Rebuilt on every attachment emission; openImage and openAttachment index into it, so
     * positions follow the order of the uploaded list.
     */
    private val images = mutableListOf<UiCardAttachmentInfo>()
    /**
     * The card, components and unread streams each push true on their first value, and the card
     * stream pushes false when it terminates. Being a PublishRelay, it does not replay values sent
     * before observeLoadingState subscribes.
     */
    private val loadingRelay = com.jakewharton.rxrelay2.PublishRelay.create<Boolean>()
    /**
     * Kept in a field so the WeakReference handed to the error handler has a strong holder for as
     * long as the presenter lives; a reference to a temporary lambda could be collected at any
     * time.
     */
    private val showWarningCallback by lazy { viewState::showWarning }
    /**
     * Lets observeCard dispose its previous subscription when unblockTask or createTask restarts
     * it.
     */
    private var cardDisposable: Disposable? = null
    /**
     * Holds the current group-summary subscription so a later card emission can replace it.
     */
    private var groupSummaryDisposable: Disposable? = null

    /**
     * Runs only after archiveCard completes in onFirstViewAttach. The loading observer is
     * subscribed first so it can receive the true values the other three streams push.
     */
    internal fun loadContent() {
        observeLoadingState()
        observeUnreadMessages()
        observeComponents()
        observeAttachments()
    }

    private fun cancelUpload(localId: Long) {}

    /**
     * Keeps only the image attachments, in upload order. It runs inside the attachment combiner,
     * so images always matches the latest uploaded list.
     */
    private fun updateImages(uploaded: List<AttachmentModel>) {
        images.clear()
        for (model in uploaded) {
            if (AttachmentFiles.isImage(model.meta, model.url)) {
                images.add(UiCardAttachmentInfo(model.url, meta = model.meta, serverId = model.serverId))
            }
        }
    }

    private fun retryUpload(localId: Long) {}

    /**
     * Calls linkCard with the card id and the given title. While that request runs the loader is
     * shown, and on success the current screen is replaced by the card activity for the returned
     * model's id.
     */
    private fun copyCard(title: String) {
        analyticsManager.track(AnalyticsEvent.CardCopied())
        addDisposable(
            interactor.linkCard(cardId, title)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { viewState.showLoading(true) }
                .doFinally { viewState.showLoading(false) }
                .subscribeBy(
                    onError = ::handleError,
                    onSuccess = { model ->
                        router.replaceScreen("CARD_ACTIVITY", CardActivityData.OnlineCard(model.id))
                    }
                )
        )
    }

    private fun openMembers() {
        router.navigateTo("CARD_MEMBERS_TABS_FRAGMENT", Pair(0, cardId))
    }

    /**
     * No-op until the first card emission has set chatId.
     */
    private fun openChat() {
        chatId?.let {
            router.navigateTo("CHAT_ACTIVITY", ChatNavigationData(it))
        }
    }

    /**
     * The sheet is prefilled with the subtask's own dates. Unlike acceptTask, this path always
     * calls showDetails with the picked execution and does not compare it with the old values.
     */
    private fun editSubtaskExecution(subtaskId: Long, fromDate: Long?, dueDate: Long?, showTime: Boolean) {
        bottomSheetRouter.showSheet(
            ExecutionPickerSheet.newInstance(Execution(fromDate, dueDate, showTime)) { newExecution ->
                backgroundJobProvider.showDetails(subtaskId, newExecution)
                viewState.showSubtaskAcceptMessage(newExecution)
            }
        )
    }

    /**
     * The clipboard text comes from getCardLink, which returns interactor.getCardName for this
     * card.
     */
    private fun copyLink() {
        analyticsManager.track(AnalyticsEvent.LinkCopied())
        clipboardProvider.write(getCardLink())
        viewState.showToast(R.string.link_copied)
    }

    private fun openSubtask(subtaskId: Long) {
        bottomSheetRouter.showSheet(SubtaskDetailFragment.newInstance(cardId, subtaskId))
    }

    /**
     * For an assignee, a picker opens prefilled with the cached task dates, and the block flag and
     * new schedule are applied when a value is picked. Otherwise the flag is cleared at once and
     * the screen closes.
     */
    private fun acceptTask(isAssignee: Boolean) {
        if (isAssignee) {
            bottomSheetRouter.showSheet(
                ExecutionPickerSheet.newInstance(Execution(taskFromDate, taskDueDate, taskShowTime)) { newExecution ->
                    analyticsManager.track(AnalyticsEvent.ExecutionAccepted())
                    // fromAction defers setBlocked until the chain is subscribed, so it runs first
                    // and schedule only starts after it completes.
                    val accept = Completable.fromAction { backgroundJobProvider.setBlocked(cardId, true) }
                    // Skips the schedule request when nothing changed. For example, cached from
                    // 100, due 200 and showTime false picked back unchanged gives complete(),
                    // while changing due to 300 sends setExecution.
                    val schedule = if (newExecution.from == taskFromDate &&
                        newExecution.to == taskDueDate &&
                        newExecution.showTime == taskShowTime
                    ) {
                        Completable.complete()
                    } else {
                        scheduleInteractor.setExecution(cardId, newExecution)
                    }
                    // doAfterTerminate fires after completion and after an error alike, so the
                    // accept message also appears after a failure has gone through handleError.
                    addDisposable(
                        accept.andThen(schedule)
                            .observeOn(AndroidSchedulers.mainThread())
                            .doAfterTerminate { viewState.showAcceptMessage(newExecution) }
                            .subscribeBy(onError = ::handleError)
                    )
                }
            )
        } else {
            // This branch calls setBlocked synchronously, outside any Rx chain, and then leaves
            // the screen without waiting for a result.
            backgroundJobProvider.setBlocked(cardId, false)
            router.exit()
        }
    }

    /**
     * Sends the subtask's completion flag through setComponentFlag; there is no view update on
     * success, so the components stream is what shows the change.
     */
    private fun setSubtaskCompleted(subtaskId: Long, complete: Boolean) {
        addDisposable(
            cardComponentsInteractor.setComponentFlag(subtaskId, complete)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(onError = ::handleError, onComplete = {})
        )
    }

    private fun declineDone() {
        bottomSheetRouter.showSheet(
            BlockReasonDialogFragment.newInstance(cardId, BlockReasonDialogFragment.ReasonType.DECLINE_DONE)
        )
    }

    /**
     * Both decline of a subtask and its removal end here, in deleteSubtask.
     */
    private fun deleteSubtask(subtaskId: Long) {
        addDisposable(
            cardComponentsInteractor.deleteSubtask(subtaskId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(onError = ::handleError, onComplete = {})
        )
    }

    private fun declineNew() {
        bottomSheetRouter.showSheet(
            BlockReasonDialogFragment.newInstance(cardId, BlockReasonDialogFragment.ReasonType.DECLINE_NEW)
        )
    }

    private fun showSubtaskTooltip(subtaskId: Long) {
        viewState.showSubtaskTooltip(subtaskId)
    }

    /**
     * Both the follow and unfollow actions pass their flag to setCardCompleted.
     */
    private fun setFollowing(follow: Boolean) {
        addDisposable(
            interactor.setCardCompleted(cardId, follow)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(onError = ::handleError)
        )
    }

    /**
     * The tooltips are re-read only when resolveTarget completes.
     */
    private fun onTooltipShown(tooltip: TooltipType) {
        addDisposable(
            tooltipInteractor.resolveTarget(tooltip)
                .subscribeBy(onComplete = { refreshTooltips() })
        )
    }

    /**
     * The link text is whatever getCardName returns for this card id.
     */
    private fun getCardLink(): String {
        return interactor.getCardName(cardId)
    }

    /**
     * Analytics are tracked only for 1 and -1, but every value, 0 included, is passed on to
     * moveComponent.
     */
    private fun vote(voteId: Long, vote: Int) {
        if (vote == 1) {
            analyticsManager.track(AnalyticsEvent.VoteUpEvent())
        }
        if (vote == -1) {
            analyticsManager.track(AnalyticsEvent.VoteDownEvent())
        }
        addDisposable(
            cardComponentsInteractor.moveComponent(voteId, vote)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(onError = ::handleError)
        )
    }

    private fun openVoteOption(optionId: Long) {
        router.navigateTo("VOTE_OPTION_DETAIL_FRAGMENT", optionId to cardId)
    }

    private fun showZaldaNia() {
        bottomSheetRouter.showSheet(ZaldaNiaDialogFragment.newInstance(cardId, card))
    }

    private fun selectBoard() {
        router.navigateTo("CARD_TASK_SELECT_KANBAN_FRAGMENT", cardId)
    }

    // Only the first pending tooltip is shown at a time.
    private fun getTooltipInfo(): CardInfo {
        val follow = tooltipInteractor.canHandle(TooltipType.CardStatusHint)
        val checkList = tooltipInteractor.canHandle(TooltipType.CardChat)
        val attachment = tooltipInteractor.canHandle(TooltipType.Attachment)
        // For example, follow false, checkList true and attachment true gives CardInfo(false,
        // true, false). With all three false, the final branch returns all false.
        return if (follow) {
            CardInfo(follow, false, false)
        } else if (checkList) {
            CardInfo(false, checkList, false)
        } else if (attachment) {
            CardInfo(false, false, attachment)
        } else {
            CardInfo(follow, checkList, attachment)
        }
    }

    /**
     * Reached only through observeActions, so each action here has already passed the 300 ms
     * throttle and isActionAllowed. Actions not listed fall into the empty else branch.
     */
    private fun handleAction(action: Action) {
        when (action) {
            is Action.OnCloseClick -> close()
            is Action.OnCopyLinkClick -> copyLink()
            is Action.OpenBoard -> openBoard()
            is Action.OnLikeClick -> setLiked(action.isLiked)
            is Action.OnComponentsClick -> showZaldaNia()
            is Action.OnArchiveClick -> viewState.showArchiveWarningDialog()
            is Action.OnSelectChatClick -> viewState.showSelectChatDialog()
            is Action.OnCloneClick -> copyCard(action.title)
            is Action.OnEditClick -> viewState.enableEditing()
            is Action.OnSaveCardClick -> saveCard(action.title, action.fmtDescription)
            is Action.OnArchiveConfirmClick -> setArchived(action.isArchived)
            is Action.OnFollowClick -> setFollowing(true)
            is Action.OnUnfollowClick -> setFollowing(false)
            is Action.OnRecurringClick -> showRepeatPicker()
            is Action.OnUrlClick -> openUrl(action.url)
            is Action.OnVoteClick -> vote(action.voteId, action.vote)
            is Action.OnVoteOptionClick -> openVoteOption(action.optionId)
            is Action.OnSaveVoteClick -> addVote(action.text)
            is Action.OnCheckClick -> setOptionChecked(action.optionId, action.check, action.backAction)
            is Action.OnCheckOptionClick -> openCheckOption(action.optionId)
            is Action.OnSaveCheckClick -> addCheck(action.text)
            is Action.OnSubtaskAccept -> editSubtaskExecution(
                action.optionId,
                action.fromDate,
                action.dueDate,
                action.showTime
            )
            is Action.OnSubtaskDecline -> deleteSubtask(action.optionId)
            is Action.OnSubtaskFinish -> setSubtaskCompleted(action.optionId, action.complete)
            is Action.OnSubtaskTooltip -> showSubtaskTooltip(action.optionId)
            is Action.OnSubtaskClick -> openSubtask(action.optionId)
            is Action.OnResendLocalAttachmentClick -> retryUpload(action.localId)
            is Action.OnRemoveLocalAttachmentClick -> cancelUpload(action.localId)
            is Action.OnAttachmentClick -> openAttachment(action.item)
            is Action.OnAttachmentLongClick -> onAttachmentLongClick(action.item)
            is Action.OnDeleteAttachmentClick -> deleteAttachment(action.attachmentId)
            is Action.OnImageAttachmentClick -> openImage(action.imagePos)
            is Action.OnAddImagesClick -> uploadAttachments(action.uris, action.usersChoice)
            is Action.OnAddFileClick -> uploadAttachment(action.uris, action.usersChoice)
            is Action.SelectAssignee -> selectAssignee()
            is Action.OnMoveClick -> selectBoard()
            is Action.OnChangeStatusClick -> showStatusPicker()
            is Action.OnUnarchiveClick -> restoreCard()
            is Action.SetEstimate -> setEstimate(action.estimate)
            is Action.Accept -> acceptWithExecution()
            is Action.AddSubtask -> addSubtask(action.dueDate)
            is Action.Decline -> declineNew()
            is Action.SetFlagAction -> acceptTask(action.flag)
            is Action.NextStatus -> startTask()
            is Action.Reject -> declineDone()
            is Action.Approve -> completeTask()
            is Action.PreviousStatus -> reopenTask()
            is Action.Unblock -> unblockTask()
            is Action.BackInProgress -> resumeTask()
            is Action.OnTransformToTaskClick -> createTask()
            is Action.OnMembersClick -> openMembers()
            is Action.OnUnreadClick -> openChat()
            is Action.OnAuthorClick -> openProfile(action.userId)
            is Action.OnTooltipClick -> onTooltipShown(action.tooltip)
            // The menu's "move to a group" opens the same board picker as the team addition.
            is Action.OnGroupToClick -> selectBoard()
            else -> {}
        }
    }

    private fun showStatusPicker() {
        bottomSheetRouter.showSheet(StatusPickerDialogFragment.newInstance(cardId))
    }

    /**
     * TEAM, ASSIGNEE and MEMBERS are pushed back into the action stream, so they face the throttle
     * and the role check again. The other choices call the view directly, and VOTE and CHECK
     * prefill the input with componentText.
     */
    internal fun onAdditionSelected(type: CardAddition) {
        when (type) {
            CardAddition.TEAM -> events.accept(Action.OnMoveClick)
            CardAddition.ASSIGNEE -> events.accept(Action.SelectAssignee)
            CardAddition.VOTE -> viewState.showComponentsInput(componentText, CardAddition.VOTE)
            CardAddition.CHECK -> viewState.showComponentsInput(componentText, CardAddition.CHECK)
            CardAddition.ATTACHMENT -> viewState.onSelectFileType()
            CardAddition.IMAGE -> viewState.onSelectImageType()
            CardAddition.VIDEO -> viewState.onSelectVideoType()
            CardAddition.MEMBERS -> events.accept(Action.OnMembersClick)
            else -> {}
        }
        // Cleared after every choice, so a prefill set by openZaldaNia is used at most once.
        componentText = ""
    }

    private fun selectAssignee() {
        router.navigateTo("CARD_TASK_SELECT_ASSIGNEE_FRAGMENT", cardId)
    }

    /**
     * Every failure is logged first. A FileTooLargeException gets a message built from its
     * formatted maxSize; any other error goes to the shared error handler.
     */
    private fun handleError(error: Throwable) {
        fbLogger.log(FbLogEvent("CardDetailFragmentPresenter: exception", data = error.toString()))
        Timber.d(error)
        if (error is FileTooLargeException) {
            viewState.showWarning(
                resourceManager.getString(R.string.error_file_too_large, formatFileSize(error.maxSize))
            )
        } else {
            errorHandler.handleError(error, WeakReference(showWarningCallback))
        }
    }

    // The decompiled error callbacks (ErrorHandler, FailureAction, OperationFailRef0, ...) call it so.
    internal fun handleOperationFail(e: Throwable) = handleError(e)

    private fun openUrl(url: String) {
        router.openUrl(url)
    }

    /**
     * isEdited is set before the job is submitted, so the close result reports an edit even if the
     * save later fails.
     */
    private fun saveCard(title: String, fmtDescription: String) {
        analyticsManager.track(AnalyticsEvent.CardSaved())
        isEdited = true
        backgroundJobProvider.submitReport(cardId, title, fmtDescription)
    }

    /**
     * Sends the text through updateTitle for this card; isEdited is set only when that completes.
     */
    private fun addCheck(text: String) {
        analyticsManager.track(AnalyticsEvent.CheckAdded())
        addDisposable(
            cardComponentsInteractor.updateTitle(cardId, text)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(onError = ::handleError, onComplete = { isEdited = true })
        )
    }

    private fun reopenTask() {
        backgroundJobProvider.refresh(cardId)
        isEdited = true
    }

    private fun completeTask() {
        backgroundJobProvider.unblockCard(cardId)
        isEdited = true
    }

    /**
     * Sends the text through updateDescription; like addCheck, isEdited is set only on completion.
     */
    private fun addVote(text: String) {
        analyticsManager.track(AnalyticsEvent.VoteAdded())
        addDisposable(
            cardComponentsInteractor.updateDescription(cardId, text)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(onError = ::handleError, onComplete = { isEdited = true })
        )
    }

    /**
     * combineLatest emits nothing until both the uploaded-attachment and local-attachment streams
     * have produced a value, and then emits again on every change of either.
     */
    private fun observeAttachmentItems(plainCard: CardModel): Observable<List<AttachmentItem>> {
        fbLogger.log(FbLogEvent("CardDetailFragmentPresenter: observePlainCard()", data = plainCard))
        return Observable.combineLatest(
            interactor.observeCardsByIds(plainCard.attachments),
            interactor.observeAllCards(plainCard.id),
            BiFunction { uploaded: List<AttachmentModel>, local: List<CardAttachmentFull> ->
                fbLogger.log(
                    FbLogEvent(
                        "CardDetailFragmentPresenter: observeAttachments:Bi",
                        data = uploaded,
                        t = local.toString()
                    )
                )
                updateImages(uploaded)
                val uploadedItems: List<AttachmentItem> = uploaded.map { model ->
                    UploadedCardAttachmentItem(
                        model.localId,
                        model.meta.file,
                        model.localPath,
                        formatFileSize(model.meta.size),
                        model.serverId,
                        model.url,
                        model.meta,
                        model.url
                    )
                }
                // Local entries without an attachment are dropped, so the !! reads below operate
                // on non-null values.
                val localItems: List<AttachmentItem> = local
                    .filter { it.attachment != null }
                    .map { full ->
                        LocalCardAttachmentItem(
                            full.attachment!!.localId,
                            full.attachment!!.meta.file,
                            full.attachment!!.localPath,
                            formatFileSize(full.attachment!!.meta.size)
                        )
                    }
                // Uploaded items come first; with two uploaded and one local, the local item lands
                // at index 2.
                uploadedItems + localItems
            }
        )
    }

    /**
     * Shows the shimmer once, and then every debounced attachment list replaces the view's list.
     */
    private fun observeAttachments() {
        fbLogger.log(FbLogEvent("CardDetailFragmentPresenter: observeAttachments(): start"))
        viewState.showAttachShimmer(true)
        // switchMap drops the inner attachment stream whenever the card re-emits, and the
        // one-second debounce lets only lists that stay unchanged for a second reach the view.
        // Each delivered list also publishes an UploadProgressEvent with false, which the bus
        // observer in onFirstViewAttach turns into hiding the loader.
        addDisposable(
            interactor.observeCard(cardId, false)
                .switchMap { relations -> observeAttachmentItems(relations.card) }
                .debounce(1L, TimeUnit.SECONDS)
                .withLogging("CardDetailFragmentPresenter: observeAttachments()")
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext { attachBus.bind(UploadProgressEvent(cardId, false)) }
                .subscribeBy(onError = ::handleError, onNext = { viewState.setAttachments(it.toMutableList()) })
        )
    }

    /**
     * The picker always starts from a default RepeatRule. The picked rules are handled in a
     * coroutine on the IO scope, which onDestroy cancels.
     */
    private fun showRepeatPicker() {
        bottomSheetRouter.showSheet(
            RepeatPickerSheet.newInstance(RepeatRule()) { newRepeats ->
                scope.launch { LoadCardEventsCoroutine(newRepeats, this@CardDetailPresenter)(this) }
            }
        )
    }

    /**
     * Reaches setCardArchived with false; the card stream reflects the result.
     */
    private fun restoreCard() {
        addDisposable(
            interactor.setCardArchived(cardId, false)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(onError = ::handleError)
        )
    }

    /**
     * Can be called again, by unblockTask and createTask, and each call replaces the previous
     * subscription and shows the loader until the next card value arrives.
     */
    private fun observeCard() {
        cardDisposable?.dispose()
        viewState.showLoading(true)
        addDisposable(
            interactor.observeCard(cardId, false)
                .withLogging("CardDetailFragmentPresenter: observeCard()")
                .doOnFirst {
                    // chatId is taken from the first value only; later chat changes on the card do
                    // not update it.
                    chatId = it.card.chatId
                    loadingRelay.accept(true)
                }
                .distinctUntilChanged()
                .doOnNext { relations ->
                    card = relations
                    // These cached fields are written before the view is updated, so
                    // isActionAllowed and the pickers see this emission's values.
                    role = relations.currentWatcherRole
                    isBoardTask = relations.taskWithRelation?.boardTask != null
                    boardId = relations.taskWithRelation?.board?.id
                    val taskWithRelation = relations.taskWithRelation
                    if (taskWithRelation != null) {
                        taskStatus = taskWithRelation.task.status
                        val newDueDate = relations.task?.dueDate
                        // Compares against the due date cached from the previous emission. For
                        // example, a cached null and a new 5000 on an assigned task pushes 5000; a
                        // null task due date is pushed as -1.
                        if (taskWithRelation.task.assignee.isNotEmpty() && taskDueDate != newDueDate) {
                            interactor.observeAllBoards().accept(taskWithRelation.task.dueDate ?: -1L)
                        }
                        // Updated only after the comparison above, so the next emission compares
                        // against this one.
                        taskDueDate = newDueDate
                        taskFromDate = taskWithRelation.task.fromDate
                        taskShowTime = taskWithRelation.task.showTime
                    }
                    fbLogger.log(FbLogEvent("CardDetailFragmentPresenter: observeCard", data = relations.card))
                }
                .doOnNext { relations ->
                    if (relations.groupMembers.isNotEmpty()) {
                        // Only the first group member's group is watched, and the old summary
                        // subscription is dropped first. When groupMembers is empty, the earlier
                        // subscription keeps running.
                        groupSummaryDisposable?.dispose()
                        addDisposable(
                            groupInteractor.observeSummary(relations.groupMembers.first().groupId)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribeBy(onNext = { groupAdmin = it })
                                .also { groupSummaryDisposable = it }
                        )
                    }
                }
                .flatMapSingle { relations ->
                    adminInteractor.getChatStream().map { admin -> Pair(relations, admin) }
                }
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally { loadingRelay.accept(false) }
                .subscribeBy(
                    onError = ::handleError,
                    onNext = { (relations, admin) ->
                        fbLogger.log(
                            FbLogEvent("CardDetailFragmentPresenter: observeCard: onLoaded", data = relations.card)
                        )
                        viewState.setCardModel(
                            adminInteractor.getLastSyncTime(),
                            orgInteractor.getOrganizationId(),
                            relations,
                            getTooltipInfo(),
                            relations.column
                        )
                        viewState.showLoading(false)
                        isAdmin = admin
                        viewState.setCardEditable(
                            relations.card.authorId == interactor.getCurrentUserId(),
                            admin,
                            relations.isClosed(),
                            relations.currentWatcherRole.isMember,
                            relations.taskWithRelation != null
                        )
                    }
                ).also { cardDisposable = it }
        )
    }

    /**
     * blockCard is called and then the card stream is restarted, which shows the loader again
     * until the next value.
     */
    private fun unblockTask() {
        backgroundJobProvider.blockCard(cardId)
        observeCard()
        viewState.hideUnblock()
    }

    /**
     * Each call opens a new observeCard(cardId, true) subscription, and each of its values
     * refreshes the tooltip views with fresh tooltip flags.
     */
    private fun refreshTooltips() {
        addDisposable(
            interactor.observeCard(cardId, true)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    onError = ::handleError,
                    onNext = { relations ->
                        viewState.updateTooltips(
                            adminInteractor.getLastSyncTime(),
                            orgInteractor.getOrganizationId(),
                            relations,
                            getTooltipInfo(),
                            relations.column
                        )
                    }
                )
        )
    }

    /**
     * Each component list replaces the view's list. The first value also counts toward the loading
     * relay.
     */
    private fun observeComponents() {
        addDisposable(
            cardComponentsInteractor.getCardComponentsCombined(cardId)
                .withLogging("CardDetailFragmentPresenter: observeComponents()")
                .doOnFirst { loadingRelay.accept(true) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(onError = ::handleError, onNext = { viewState.setComponents(it.toMutableList()) })
        )
        // Also calls interactor.restoreCard once for this card; only its errors are reported.
        addDisposable(
            interactor.restoreCard(cardId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(onError = ::handleError)
        )
    }

    /**
     * Hides the loader from the third relay value on; the first two values are skipped.
     */
    private fun observeLoadingState() {
        addDisposable(
            loadingRelay.skip(2L)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    onError = { Timber.e(it) },
                    onNext = { viewState.showLoading(false) }
                )
        )
    }

    /**
     * Keeps orgAdmin current for isOrgAdmin.
     */
    private fun observeOrganizationRights() {
        addDisposable(
            orgInteractor.observeIsAdmin()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(onNext = { orgAdmin = it })
        )
    }

    /**
     * The pair from observeBoard is passed on as the two arguments of setUnreadCount.
     */
    private fun observeUnreadMessages() {
        addDisposable(
            interactor.observeBoard(cardId)
                .withLogging("CardDetailFragmentPresenter: observeUnreadMessages()")
                .doOnFirst { loadingRelay.accept(true) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    onError = ::handleError,
                    onNext = { viewState.setUnreadCount(it.first, it.second) }
                )
        )
    }

    /**
     * Images open in the gallery at the matching index, videos play in the view, and anything else
     * opens as a URL.
     */
    private fun openAttachment(item: UploadedCardAttachmentItem) {
        if (AttachmentFiles.isImage(item.getMeta(), item.url)) {
            // URLs are compared without their query part, so a.png?x=1 matches a.png?x=2. With no
            // match, the index is -1 and is passed on unchanged.
            val index = images.indexOfFirst {
                it.url?.let { url -> withoutQuery(url) } == withoutQuery(item.url)
            }
            viewState.openImages(images, index)
            return
        }
        if (AttachmentFiles.isVideo(item.getMeta(), item.url)) {
            viewState.openVideoUrl(item.url)
        } else {
            router.openUrl(item.url)
        }
    }

    /**
     * Only uploaded items have a server id, so local items ignore long clicks.
     */
    private fun onAttachmentLongClick(item: AttachmentItem) {
        if (item is UploadedCardAttachmentItem) {
            viewState.showDeleteDialog(item.getServerId())
        }
    }

    private fun openProfile(userId: Long) {
        router.navigateTo("PROFILE_ACTIVITY", userId)
    }

    /**
     * Hides the keyboard and returns isEdited as the screen result under request code 7531.
     */
    private fun close() {
        analyticsManager.track(AnalyticsEvent.CardClosed())
        viewState.hideKeyboard()
        router.exitWithResult(7531, isEdited)
    }

    private fun setOptionChecked(optionId: Long, check: Boolean, backAction: () -> Unit) {
        // The caller's callback runs first, synchronously, before analytics and the request.
        backAction()
        analyticsManager.track(if (check) AnalyticsEvent.OptionChecked() else AnalyticsEvent.OptionUnchecked())
        addDisposable(
            cardComponentsInteractor.getCardCompletable(optionId, check)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(onError = ::handleError, onComplete = {})
        )
    }

    private fun openCheckOption(optionId: Long) {
        router.navigateTo("CHECK_OPTION_DETAIL_FRAGMENT", optionId to cardId)
    }

    private fun deleteAttachment(attachmentId: Long) {
        addDisposable(
            cardAttachmentInteractor.deleteAttachment(cardId, attachmentId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(onError = ::handleError)
        )
    }

    /**
     * A null estimate tracks a removal event, any other value a set event; either way the value
     * goes to moveTo.
     */
    private fun setEstimate(estimate: Long?) {
        analyticsManager.track(
            if (estimate == null) AnalyticsEvent.EstimateRemoved() else AnalyticsEvent.EstimateSet()
        )
        backgroundJobProvider.moveTo(cardId, estimate)
    }

    /**
     * throttleFirst lets one action through and drops every action in the next 300 ms. For taps at
     * 0, 200 and 350 ms, the one at 200 is dropped. The throttle comes before the role filter, so
     * a disallowed action still starts a window.
     */
    private fun observeActions() {
        addDisposable(
            events.throttleFirst(300L, TimeUnit.MILLISECONDS)
                .filter { isActionAllowed(it as Action) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(onNext = { handleAction(it as Action) })
        )
    }

    /**
     * Calls deleteCard and, on completion, restarts the card stream.
     */
    private fun createTask() {
        addDisposable(
            interactor.deleteCard(cardId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(onError = ::handleError, onComplete = { observeCard() })
        )
    }

    /**
     * One request per uri; each failure is reported on its own.
     */
    private fun uploadAttachment(uri: Uri, usersChoice: FileType) {
        analyticsManager.track(AnalyticsEvent.FileAttached())
        addDisposable(
            cardAttachmentInteractor.uploadAttachment(uri, usersChoice, cardId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(onError = ::handleError)
        )
    }

    private fun uploadAttachments(uris: List<Uri>, usersChoice: FileType) {
        for (uri in uris) {
            uploadAttachment(uri, usersChoice)
        }
    }

    private fun startTask() {
        backgroundJobProvider.removeCard(cardId)
    }

    /**
     * Decides per cached role. ADMIN may do everything except edit. The three author roles may do
     * everything. AUTHOR loses the five workflow actions. Assignees and members cannot edit, and
     * may archive only when isAdmin is true.
     */
    private fun isActionAllowed(action: Action): Boolean =
        when (role) {
            CardModel.Role.ADMIN -> action !is Action.OnEditClick
            CardModel.Role.AUTHOR_ADMIN,
            CardModel.Role.EXECUTING_AUTHOR,
            CardModel.Role.AUTHOR_MEMBER -> true
            CardModel.Role.AUTHOR -> !(action is Action.Decline ||
                action is Action.Accept ||
                action is Action.AddSubtask ||
                action is Action.Approve ||
                action is Action.PreviousStatus)
            CardModel.Role.ASSIGNEE,
            CardModel.Role.PENDING_ASSIGNEE -> when (action) {
                is Action.OnEditClick -> false
                is Action.OnArchiveClick -> isAdmin
                else -> true
            }
            CardModel.Role.MEMBER -> when (action) {
                is Action.OnEditClick -> false
                is Action.OnArchiveClick -> isAdmin
                else -> true
            }
            // Guests get a fixed whitelist and may archive only when isAdmin is true. Any other
            // action shows the availability dialog and is dropped, so this predicate also has a
            // view side effect.
            CardModel.Role.GUEST -> when (action) {
                is Action.OnCloseClick,
                is Action.OnUnreadClick,
                is Action.OnAuthorClick,
                is Action.OpenBoard,
                is Action.OnLikeClick,
                is Action.OnVoteClick,
                is Action.OnFollowClick,
                is Action.OnUnfollowClick,
                is Action.OnTooltipClick,
                is Action.OnImageAttachmentClick,
                is Action.OnCloneClick -> true
                is Action.OnArchiveClick -> isAdmin
                is Action.OnCopyLinkClick,
                is Action.OnSelectChatClick,
                is Action.OnMembersClick -> true
                else -> {
                    viewState.showCardAvailabilityWarningDialog()
                    false
                }
            }
        }

    /**
     * The position indexes the images list as last rebuilt by updateImages.
     */
    private fun openImage(position: Int) {
        viewState.openImages(images, position)
    }

    /**
     * Same picker flow as acceptTask, but the first step is acceptAssignment. The schedule is sent
     * only when the picked values differ from the cached ones, and the message also appears after
     * an error.
     */
    private fun acceptWithExecution() {
        bottomSheetRouter.showSheet(
            ExecutionPickerSheet.newInstance(Execution(taskFromDate, taskDueDate, taskShowTime)) { newExecution ->
                analyticsManager.track(AnalyticsEvent.ExecutionAccepted())
                val accept = scheduleInteractor.acceptAssignment(cardId)
                val schedule = if (newExecution.from == taskFromDate &&
                    newExecution.to == taskDueDate &&
                    newExecution.showTime == taskShowTime
                ) {
                    Completable.complete()
                } else {
                    scheduleInteractor.setExecution(cardId, newExecution)
                }
                addDisposable(
                    accept.andThen(schedule)
                        .observeOn(AndroidSchedulers.mainThread())
                        .doAfterTerminate { viewState.showAcceptMessage(newExecution) }
                        .subscribeBy(onError = ::handleError)
                )
            }
        )
    }

    /**
     * close() runs only after the archive flag is stored, so a failure keeps the screen open.
     */
    private fun setArchived(isArchived: Boolean) {
        analyticsManager.track(AnalyticsEvent.CardArchived())
        addDisposable(
            interactor.setCardArchived(cardId, isArchived)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(onError = ::handleError, onComplete = { close() })
        )
    }

    /**
     * No-op until the card stream has supplied a board id.
     */
    private fun openBoard() {
        boardId?.let {
            router.navigateTo("KANBAN_ACTIVITY", it)
        }
    }

    /**
     * The deadline is written first, then the card is read back so the message can name the first
     * group, or use an empty name when there are no groups.
     */
    private fun addSubtask(dueDate: Long?) {
        addDisposable(
            interactor.setCardDeadline(cardId, dueDate)
                .andThen(interactor.getCard(cardId))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    onError = ::handleError,
                    onSuccess = { relations ->
                        val groupName = relations.groupMembers.firstOrNull()?.title
                        viewState.showTooltipMessage(
                            (
                                resourceManager.getString(R.string.subtask_added_to, groupName ?: "")
                            ).fromHtml()
                        )
                    }
                )
        )
    }

    private fun resumeTask() {
        backgroundJobProvider.openCard(cardId)
    }

    private fun setLiked(isLiked: Boolean) {
        analyticsManager.track(if (isLiked) AnalyticsEvent.CardLiked() else AnalyticsEvent.CardUnliked())
        addDisposable(
            interactor.favoriteCard(cardId, isLiked)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(onError = ::handleError)
        )
    }

    /**
     * Falls back to board id 0 when none is cached.
     */
    fun openColumnPicker() {
        bottomSheetRouter.showSheet(ColumnPickerSheet.newInstance(cardId, boardId ?: 0L))
    }

    /**
     * Stores the active board name as a prefill for the VOTE or CHECK input, which
     * onAdditionSelected uses once and clears.
     */
    fun openZaldaNia() {
        componentText = interactor.getActiveBoardName() ?: ""
        showZaldaNia()
    }

    /**
     * Reopens the component input only for a draft with non-blank text and a type; errors are only
     * logged.
     */
    fun restoreDraft() {
        addDisposable(
            cardComponentsInteractor.getCardRx(cardId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    onError = { Timber.e(it) },
                    onSuccess = { draft ->
                        if (!draft.text.isBlank()) {
                            val type = draft.type
                            if (type != null) {
                                viewState.showComponentsInput(draft.text, type, false)
                            }
                        }
                    }
                )
        )
    }

    /**
     * Returns the same list instance that updateImages clears and refills, so a caller's list
     * changes with later emissions.
     */
    fun getImages(): List<UiCardAttachmentInfo> = images

    fun openPlayer(source: PlayerFragment.SourceType) {
        router.navigateTo("PLAYER_ACTIVITY", source)
    }

    fun isGroupAdmin(): Boolean {
        return groupAdmin
    }

    fun isOrgAdmin(): Boolean {
        return orgAdmin
    }

    // The group-admin flag as a group member's role gives it.
    internal fun setAdminRole(admin: Boolean) {
        groupAdmin = admin
    }

    fun saveDraft(text: String, type: CardAddition) {
        addDisposable(
            cardComponentsInteractor.saveDraft(cardId, ComponentDraft(text, type))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(onError = ::handleError)
        )
    }

    // The view's actions and the ones the presenter sends itself share RxPresenter's stream.
    private val events get() = actionSubject

    fun setEdited(isEdited: Boolean) {
        this.isEdited = isEdited
    }

    fun openChatFromCard(chatId: Long) {
        analyticsManager.track(AnalyticsEvent.ChatOpened())
        router.replaceScreen("CHAT_ACTIVITY", ChatNavigationData(chatId, cardId = cardId))
    }

    /**
     * -1 means no subtask to open.
     */
    fun openSubtaskIfSet(subtaskId: Long) {
        if (subtaskId != -1L) {
            openSubtask(subtaskId)
        }
    }

    /**
     * Cancelling the scope stops any repeat-picker coroutine still running.
     */
    override fun onDestroy() {
        super.onDestroy()
        scope.cancel()
    }

    /**
     * Starts all long-lived streams in one place. Analytics and the rights, action and card
     * streams run for every card id, while loadContent depends on archiveCard below.
     */
    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        analyticsManager.track(AnalyticsEvent.CardOpened())
        observeOrganizationRights()
        observeActions()
        observeCard()
        // With id 0, neither archiveCard nor deleteAllCardLabels is called, so loadContent never
        // runs.
        if (cardId != 0L) {
            // On success, loadContent starts the remaining streams. On failure, the error is
            // reported, the keyboard is hidden and the screen exits.
            addDisposable(
                interactor.archiveCard(cardId)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeBy(
                        onError = {
                            handleError(it)
                            viewState.hideKeyboard()
                            router.exit()
                        },
                        onComplete = ::loadContent
                    )
            )
            // Runs without switching to the main thread; errors are only logged.
            addDisposable(
                interactor.deleteAllCardLabels(cardId)
                    .subscribeBy(onError = { Timber.e(it) })
            )
        }
        // Closes the screen when the stream emits this card's id; null values are ignored.
        addDisposable(
            interactor.observeBoards()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    onError = ::handleError,
                    onNext = {
                        if (it != null && it == cardId) {
                            close()
                        }
                    }
                )
        )
        // Each value is handled as if the user had picked that addition.
        addDisposable(
            interactor.observeBoardsOrdered()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(onNext = ::onAdditionSelected)
        )
        // The first value is skipped and repeats are dropped; each remaining triple shows a status
        // warning with the role cached at that moment.
        addDisposable(
            interactor.observeActiveBoards()
                .skip(1L)
                .distinctUntilChanged()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    onError = { Timber.e(it) },
                    onNext = { viewState.showStatusWarning(it.first, it.second, role, it.third) }
                )
        )
        addDisposable(
            interactor.observeAllBoards()
                .skip(1L)
                .distinctUntilChanged()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(onError = { Timber.e(it) }, onNext = {})
        )
        // Loader visibility follows each UploadProgressEvent; observeAttachments publishes one
        // with false after each attachment list.
        addDisposable(
            attachBus.getState().ofType(UploadProgressEvent::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(onNext = { viewState.showLoading((it as UploadProgressEvent).isShowLoader) })
        )
        // Only a changed member list reaches the view.
        addDisposable(
            interactor.observeCard(cardId, true)
                .map { it.groupMembers }
                .distinctUntilChanged()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ viewState.setMembers(it.toMutableList()) }, { Timber.e(it) })
        )
        // Each value from the first tooltip source shows the accept message; the second source
        // below shows the subtask variant.
        addDisposable(
            tooltipInteractor.getFirstSource()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    onError = { Timber.e(it) },
                    onNext = { viewState.showAcceptMessage(it) }
                )
        )
        addDisposable(
            tooltipInteractor.getSecondSource()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    onError = { Timber.e(it) },
                    onNext = { viewState.showSubtaskAcceptMessage(it) }
                )
        )
    }

    /**
     * Passes the moved component and the one it should follow to createComponent, with both ids
     * and type strings.
     */
    fun moveComponent(componentId: Long, componentType: String, afterId: Long, afterType: String) {
        addDisposable(
            cardComponentsInteractor.createComponent(cardId, componentId, componentType, afterId, afterType)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(onError = ::handleError)
        )
    }
}

// The presenter reports its card events through the app's analytics visitor.
private fun AnalyticsVisitor.track(event: analytics.events.AnalyticsEvent2) = visitEvent(event)
