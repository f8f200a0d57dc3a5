/*
 * Backs the group edit screen: it loads one group by id and keeps it as a mutable model. Title,
 * description and avatar events edit that model in place, and each edit is pushed into the screen
 * state. Save uploads a picked avatar first, writes its id into the group, updates the group and
 * routes back. Delete removes the group once the confirm dialog is accepted. A combined stream
 * keeps the delete button's visibility current. Title and description edits have no effect until
 * loadData has filled the group.
 */
package app.groupedit

import android.net.Uri
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.rx2.await as awaitCompletable
import kotlinx.coroutines.rx2.awaitSingleOrNull
import kotlinx.coroutines.rx2.await as awaitSingleValue
import kotlinx.coroutines.rx2.asFlow
import app.emoji.model.ErrorMessageHandler
import app.invite.GroupInviteInteractor
import app.mvi.BaseViewModel
import app.navigation2.AppRouter
import app.organization3.ProfileRepository
import app.usecase.GroupRepository
import com.obvolia.android.models.db.GroupModel
import com.obvolia.android.models.db.convertToLabel
import com.obvolia.android.models.server.FileModel
import java.io.File
import java.lang.ref.WeakReference
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import net.obvolia.android.R
import app.groupedit.GroupEditEffect as GroupEditSection
import io.reactivex.Observable

/**
 * Holds the group, a picked avatar file and an uploaded attachment across events, so a later save
 * sees every edit made since the load.
 */
class GroupEditPresenter(
    private val groupId: Long,
    private val orgInteractor: ProfileRepository,
    private val userInteractor: GroupInviteInteractor,
    private val groupEditInteractor: GroupRepository,
    private val errorHandler: ErrorMessageHandler,
    private val router: AppRouter,
) : BaseViewModel<GroupEditState, GroupEditEvent, GroupEditSection>() {

    private var group: GroupModel? = null
    /**
     * Set by onImagePicked and read only by saveGroup, which uploads it. It stays set after a
     * failed save.
     */
    private var avatarFile: File? = null
    /**
     * Result of the avatar upload. When it is non-null, saveGroup writes its id into the group's
     * avatar and calls updateGroup with the extra true argument.
     */
    private var attachment: FileModel? = null
    /**
     * Read once when the presenter is built. observeSaveState compares its id with the members'
     * author id.
     */
    private val currentUser = userInteractor.getSelfItem()

    /**
     * Passed to the error handler inside a WeakReference. This field holds it strongly, so the
     * reference stays alive as long as the presenter does.
     */
    private val showToastCallback: (String) -> Unit = { message -> sendAction { GroupEditSection.ToastText(message) } }

    override fun createInitialState(): GroupEditState = GroupEditState.defaultState()

    override fun handleEvent(event: GroupEditEvent) {
        // The pair's parts are cast to Uri and File, so other types throw ClassCastException here.
        // DeleteGroupClicked and DismissClicked only open or close the confirm dialog; the delete
        // itself waits for DeleteDialogConfirmed.
        when (event) {
            is GroupEditEvent.AvatarClicked -> onImagePicked(
                event.uriAndFile.first as Uri,
                event.uriAndFile.second as File
            )
            is GroupEditEvent.TitleText -> updateTitle(event.text)
            is GroupEditEvent.DescriptionText -> updateDescription(event.text)
            is GroupEditEvent.DeleteDescriptionClicked -> updateDescription("")
            is GroupEditEvent.SaveClicked -> saveGroup()
            is GroupEditEvent.DeleteGroupClicked -> setProgress(isInProgress = true)
            is GroupEditEvent.DeleteDialogConfirmed -> deleteGroup()
            is GroupEditEvent.DismissClicked -> setProgress(isInProgress = false)
            is GroupEditEvent.BackClicked -> router.goBack()
        }
    }

    /**
     * Set by the first loadData. The view model outlives a screen that is recreated (after a
     * rotation), and it then already holds the group with the edits not yet saved.
     */
    private var isLoaded = false

    fun loadData() {
        if (isLoaded) return
        isLoaded = true
        loadGroup()
        // Also guarded by isLoaded, so a recreated screen does not start a second collector
        // writing the same state.
        observeSaveState()
    }

    private fun loadGroup() {
        viewModelScope.launch {
            try {
                // A missing group yields null here, and renderGroup then leaves the state
                // untouched.
                group = groupEditInteractor.getGroup(groupId).awaitSingleOrNull()
                // True only here, so the server's cropped avatar URL is shown on load, and later
                // renders keep the preview of a picked image.
                renderGroup(isAvatarRendered = true)
            } catch (e: Exception) {
                errorHandler.handleError(e, WeakReference(showToastCallback))
            }
        }
    }

    private fun updateTitle(title: String) {
        // Example: "Team\nA" becomes "Team A".
        group?.title = title.replace('\n', ' ')
        renderGroup()
        // Only title edits recompute the save button; description edits leave it as it is.
        updateSaveEnabled()
    }

    private fun updateDescription(description: String) {
        group?.description = description
        renderGroup()
    }

    private fun updateSaveEnabled() {
        // Example: a title of "  " trims to empty, which disables save. With no group loaded, the
        // button is enabled.
        reduceState { state ->
            state.copy(
                saveButtonEnable = group?.title?.trim()
                    ?.isNotEmpty() ?: true
            )
        }
    }

    private fun saveGroup() {
        viewModelScope.launch {
            try {
                reduceState { it.copy(loading = true) }
                // The upload runs before the group update so its id can go into the avatar. If the
                // upload fails, the catch clears loading and the update is skipped.
                if (avatarFile != null) attachment = groupEditInteractor.updateImage(avatarFile!!).awaitSingleValue()
                val group = this@GroupEditPresenter.group
                if (group != null && attachment != null) {
                    // When the group has no avatar object the id is not stored, yet updateGroup
                    // still gets the true flag.
                    group.avatar?.attachmentId = attachment!!.id

                    groupEditInteractor
                        .updateGroup(group, true)
                        .awaitCompletable()
                } else if (group != null) {
                    groupEditInteractor
                        .updateGroup(group)
                        .awaitCompletable()
                }
                // Also reached when the group never loaded, so the screen closes without any
                // update.
                router.goBack()
            } catch (e: Exception) {
                reduceState { it.copy(loading = false) }
                errorHandler.handleError(e, WeakReference(showToastCallback))
            }

        }
    }

    private fun deleteGroup() {
        viewModelScope.launch {
            try {
                reduceState { it.copy(loading = true) }
                groupEditInteractor.deleteGroup(groupId).awaitCompletable()
                sendAction { GroupEditSection.ToastRes(R.string.chat_info_delete_success) }
                router.navigateBack()
            } catch (e: Exception) {
                reduceState { it.copy(loading = false) }
                errorHandler.handleError(e, WeakReference(showToastCallback))
            }
        }
        // Runs right after the launch, without waiting for the delete, so the confirm dialog
        // closes while loading is shown.
        setProgress(isInProgress = false)
    }

    private fun observeSaveState() {
        // The delete button is hidden for the chat matching the observed id and
        // otherwise shown when the profile flag is set or the user authored the group.
        val deleteButtonVisibility = combine(
            (orgInteractor.getSelectedProfile() as Observable<Boolean>).asFlow(),
            groupEditInteractor.observeMembers(groupId).asFlow(),
            groupEditInteractor.observeGroups().asFlow()
        ) { userId, owner, parentId ->
            val isGeneralChat = parentId == owner.chatId
            val isOwner = currentUser.id == owner.authorId
            val isDeleteButtonVisible = userId || isOwner
            !isGeneralChat && isDeleteButtonVisible
        }
        // combine emits only after each of the three streams has produced a value, and then again
        // on any change.
        viewModelScope.launch {
            deleteButtonVisibility.collect {
                reduceState { state -> state.copy(groupDeleteButtonVisibility = it) }
            }
        }
    }

    private fun onImagePicked(uri : Uri, file : File) {
        // An empty Uri means nothing was picked and is ignored. The file is kept even before the
        // group loads, but the preview is shown only once the group has loaded.
        if (uri != Uri.EMPTY) {
            avatarFile = file
            if (group != null) {
                reduceState { state -> state.copy(avatarUrl = uri.toString()) }
            }
        }
    }

    private fun setProgress(isInProgress: Boolean) {
        reduceState { state -> state.copy(showDeleteDialog = isInProgress) }
    }

    private fun renderGroup(isAvatarRendered: Boolean = false) {
        // Both branches set the same fields, but only the first also replaces avatarUrl, so only
        // the load overwrites a picked-image preview.
        group?.let { group ->
            reduceState { state ->
                if (isAvatarRendered) {
                    state.copy(
                        avatarUrl = group.avatar?.cropped,
                        groupId = group.id,
                        groupTitle = group.title,
                        groupTitleLabelId = group.tag.convertToLabel(),
                        groupDescription = group.description ?: "",
                        descriptionDeleteButtonVisibility = group.description != null &&
                                group.description?.isNotBlank() == true
                    )
                } else {
                    state.copy(
                        groupId = group.id,
                        groupTitle = group.title,
                        groupTitleLabelId = group.tag.convertToLabel(),
                        groupDescription = group.description ?: "",
                        descriptionDeleteButtonVisibility = group.description != null &&
                                group.description?.isNotBlank() == true
                    )
                }
            }
        }
    }
}
