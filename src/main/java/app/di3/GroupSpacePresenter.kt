/*
 * Builds the group-space screen state from five data-source streams and turns user events into
 * router navigations, a one-shot load or a delete. start() launches the collectors once: the
 * combined stream replaces the whole view state on each emission, and a separate stream sets
 * whether the structure editor may open. chatId and groupType are written only inside the combine
 * lambda, so the actions that read them rely on at least one combined emission. Each coroutine
 * sends its errors to errorHandler, which gets a weak reference to a callback that posts a toast
 * effect.
 */
package app.di3

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.rx2.awaitSingle
import kotlinx.coroutines.rx2.asFlow
import app.emoji.model.ErrorMessageHandler
import groupdata.DataSource
import app.model.member.MemberType
import app.mvi.BaseViewModel
import app.navigation2.AppRouter
import app.chat.viewstate.ChatNavigationData
import com.obvolia.android.ui.group.create.view.adapter.items.GroupTagType
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import java.lang.ref.WeakReference
import app.di3.NotificationEvent as GroupEditEvent
import kotlin.properties.Delegates

class GroupSpacePresenter(
    private val groupId: Long,

    private val groupSpaceInteractor: DataSource,
    private val errorHandler: ErrorMessageHandler,
    private val router: AppRouter
) : BaseViewModel<GroupCreateState, GroupEditEvent, UiEffect>() {

    /**
     * The notNull delegate throws IllegalStateException if this is read before the first combined
     * emission, which affects the chat, media and delete actions.
     */
    private var chatId: Long by Delegates.notNull()
    /**
     * Stays false until observeSummary emits, so taps on the group type are ignored until then.
     */
    private var canEditStructure: Boolean = false
    /**
     * openGroupEdit uses this default until the first combined emission replaces it.
     */
    private var groupType: GroupTagType = GroupTagType.DEPARTMENT

    /**
     * Kept in a field so the WeakReference handed to errorHandler has a strong referent for as
     * long as the view model lives; a lambda built inline at each call would have nothing else
     * holding it.
     */
    private val showToastCallback: (String) -> Unit = { message -> sendAction { UiEffect.ShowToast(message) } }

    override fun createInitialState(): GroupCreateState {
        return GroupCreateState.initial()
    }

    override fun handleEvent(event: GroupEditEvent) {
        dispatchEvent(event)
    }

    /**
     * Set by the first start. The view model outlives a screen that is recreated (after a
     * rotation), and its collectors already run then.
     */
    private var isStarted = false

    /**
     * Launches the collectors once per view model; a later call does nothing.
     */
    fun start() {
        if (isStarted) return
        isStarted = true
        observeState()
    }

    /**
     * The delegated property generates its own private setter, and this name keeps the JVM
     * signatures from clashing.
     */
    @JvmName("updateChatId")
    private fun setChatId(id: Long) {
        chatId = id
    }

    private fun navigateBack() {
        router.goBack()
    }

    private fun openChatScreen() {
        router.navigate("CHAT_ACTIVITY", ChatNavigationData(chatId = chatId))
    }

    private fun openGroupEdit() {
        router.navigate("GROUP_EDIT_FRAGMENT", groupId to groupType)
    }

    private fun openEditStructure() {
        if (canEditStructure)
            router.navigate("GROUP_EDIT_STRUCTURE_FRAGMENT", groupId)
    }

    private fun openGuestMembers() {
        router.navigate("GROUP_SPACE_MEMBERS_FRAGMENT", groupId to MemberType.GUESTS)
    }

    private fun openKanban() {
        viewModelScope.launch {
            try {
                // The group is fetched at tap time, not taken from the current state, and the
                // router gets the id of the loaded model.
                groupSpaceInteractor.findById(groupId).awaitSingle().let {
                    router.navigate("KANBAN_ACTIVITY", it.id)
                }
            } catch (e: Exception) {
                errorHandler.handleError(e, WeakReference(showToastCallback))
            }
        }
    }

    private fun openMedia() {
        router.navigate("GROUP_MEDIA_FRAGMENT", chatId)
    }

    private fun openMembers() {
        router.navigate("GROUP_SPACE_MEMBERS_FRAGMENT", groupId to MemberType.MEMBERS)
    }

    private fun observeState() {
        // combine emits nothing until all five streams have emitted once, and after that it emits
        // again with the latest values whenever any one of them changes.
        val groupFlow = combine(
            groupSpaceInteractor.observeById(groupId).asFlow(),
            groupSpaceInteractor.observeCover(groupId).asFlow(),
            groupSpaceInteractor.observeList(groupId).asFlow(),
            groupSpaceInteractor.observeStatus(groupId).asFlow(),
            groupSpaceInteractor.observeDetails(groupId).asFlow(),
        ) { groupModel, usersCount, guestCount, channelStatusModel, role ->
            setChatId(groupModel.chatId)
            // The mapping goes by position, so the model's tag enum must list its entries in the
            // same order (for example ordinal 2 gives entries[2]). An ordinal past the end throws,
            // and the catch below handles it.
            groupType = GroupTagType.entries[groupModel.tag.ordinal]

            // A null role throws here and ends the combined flow through catch.
            GroupCreateState(
                role = role!!,

                groupId = groupId,
                groupTitle = groupModel.title,
                groupDescription = groupModel.description,
                avatarUrl = groupModel.avatar?.cropped,
                groupType = groupType,
                chatUnreadCount = channelStatusModel.unreadCount,
                membersCount = usersCount.toInt(),
                guestsCount = guestCount.toInt(),
                isEnabled = !channelStatusModel.isMuted
            )
        }

        viewModelScope.launch {
            groupFlow
                .catch { error ->
                    errorHandler.handleError(error, WeakReference(showToastCallback))
                }.collect { state ->
                    reduceState {
                        state
                    }
                }
        }

        // This runs in its own coroutine so that a failure here does not stop the main state
        // collection.
        viewModelScope.launch {
            try {
                groupSpaceInteractor.observeSummary(groupId).asFlow().collect { canEditStructure = it }
            } catch (e: Exception) {
                errorHandler.handleError(e, WeakReference(showToastCallback))
            }
        }
    }

    private fun removeGroup() {
        viewModelScope.launch {
            try {
                groupSpaceInteractor.deleteById(chatId).await()
            } catch (e: Exception) {
                errorHandler.handleError(e, WeakReference(showToastCallback))
            }
        }
    }

    /**
     * This is public as well as reachable through handleEvent. An event's class alone picks
     * exactly one action.
     */
    fun dispatchEvent(event: GroupEditEvent) {
        when (event) {
            is GroupEditEvent.NotificationEventD -> openGroupEdit()
            is GroupEditEvent.GroupTypeClicked -> openEditStructure()
            is GroupEditEvent.MessagesClicked -> openChatScreen()
            is GroupEditEvent.MembersClicked -> openMembers()
            is GroupEditEvent.GuestsClicked -> openGuestMembers()
            is GroupEditEvent.TasksClicked -> openKanban()
            is GroupEditEvent.MediaClicked -> openMedia()
            is GroupEditEvent.EnableNotificationsControl -> removeGroup()
            is GroupEditEvent.MuteToggleEventA -> navigateBack()
        }
    }
}
