/*
 * Runs the group member screen as an MVI view model. UI events go through handleEvent to private
 * actions, which navigate through the router, await Rx calls on the data source inside coroutines,
 * or update state with reduceState. load must be called first: it fixes the tab and then starts
 * long-lived flows that keep the member list, the invite flag and the leave flag in state. Each
 * failure goes to the error handler along with a weakly held toast callback that posts a ShowToast
 * effect.
 */
package app.groupmembers

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.rx2.await as awaitCompletable
import kotlinx.coroutines.rx2.await as awaitSingleValue
import kotlinx.coroutines.rx2.asFlow
import app.emoji.model.ErrorMessageHandler
import groupdata.DataSource
import app.model.member.MemberType
import app.model.member.toGroupMemberItemLite
import app.mvi.BaseViewModel
import app.navigation2.AppRouter
import chat.ProfileInteractor
import com.obvolia.android.models.db.GroupMember
import java.lang.ref.WeakReference
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

class GroupMembersPresenter(
    private val groupId: Long,
    private val router: AppRouter,
    private val groupInteractor: DataSource,
    userInteractor: ProfileInteractor,
    private val errorHandler: ErrorMessageHandler
) : BaseViewModel<CreatedByMeState, CreatedByMeEvent, CreatedByMeEffect>() {

    /**
     * Read once when the presenter is built and reused by every permission check after that.
     */
    private val currentUserId: Long = userInteractor.getCurrentUser().id
    private var currentTab: MemberType? = null

    /**
     * Kept in a field so the lambda stays strongly reachable while the error handler holds it only
     * through a WeakReference.
     */
    private val showToastCallback: (String) -> Unit = { msg -> sendAction { CreatedByMeEffect.ShowToast(msg) } }

    /**
     * Writes showLeaveDialog. handleEvent sets it to true on InviteClicked and to false on
     * ConfirmLeave, and leaveGroup sets it to false.
     */
    private fun setLoading(isLoading: Boolean){
        reduceState { it.copy(showLeaveDialog=isLoading) }
    }

    private fun setPendingAction(isLoading: Boolean,userId: Long? = null, name: String? = null){
        reduceState {
            // The Triple holds the flag, the chosen user id and the name. Calling with only
            // isLoading=false resets it to (false, null, null), which DismissDialog and
            // removeMember use.
            it.copy(showDeleteUserDialog = Triple(isLoading,userId,name))
        }
    }

    private fun observeMembers() {
        // The source is chosen from currentTab when this runs, so setTab must come before it.
        // Later tab changes do not choose a new source.
        val membersFlow = if (currentTab == MemberType.MEMBERS) {
            groupInteractor.observeFlag(groupId)
        } else {
            groupInteractor.observePreview(groupId)
        }.asFlow()

        // combine emits only after both sources have emitted once. After that it emits on each new
        // value from either, pairing the latest list with the latest group details.
        val source = combine(membersFlow,
            groupInteractor.observeDetails(groupId).asFlow()) { users, group -> Pair(users,group) }

        viewModelScope.launch {
            // catch reports an upstream error and then ends the flow, so state keeps its last
            // values.
            source.catch {
                errorHandler.handleError(it,WeakReference(showToastCallback))
            }.collectLatest { (users,group) ->
                val showInvite = group.isAdminOrMember()
                // collectLatest drops unfinished handling of an older pair when a newer one
                // arrives. Each user is mapped to the lite item model, and the invite button shows
                // only when isAdminOrMember() is true.
                reduceState {
                    it.copy(users = users.map { user -> user.toGroupMemberItemLite() }
                        ,showInviteGroupButton = showInvite
                    ) }
            }
        }
    }

    private fun goBack(){
        router.goBack()
    }

    private fun leaveGroup(){
        viewModelScope.launch {
            try {
                // closeActivity runs only if the removal completes without throwing.
                groupInteractor.removeById(groupId).awaitCompletable()
                router.closeActivity()
            } catch (e:Exception){
                errorHandler.handleError(e,WeakReference(showToastCallback))
            }
        }
        // Runs right after launch without waiting for the removal, so the flag is cleared whether
        // leaving succeeds or fails.
        setLoading(false)
    }

    private fun removeMember(userId:Long){
        viewModelScope.launch {
            try {
                groupInteractor.updateRange(groupId,userId).awaitCompletable()
            } catch (e:Exception){
                errorHandler.handleError(e,WeakReference(showToastCallback))
            }
        }
        // Clears the pending delete before updateRange finishes. A failure only shows a toast.
        setPendingAction(isLoading = false)
    }

    private fun openInviteScreen(){
        router.navigateTo("GROUP_INVITE_FRAGMENT", groupId to currentTab)
    }

    private fun openProfile(userId: Long){
        router.navigateTo("PROFILE_ACTIVITY", userId)
    }

    private fun setTab(tab: MemberType){
        currentTab = tab
        reduceState { it.copy(usersType = tab) }
    }

     fun load(tab: MemberType?){
        setTab(tab ?: MemberType.MEMBERS)
        // setTab must come before observeMembers because that method reads currentTab. A null tab
        // falls back to MEMBERS.
        loadGroup()
        observeMembers()
         observePermissions()
    }

    private fun observePermissions(){
        // The leave button shows only when the user is not the author, the loaded chat id differs
        // from the group's chatId, the user is not ADMIN, and the details report isAdminOrMember.
        // For example, with user 7 and authorId 7, isNotOwner is false, so the button is hidden. A
        // user missing from groupMembers has a null role and counts as not admin.
        val clearState = combine(
            groupInteractor.observeCount(groupId).asFlow(),
            groupInteractor.loadAll().asFlow(),
            groupInteractor.observeDetails(groupId).asFlow() )
        {group,isGroupSelected,isGroupSaved ->
            val isSelectedChat = isGroupSelected == group.groupModel.chatId
            val isUserGroupOwner = currentUserId == group.groupModel.authorId
            val isAdministrator: Boolean =  group.groupMembers.find { it.userId == currentUserId }?.role == GroupMember.Role.ADMIN
            val isNotAdministrator = isAdministrator == false
            val isNotOwner =  isUserGroupOwner == false
            val isNotSelectedChat = isSelectedChat == false
            val showLeaveGroupButton = isNotOwner && isNotSelectedChat && isNotAdministrator && isGroupSaved.isAdminOrMember()

            showLeaveGroupButton
        }
         viewModelScope.launch {
             clearState.catch {
                 errorHandler.handleError(it,WeakReference(showToastCallback))
             }.collect { showLeave ->
                 reduceState { it.copy(showLeaveGroupButton = showLeave) }
             }
         }
    }

    private fun loadGroup(){
        viewModelScope.launch {
            try {
                // The loaded value is discarded; only a failure has a visible effect, shown as a
                // toast.
                groupInteractor.observeRecord(groupId).awaitSingleValue()
            } catch (e:Exception){
                errorHandler.handleError(e,WeakReference(showToastCallback))
            }
        }
    }

    /**
     * Initial state
     */
    override fun createInitialState(): CreatedByMeState = CreatedByMeState.getEmpty()

    /**
     * Handle UI events
     */
    override fun handleEvent(event: CreatedByMeEvent) {
        // Refresh opens the invite screen, while InviteClicked only sets showLeaveDialog.
        // LeaveGroupClicked starts leaving at once.
        when (event) {
            is CreatedByMeEvent.UserSelection -> openProfile(event.userId)
            is CreatedByMeEvent.UserDelete -> setPendingAction(true,event.userId,event.fullname)
            is CreatedByMeEvent.UserDeleteConfirm -> removeMember(event.userId)
            is CreatedByMeEvent.DismissDialog -> setPendingAction(isLoading = false)
            is CreatedByMeEvent.Refresh -> openInviteScreen()
            is CreatedByMeEvent.InviteClicked -> setLoading(true)
            is CreatedByMeEvent.LeaveGroupClicked -> leaveGroup()
            is CreatedByMeEvent.ConfirmLeave -> setLoading(false)
            is CreatedByMeEvent.Back -> goBack()
        }
    }
}
