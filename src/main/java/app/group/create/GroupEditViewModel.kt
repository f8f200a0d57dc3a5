package app.group.create

import androidx.lifecycle.viewModelScope
import app.coroutines.awaitSingleValue
import app.emoji.model.ErrorMessageHandler
import app.flow.toFlow
import app.mvi.BaseViewModel
import app.navigation2.AppRouter
import app.usecase.GroupRepository
import com.obvolia.android.models.db.GroupModel
import com.obvolia.android.models.db.toEnum
import com.obvolia.android.ui.group.create.view.adapter.items.GroupTagType
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import java.lang.ref.WeakReference

class GroupEditViewModel(
    private val router: AppRouter,
    private val groupEditInteractor: GroupRepository,
    private val errorHandler: ErrorMessageHandler,
) : BaseViewModel<GroupEditState, GroupEditEvent, GroupCreateEffect>() {

    private var groupId = 0L

    private fun applyGroup(model: GroupModel) {
        // Each emission resets the three-tag list and selects the group's current tag.
        reduceState {
            copy(
                items = listOf(
                    GroupTagType.DEPARTMENT,
                    GroupTagType.PROCESS,
                    GroupTagType.CHAT,
                ),
                selectedItem = model.tag.toEnum()
            )
        }
    }

    override fun handleEvent(event: GroupEditEvent) {
        when (event) {
            is GroupEditEvent.ItemSelected -> addItem(event.tag)
            is GroupEditEvent.BackPressed -> goBack()
        }
    }

    fun loadGroup(id: Long) {
        // Stored before collecting because addItem writes to this id; before loadGroup runs it is
        // 0.
        groupId = id
        val groupFlow = groupEditInteractor.observeMembers(id)
            .toFlow()
        viewModelScope.launch {
            groupFlow
                .catch {
                    errorHandler.handleError(it, WeakReference { message: String ->
                        sendAction { GroupCreateEffect.ShowToast(message) }
                    })
                }
                .collect {
                    applyGroup(it)
                }
        }
    }

    private fun addItem(tag: GroupTagType) {
        viewModelScope.launch {
            try {
                // The screen closes only after the tag write completes, so a failed write leaves
                // it open and shows a toast instead.
                groupEditInteractor.setGroupTag(groupId, tag.toTag())
                    .awaitSingleValue()
                router.goBack()
            } catch (e: Exception) {
                errorHandler.handleError(e, WeakReference { message: String ->
                    sendAction { GroupCreateEffect.ShowToast(message) }
                })
            }
        }
    }

    private fun goBack() {
        router.goBack()
    }

    override fun createInitialState() = GroupEditState()
}
