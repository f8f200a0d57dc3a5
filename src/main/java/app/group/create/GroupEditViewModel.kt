/*
 * Shows the tag choices for one group and saves the chosen tag. loadGroup turns the repository's
 * Rx stream for the group id into a coroutine flow, and each emitted model resets state to three
 * fixed tag types with the model's tag selected. A structure-selection event writes that tag for
 * the stored id, then navigates back. Errors from either path go to the error handler along with a
 * toast callback.
 */
package app.group.create

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.rx2.await
import app.emoji.model.ErrorMessageHandler
import kotlinx.coroutines.rx2.asFlow
import app.mvi.BaseViewModel
import app.navigation2.AppRouter
import app.usecase.GroupRepository
import com.obvolia.android.models.db.GroupModel
import com.obvolia.android.models.db.toEnum
import com.obvolia.android.ui.group.create.view.adapter.items.GroupTagType
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.lang.ref.WeakReference
import app.group.create.GroupCreateAction as GroupEditEvent
import app.group.create.GroupCreateState as GroupEditState

class GroupEditViewModel(
    private val router: AppRouter,
    private val groupEditInteractor: GroupRepository,
    private val errorHandler: ErrorMessageHandler,
) : BaseViewModel<GroupEditState, GroupEditEvent, GroupCreateEffect>() {

    /**
     * Stays zero until loadGroup runs, and addItem writes the tag for whatever id is stored here.
     */
    private var groupId = 0L
    private var groupJob: Job? = null

    /**
     * Kept in a field so the WeakReference given to errorHandler points at an object this view
     * model keeps reachable.
     */
    private val showToastCallback: (String) -> Unit = { message -> sendAction { GroupCreateEffect.ShowToast(message) } }

    private fun applyGroup(model: GroupModel) {
        setState {
            copy(
                items = listOf(
                    GroupTagType.DEPARTMENT,
                    GroupTagType.PROCESS,
                    GroupTagType.CHAT,
                ),
                selected = model.tag.toEnum()
            )
        }
    }

    override fun handleEvent(event: GroupEditEvent) {
        when (event) {
            is GroupEditEvent.GroupStructureSelection -> addItem(event.structure)
            is GroupEditEvent.Back -> goBack()
        }
    }

    fun loadGroup(id: Long) {
        groupId = id
        val groupFlow = groupEditInteractor.observeMembers(id)
            .asFlow()
        // Cancels any earlier subscription, so repeated loadGroup calls leave only one collector
        // updating state.
        groupJob?.cancel()
        groupJob = viewModelScope.launch {
            groupFlow
                .catch {
                    errorHandler.handleError(it, WeakReference(showToastCallback))
                }
                .collect {
                    applyGroup(it)
                }
        }
    }

    private fun addItem(tag: GroupTagType) {
        viewModelScope.launch {
            try {
                groupEditInteractor.setGroupTag(groupId, tag.toTag())
                    .await()
                // Runs only after the tag write completes. If the write fails, the screen stays
                // open and the error is reported instead.
                router.goBack()
            } catch (e: Exception) {
                errorHandler.handleError(e, WeakReference(showToastCallback))
            }
        }
    }

    private fun goBack() {
        router.goBack()
    }

    override fun createInitialState() = GroupEditState()
}
