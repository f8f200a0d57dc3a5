/*
 * Declares the Moxy view contract for a card detail screen and the Action events its presenter
 * handles. Methods without their own annotation use the interface's AddToEndSingleStrategy, so the
 * latest call of each is kept in the view state and replayed when a view reattaches. Methods
 * marked OneExecutionStateStrategy are delivered once and then dropped, so they do not repeat
 * after the view is recreated. State flows from the presenter through these methods, and events
 * flow back as Action instances.
 */
package com.obvolia.android.ui.card.detail

import android.net.Uri
import android.text.Spanned
import app.attachment4.AttachmentItem
import app.attachment4.UploadedCardAttachmentItem
import app.attachments2.FileType
import app.cards.model.BaseGroupMember
import app.cards.model.CardUserMember
import app.chip.CardInfo
import app.execution.Execution
import app.models.attachment.UiCardAttachmentInfo
import app.presenter.TooltipType
import app.rx.BaseSubscriber as SchedulerAction
import app.adapter.model.ListItem
import com.obvolia.android.models.db.BoardColumnModel
import com.obvolia.android.models.db.CardModel
import com.obvolia.android.models.db.TaskStatus
import com.obvolia.android.models.domain.CardWithRelations
import com.obvolia.android.ui.card.detail.zaldania.delegate.items.CardAddition
import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

/**
 * This default keeps one command per method name, so a new call replaces the older one of the same
 * name before replay.
 */
@StateStrategyType(AddToEndSingleStrategy::class)
interface ICardDetailView : MvpView {

    /**
     * Replayed on reattach; after showLoading(true) then showLoading(false), only the false call
     * remains in the view state.
     */
    fun showLoading(isLoading: Boolean)

    /**
     * One-shot, so a recreated screen does not show the same toast a second time.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showToast(message: String)

    /**
     * Resource-id overload of the text toast, also one-shot.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showToast(resId: Int)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun openVideoUrl(uri: String)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun openImages(imageAttachments: List<UiCardAttachmentInfo>, pos: Int)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showDeleteDialog(attachmentId: Long)


    @StateStrategyType(OneExecutionStateStrategy::class)
    fun hideKeyboard()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showTooltipMessage(message: Spanned)

    /**
     * SchedulerAction is an import alias of BaseSubscriber; the next overload takes an Execution
     * instead.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showAcceptMessage(schedulerAction: SchedulerAction)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showAcceptMessage(execution: Execution)

    /**
     * column is nullable, so implementations must handle a missing board column.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showStatusWarning(status: TaskStatus, taskBlocked: Boolean, role: CardModel.Role, column: BoardColumnModel?)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showDueDateWarning(dueDate: Long)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showSubtaskAcceptMessage(schedulerAction: SchedulerAction)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showSubtaskAcceptMessage(execution: Execution)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showRecurringBottomSheet()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun hideUnblock()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showWarning(message: String)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showArchiveWarningDialog()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showCardAvailabilityWarningDialog()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun scrollToComponents()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun enableEditing()

    /**
     * type has no default and must always be passed, while callers may omit draftText and
     * withKeyboard, which defaults to true.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showComponentsInput(
        draftText: String = "",
        type: CardAddition,
        withKeyboard: Boolean = true
    )

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showSubtaskTooltip(id: Long)

    /**
     * Like setAttachments and setComponents, only the newest member list is kept and replayed
     * to a recreated view.
     */
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun setMembers(members: MutableList<out BaseGroupMember>)

    /**
     * Despite the on prefix, this and the next two are commands the presenter sends to the view,
     * and they are not replayed.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun onSelectVideoType()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun onSelectImageType()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun onSelectFileType()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showSelectChatDialog()

    /**
     * Both counts are replaced together on each call and restored on reattach.
     */
    fun setUnreadCount(unreadCount: Int, messageCount: Int)

    /**
     * Takes the same arguments as updateTooltips, but each method keeps its own latest call in the
     * view state.
     */
    fun setCardModel(currentUserId: Long, orgId: Long,
                     cwr: CardWithRelations,
                     tooltipData: CardInfo,
                     column: BoardColumnModel?)

    /**
     * All five flags arrive in one call, so a replay restores them as a consistent set.
     */
    fun setCardEditable(editable: Boolean, admin: Boolean,
                        closed: Boolean, member: Boolean, task: Boolean)

    /**
     * The out projection lets the presenter pass a list of any AttachmentItem subtype, but the
     * view cannot add items to it.
     */
    fun setAttachments(attachmentModels: MutableList<out AttachmentItem>)

    fun showAttachShimmer(isLoading: Boolean)

    /**
     * Replayed on reattach like setAttachments, so the view gets the newest list without asking
     * the presenter again.
     */
    fun setComponents(items: MutableList<out ListItem>)

    fun updateTooltips(currentUserId: Long, orgId: Long,
                       cwr: CardWithRelations,
                       tooltipData: CardInfo,
                       column: BoardColumnModel?)

    /**
     * Because Action is sealed, a when over it can be exhaustive without an else branch, and
     * adding a subclass makes every such when fail to compile until the new case is handled.
     */
    sealed class Action {
        // Data classes compare by their values, while the object cases carry no data and are
        // compared by identity.
        data class NewExecution(val value: Execution?) : Action()
        data class NewEstimateTime(val estimate: Long?) : Action()
        data class NewAssignee(val user: CardUserMember?) : Action()
        object Accept : Action()
        object OnAddAttachmentClick : Action()
        object OnArchiveClick : Action()
        object OnBackClick : Action()
        object OnCancelEditClick : Action()
        object OnChangeStatusClick : Action()
        // A plain class, unlike most payload cases, so two SetFlagAction(true) instances are not
        // equal; SetEstimate below behaves the same way.
        class SetFlagAction(val flag: Boolean) : Action()
        data class ShowEstimateDialog(val estimate: Long?) : Action()
        data class OnDeleteAttachmentClick(val attachmentId: Long) : Action()
        object OnCloseClick : Action()
        data class OnTooltipClick(val tooltip: TooltipType) : Action()
        // Carries a list of Uris, while OnAddFileClick carries a single Uri even though its field
        // is named uris.
        data class OnAddImagesClick(val uris: List<Uri>, val usersChoice: FileType) : Action()
        data class OnAddFileClick(val uris: Uri, val usersChoice: FileType) : Action()
        data class OnSubtaskClick(val optionId: Long) : Action()
        // Both dates are nullable, so an accepted subtask may have no start date, no due date, or
        // neither.
        data class OnSubtaskAccept(
            val optionId: Long,
            val fromDate: Long?,
            val dueDate: Long?,
            val showTime: Boolean
        ) : Action()

        // complete tells the handler whether the subtask is being finished or reopened.
        data class OnSubtaskFinish(val optionId: Long, val complete: Boolean) : Action()
        data class OnSubtaskDecline(val optionId: Long) : Action()
        data class OnSubtaskTooltip(val optionId: Long) : Action()
        object OnComponentsClick : Action()
        object OnCopyLinkClick : Action()
        object OnEditClick : Action()
        object OnFileTypeClick : Action()
        object OnFinishClick : Action()
        object OnImageTypeClick : Action()
        object OnLeaveClick : Action()
        object OnLinkClick : Action()
        object OnMembersClick : Action()
        object OnMoreClick : Action()
        object OnMoveClick : Action()
        object OnNotificationsClick : Action()
        data class OnEstimateChangeClick(val estimate: Long?) : Action()
        object OnPinClick : Action()
        object OnRecurringClick : Action()
        object OnRefresh : Action()
        object OnSelectChatClick : Action()
        object OnUnarchiveClick : Action()
        data class OnCloneClick(val title: String) : Action()
        data class OnImageAttachmentClick(val imagePos: Int) : Action()
        data class OnUrlClick(val url: String) : Action()
        object Unblock : Action()
        // The task-status buttons of the steps view (DashboardStepsView).
        object Decline : Action()
        object NextStatus : Action()
        object PreviousStatus : Action()
        object BackInProgress : Action()
        object Reject : Action()
        object Approve : Action()
        // backAction is part of the data class equality, which compares the lambda by reference,
        // so two events with the same optionId and check but different lambdas are not equal.
        data class OnCheckClick(
            val optionId: Long,
            val check: Boolean,
            val backAction: () -> Unit
        ) : Action()

        data class OnCheckOptionClick(val optionId: Long) : Action()
        data class OnSaveCheckClick(val text: String) : Action()
        data class OnResendLocalAttachmentClick(val localId: Long) : Action()
        data class OnRemoveLocalAttachmentClick(val localId: Long) : Action()
        data class OnAttachmentClick(val item: UploadedCardAttachmentItem) : Action()
        data class OnAttachmentLongClick(val item: UploadedCardAttachmentItem) : Action()
        object OnUnreadClick : Action()
        object ShowRecurringBottomSheet : Action()
        data class OnLikeClick(val isLiked: Boolean) : Action()
        data class OnArchiveConfirmClick(val isArchived: Boolean) : Action()
        // Title and formatted description are saved in one action, so a handler receives both
        // edits together.
        data class OnSaveCardClick(val title: String, val fmtDescription: String) : Action()
        // vote is an Int paired with the voteId it applies to.
        data class OnVoteClick(val voteId: Long, val vote: Int) : Action()
        data class OnVoteOptionClick(val optionId: Long) : Action()
        data class OnSaveVoteClick(val text: String) : Action()
        // Distinct from NewEstimateTime and OnEstimateChangeClick, which carry the same nullable
        // Long in separate cases that a when must each handle.
        class SetEstimate(val estimate: Long?) : Action()
        data class OnAuthorClick(val userId: Long) : Action()
        // The card menu's items that the list above has no action for.
        object OnFollowClick : Action()
        object OnUnfollowClick : Action()
        object OnGroupToClick : Action()
        object OnTransformToTaskClick : Action()
        // Sent by the presenter itself: the additions sheet's assignee pick, the board chip, and
        // a new subtask with its due date.
        object SelectAssignee : Action()
        object OpenBoard : Action()
        // dueDate may be null, for a subtask created without a due date.
        data class AddSubtask(val dueDate: Long?) : Action()
        // Sent by the card's view model (app.ui.CardDetailPresenter2).
        object ShowNoPermission : Action()
        object ShowCardSettings : Action()
    }
}
