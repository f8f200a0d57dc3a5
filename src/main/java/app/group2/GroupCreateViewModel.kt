/*
 * Drives a group-creation screen: handleEvent routes UI events to private handlers that edit a
 * mutable form and mirror it into screen state through setState. Selected users are only tracked
 * after setGroupMode is called, which starts a single collector that keeps form.userIds and the
 * member list in step. Submitting uploads any picked avatar, sends the form, passes one id from
 * the returned pair to the screen bus and finishes the screen. Failures clear loading and hand the
 * error to a toast callback.
 */
package app.group2

import android.net.Uri
import androidx.lifecycle.viewModelScope
import analytics.events.AnalyticsVisitor
import analytics.events.LoginEvent
import app.events2.IdEvent
import app.events2.ValueEvent
import app.bus.ScreenController
import app.emoji.model.ErrorMessageHandler
import app.groups.model.GroupModelLite
import app.groups.model.toGroupSendModel
import app.invite.GroupInviteInteractor
import app.messaging2.MessageSender
import app.model.member.toGroupMemberItemLite
import app.mvi.BaseViewModel
import app.navigation2.AppRouter
import app.organization3.ProfileRepository
import com.obvolia.android.models.db.GroupModel
import com.obvolia.android.models.server.FileModel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.asFlow
import kotlinx.coroutines.rx2.await
import java.io.File
import java.lang.ref.WeakReference
import app.groupmember.GroupMemberItem
import app.group2.State as GroupCreateState
import app.group2.ToastEvent as GroupCreateEffect

class GroupCreateViewModel(
    private val orgInteractor: ProfileRepository,
    private val userInteractor: GroupInviteInteractor,
    private val groupCreateInteractor: MessageSender,
    private val listScrollBus: ScreenController,
    private val analyticsManager: AnalyticsVisitor,
    private val errorHandler: ErrorMessageHandler,
    private val router: AppRouter,
) : BaseViewModel<GroupCreateState, GroupEvent2, GroupCreateEffect>() {

    /**
     * Chooses which id of the submit result is bound: the first in group mode, the second
     * otherwise.
     */
    private var groupMode = false
    private var avatarFile: File? = null
    /**
     * Holds the latest upload result; its id becomes form.avatarId, or null when no avatar was
     * picked.
     */
    private var uploadedFile: FileModel? = null
    private val currentUser = userInteractor.selfItem.toGroupMemberItemLite()
    private var form = GroupModelLite()
    /**
     * Makes repeated setGroupMode calls start only one collector.
     */
    private var selectedUsersObserved = false

    /**
     * Kept in a field so the WeakReference passed to errorHandler stays reachable for as long as
     * this view model lives.
     */
    private val showToastCallback: (String) -> Unit = { message -> sendAction { GroupCreateEffect.ShowToastByString(message) } }

    override fun createInitialState(): GroupCreateState = GroupCreateState.empty()

    private fun updateCanCreate() {
        // Enabled only if the title has a non-whitespace character, so "  " leaves the button
        // disabled.
        setState { copy(createButtonEnable = form.title.trim().isNotEmpty()) }
    }

    private fun updateName(name: String) {
        // Text routed here is stored as the form's description; an empty string clears it.
        form.description = name
        refreshState()
    }

    private fun updateDescription(desc: String) {
        // Newlines become spaces so the title stays on one line, e.g. "a\nb" becomes "a b"; the
        // create button is then rechecked.
        form.title = desc.replace('\n', ' ')
        refreshState()
        updateCanCreate()
    }

    private fun observeSelectedUsers() {
        if (selectedUsersObserved) return
        selectedUsersObserved = true
        val selectedUsers = userInteractor
                .observeSelectedUsers()
                .startWith(emptySet<GroupMemberItem>())
                .asFlow()
                .map { list -> list.map { user -> user.toGroupMemberItemLite() } }
        viewModelScope.launch {
            selectedUsers.collectLatest { users ->
                form.userIds = users.map { it.id }

                setState {
                    // The count adds one for currentUser, who always heads the list; two selected
                    // users give membersCount 3.
                    copy(membersCount = users.size + 1, members = listOf(currentUser) + users)
                }
            }
        }
    }

    private fun openUsersScreen() {
        analyticsManager.visitLogin(LoginEvent.UsersScreen())
        router.openScreen("GROUP_CREATE_USERS_FRAGMENT")
    }

    private fun goBack() = router.goBack()

    private fun submitGroup() {
        analyticsManager.visitLogin(LoginEvent.SubmitGroup())
        viewModelScope.launch {
            try {
                setState { copy(loading = true) }
                val file = avatarFile
                // Uploads before sending so the avatar id is in the form; a picked file is
                // uploaded again on each attempt.
                if (file != null) uploadedFile = groupCreateInteractor.uploadFile(file).await()
                form.avatarId = uploadedFile?.id
                val ids = groupCreateInteractor
                        .sendGroupMessage(orgInteractor.lastUpdate, form.toGroupSendModel())
                        .await() as Pair<Long, Long>
                val idEntity = if (groupMode) ValueEvent(ids.first) else IdEvent(ids.second)
                listScrollBus.bind(idEntity)
                // On success loading is never reset, because the screen closes.
                router.finish()
            } catch (e: Exception) {
                setState { copy(loading = false) }
                errorHandler.handleError(
                    e,
                    WeakReference(showToastCallback)
                )
            }
        }
    }

    private fun onAvatarPicked(uri: Uri, file: File) {
        // An empty Uri is ignored and the previous avatar is kept.
        if (uri == Uri.EMPTY) return
        avatarFile = file
        setState { copy(avatarUrl = uri.toString()) }
    }

    private fun refreshState() {
        setState {
            copy(
                    groupTitle = form.title,
                    groupDescription = form.description.orEmpty(),
                    descriptionDeleteButtonVisibility = !form.description.isNullOrBlank()
            )
        }
    }

    override fun handleEvent(event: GroupEvent2) = when (event) {
        is GroupEvent2.AvatarClicked -> onAvatarPicked(event.uriAndFile.first as Uri, event.uriAndFile.second as File)
        is GroupEvent2.CloseClicked -> openUsersScreen()
        is GroupEvent2.BackClicked -> updateName("")
        is GroupEvent2.DescriptionText -> updateName(event.text)
        is GroupEvent2.TitleText -> updateDescription(event.text)
        is GroupEvent2.MemberClicked -> openProfile(event.id)
        is GroupEvent2.SubmitClicked -> submitGroup()
        is GroupEvent2.CancelClicked -> goBack()
    }

    fun setGroupMode(groupMode: Boolean) {
        this.groupMode = groupMode
        observeSelectedUsers()
    }

    /** The structure picked on the structure screen: the new group's tag. */
    fun setTag(tag: GroupModel.Tag) {
        form = form.copy(tag = tag)
    }

    fun openProfile(id: Long) {
        router.openScreen("PROFILE_ACTIVITY", id)
    }
}
