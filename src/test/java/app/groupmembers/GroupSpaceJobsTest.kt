package app.groupmembers

import android.app.Application
import android.os.Looper
import androidx.lifecycle.viewModelScope
import app.adapter.model.ListItem
import app.group2.GroupEvent2
import app.groupmember.GroupMemberItem
import com.obvolia.android.ui.common.select_user.ISelectUserView
import com.obvolia.android.ui.common.select_user.SelectUserPresenter
import app.group2.ToastEvent
import app.di3.GroupSpacePresenter
import app.group.GroupMemberRepository
import app.groupedit.GroupEditEffect
import app.groupedit.GroupEditEvent
import app.groupedit.GroupEditPresenter
import app.groups2.GroupListViewModel
import app.groups2.GroupSelectionEvent
import app.invite.GroupInviteInteractor
import app.model.member.MemberType
import app.navigation2.AppRouter
import app.resources.ResourceManagerImpl
import com.obvolia.android.models.db.GroupMember
import com.obvolia.android.models.db.GroupModel
import com.obvolia.android.ui.group.create.view.adapter.items.GroupTagType
import com.obvolia.android.ui.groupinvite.GroupInviteFragmentPresenter
import com.obvolia.android.ui.groupinvite.IGroupInviteView
import kotlinx.coroutines.launch
import net.obvolia.android.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import testing.StandInSession
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The group jobs on their screens' presenters and view models, each over the app's own
 * repositories, database and preferences, against the server stand-in: an organisation's owner
 * and a colleague, each with an app of their own.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GroupSpaceJobsTest {

    /**
     * Built with each test instance, so every test has its own server, organisation, owner and
     * colleague; tearDown closes them.
     */
    private val org = OrgOnStandIn()
    private val colleagueId = org.colleagueId

    @After
    fun tearDown() = org.close()

    /** Runs the main looper until the condition holds, while the repositories work on their threads. */
    private fun awaitMain(condition: () -> Boolean) = assertTrue(StandInSession.waitFor(10, condition))

    @Test
    fun anEmptyGroupTitleKeepsCreateOffAndTheServersMessageIsShown() {
        val viewModel = org.Device("owner", org.ownerToken).createViewModel()
        viewModel.setGroupMode(true)
        val shown = mutableListOf<ToastEvent>()
        // Collecting actionFlow in viewModelScope records every toast the view model emits.
        viewModel.viewModelScope.launch { viewModel.actionFlow.collect { shown += it } }
        viewModel.sendEvent(GroupEvent2.TitleText("  "))
        // Runs the main looper so the title event has been handled before the state is read.
        shadowOf(Looper.getMainLooper()).idle()
        // A title of spaces only leaves the create button disabled.
        assertFalse(viewModel.state.value.createButtonEnable)

        // Submits anyway; the message that comes back is shown exactly as received.
        viewModel.sendEvent(GroupEvent2.SubmitClicked)
        awaitMain { shown.isNotEmpty() }
        assertEquals(listOf(ToastEvent.ShowToastByString("Title is required")), shown)
        // The loading flag is cleared after the error.
        assertFalse(viewModel.state.value.loading)
    }

    @Test
    fun theOwnerRemovesAMemberAndTheColleagueLeavesAnother() {
        // The owner creates both groups with the colleague as a member.
        val design = org.group("Design", "team", colleagueId)
        val ops = org.group("Ops", "team", colleagueId)
        val ownerScreen = org.Device("owner", org.ownerToken).membersScreen(design, MemberType.MEMBERS)
        // Both rows are listed and the invite button shows once the owner's admin rights are
        // known.
        awaitMain { ownerScreen.state.value.users.size == 2 && ownerScreen.state.value.showInviteGroupButton }
        val listed = ownerScreen.state.value.users.associateBy { it.id }
        // The owner administers the group: others can be removed, not the owner, who can't leave.
        assertTrue(listed.getValue(colleagueId).showDelete)
        // The owner's own row has no delete action.
        assertFalse(listed.values.single { it.id != colleagueId }.showDelete)
        assertFalse(ownerScreen.state.value.showLeaveGroupButton)

        ownerScreen.sendEvent(CreatedByMeEvent.UserDelete(colleagueId, "Grace Hopper"))
        // UserDelete only opens the confirmation dialog, whose state holds the shown flag, the
        // user id and the name.
        awaitMain { ownerScreen.state.value.showDeleteUserDialog == Triple(true, colleagueId, "Grace Hopper") }
        ownerScreen.sendEvent(CreatedByMeEvent.UserDeleteConfirm(colleagueId))
        awaitMain { ownerScreen.state.value.users.size == 1 }
        assertFalse(colleagueId in org.members(design))

        // A member who doesn't administer the group may leave it.
        val colleagueScreen = org.Device("colleague", org.colleagueToken).membersScreen(ops, MemberType.MEMBERS)
        awaitMain { colleagueScreen.state.value.showLeaveGroupButton }
        // A non-admin sees no delete action on any row.
        assertTrue(colleagueScreen.state.value.users.none { it.showDelete })
        colleagueScreen.sendEvent(CreatedByMeEvent.LeaveGroupClicked)
        awaitMain { colleagueId !in org.members(ops) }
    }

    @Test
    fun aGuestIsListedOnTheGuestsTabAndMayNeitherInviteNorLeave() {
        val ops = org.group("Ops", "team", colleagueId)
        // Invited again with the guest role, the colleague is expected on the guests tab and
        // absent from the members tab.
        StandInSession.send(org.owner, "group.invite", "group_id" to ops, "user_ids" to colleagueId, "role" to "guest")
        val colleague = org.Device("colleague", org.colleagueToken)
        val guests = colleague.membersScreen(ops, MemberType.GUESTS)
        awaitMain { guests.state.value.users.isNotEmpty() }
        assertEquals(listOf(colleagueId), guests.state.value.users.map { it.id })

        val members = colleague.membersScreen(ops, MemberType.MEMBERS)
        awaitMain { members.state.value.users.isNotEmpty() }
        // Extra looper runs give any late update time to arrive before the test asserts that the
        // colleague is absent.
        repeat(20) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }
        // The colleague is not listed among members, and no row offers deletion.
        assertTrue(members.state.value.users.none { it.id == colleagueId || it.showDelete })
        assertFalse(members.state.value.showInviteGroupButton)
        assertFalse(members.state.value.showLeaveGroupButton)
    }

    /**
     * Records every toast and the last send-button state; sendEnabled stays null until the
     * presenter sets it.
     */
    private class InviteView : IGroupInviteView {
        val toasts = mutableListOf<String>()
        var sendEnabled: Boolean? = null
        override fun enableSendButton(enabled: Boolean) { sendEnabled = enabled }
        override fun showToast(text: String) { toasts += text }
    }

    @Test
    fun aColleagueIsInvitedToTheGroupAsAGuest() {
        val groupId = org.group("Design")
        val owner = org.Device("owner", org.ownerToken)
        // Loads the group's members into the owner's database first; the candidate list below then
        // holds only the colleague.
        owner.groups.fetchAllMembers(groupId).blockingGet()
        val presenter = GroupInviteFragmentPresenter(groupId, AppRouter(), owner.picker, org.errors,
            ResourceManagerImpl(RuntimeEnvironment.getApplication()))
        presenter.setUsersType(MemberType.GUESTS)
        val view = InviteView()
        presenter.attachView(view)
        shadowOf(Looper.getMainLooper()).idle()
        // With nothing selected, sending is disabled.
        assertEquals(false, view.sendEnabled)

        val candidate = owner.picker.observeCandidates(GroupInviteInteractor.Mode.GROUP_INVITE, groupId).blockingFirst().single()
        assertEquals(colleagueId, candidate.id)
        owner.picker.toggleUser(candidate)
        // Selecting the colleague enables sending.
        awaitMain { view.sendEnabled == true }
        presenter.sendInvites()

        awaitMain { view.toasts.isNotEmpty() }
        assertEquals(listOf("Invitations sent"), view.toasts)
        assertEquals("guest" to "active", org.members(groupId).getValue(colleagueId))
        // The picker's selection is cleared after the invites are sent.
        assertTrue(owner.picker.getSelectedUsers().isEmpty())
    }

    /**
     * The invite picker lists the colleague who is not in the group, and hands the list to its view on the main thread
     * (set from a database thread, it met the list's layout and the list stayed empty).
     */
    @Test
    fun theInvitePickerListsTheColleagueNotInTheGroupOnTheMainThread() {
        val groupId = org.group("Design")
        val owner = org.Device("owner", org.ownerToken)
        owner.groups.fetchAllMembers(groupId).blockingGet()
        // For each setItems call, records whether it ran on the main looper, together with the
        // items it received.
        val lists = mutableListOf<Pair<Boolean, List<ListItem>>>()
        val view = object : ISelectUserView {
            override fun setItems(items: List<ListItem>) { lists += (Looper.myLooper() == Looper.getMainLooper()) to items }
            override fun showError(enabled: Boolean) {}
            override fun setSelectedUsers(users: Set<GroupMemberItem>) {}
            override fun showKeyboard() {}
        }
        val presenter = SelectUserPresenter(groupId, owner.picker)
        presenter.attachView(view)
        // Earlier calls may carry no member items, so the test waits for a list that does.
        awaitMain { lists.any { (_, items) -> items.any { it is GroupMemberItem } } }
        // Detaching and destroying the presenter stops further calls before the recorded lists are
        // checked.
        presenter.detachView(view)
        presenter.onDestroy()

        assertEquals(listOf(colleagueId), lists.last().second.filterIsInstance<GroupMemberItem>().map { it.id })
        // Every setItems call, not only the last, ran on the main thread.
        assertTrue(lists.all { (onMain, _) -> onMain })
    }

    @Test
    fun theGroupIsRenamedThenDeletedFromItsEditScreen() {
        val groupId = org.group("Design", "team", colleagueId)
        val owner = org.Device("owner", org.ownerToken)
        val presenter = GroupEditPresenter(groupId, owner.organization, owner.picker, owner.groupEdit, org.errors, AppRouter())
        val shown = mutableListOf<GroupEditEffect>()
        presenter.viewModelScope.launch { presenter.actionFlow.collect { shown += it } }
        presenter.loadData()
        // Waits for the loaded title and for the delete button to become visible.
        awaitMain { presenter.state.value.groupTitle == "Design" && presenter.state.value.groupDeleteButtonVisibility }

        // A blank title disables saving.
        presenter.sendEvent(GroupEditEvent.TitleText(" "))
        awaitMain { !presenter.state.value.saveButtonEnable }
        presenter.sendEvent(GroupEditEvent.TitleText("Design\nteam"))
        awaitMain { presenter.state.value.saveButtonEnable }
        presenter.sendEvent(GroupEditEvent.SaveClicked)
        awaitMain { owner.groupApi.getGroups(groupId.toString()).blockingGet().single().title == "Design team" }

        presenter.sendEvent(GroupEditEvent.DeleteGroupClicked)
        awaitMain { presenter.state.value.showDeleteDialog }
        presenter.sendEvent(GroupEditEvent.DeleteDialogConfirmed)
        awaitMain { shown.isNotEmpty() }
        // Deleting emits the success toast resource as the only effect.
        assertEquals(listOf(GroupEditEffect.ToastRes(R.string.chat_info_delete_success)), shown)
        assertTrue(owner.groupApi.listGroups(org.orgId).blockingGet().none { it.id == groupId })
    }

    @Test
    fun theOrgGroupsListShowsTheGroupsOfATypeTheColleagueIsInFirst() {
        // Design and Ops are teams: Design has the colleague as a member, and Ops has them as a
        // guest once invited. Board is a team without them, and Billing is a process group with
        // them.
        val design = org.group("Design", "team", colleagueId)
        val ops = org.group("Ops")
        StandInSession.send(org.owner, "group.invite", "group_id" to ops, "user_ids" to colleagueId, "role" to "guest")
        val board = org.group("Board")
        val billing = org.group("Billing", "process", colleagueId)
        val colleague = org.Device("colleague", org.colleagueToken)

        val viewModel = GroupListViewModel(colleague.organization, colleague.users, AppRouter())
        awaitMain { viewModel.state.value.otherGroups.isNotEmpty() }
        // The list opens on the TEAM type.
        assertEquals(GroupModel.Tag.TEAM, viewModel.state.value.selectedType)
        // Active in a group, as a member or a guest: responsible for it; the rest are others.
        assertEquals(setOf(design, ops), viewModel.state.value.responsibleGroups.map { it.id }.toSet())
        assertEquals(listOf(board), viewModel.state.value.otherGroups.map { it.id })

        viewModel.handleEvent(GroupSelectionEvent.GroupTypeSelection(GroupModel.Tag.PROCESS))
        // Under PROCESS, only Billing involves the colleague, and no other process group exists.
        awaitMain { viewModel.state.value.responsibleGroups.map { it.id } == listOf(billing) }
        assertEquals(emptyList<Any>(), viewModel.state.value.otherGroups)
    }

    @Test
    fun theGroupSpaceGivesTheOrganisationsCreatorAdminAndAGuestNoMembership() {
        // The colleague's project without the owner; the owner's group with the colleague as a guest.
        val ops = StandInSession.send(org.colleague, "group.create", "org_id" to org.orgId, "privacy_policy" to "legacy", "type" to "team",
            "tag" to "project", "title" to "Ops").asJsonObject["group"].asJsonObject["id"].asLong
        val design = org.group("Design")
        StandInSession.send(org.owner, "group.invite", "group_id" to design, "user_ids" to colleagueId, "role" to "guest")
        // Builds a GroupSpacePresenter over a GroupMemberRepository of the device's repositories
        // and starts it.
        fun OrgOnStandIn.Device.space(groupId: Long) = GroupSpacePresenter(groupId,
            GroupMemberRepository(groups, users, org.nothing(), organizations, prefs, prefs), org.errors, AppRouter()).also { it.start() }

        val owner = org.Device("owner", org.ownerToken).space(ops)
        awaitMain { owner.state.value.groupTitle == "Ops" }
        // The owner is not in Ops, yet the owner comes out as admin. The group reads as a project
        // with one member, the colleague.
        assertEquals(Triple(GroupMember.Role.ADMIN, GroupTagType.PROJECT, 1),
            owner.state.value.run { Triple(role, groupType, membersCount) })
        val guest = org.Device("colleague", org.colleagueToken).space(design)
        awaitMain { guest.state.value.groupTitle == "Design" && guest.state.value.guestsCount == 1 }
        // Design was created with the default tag "team", which shows as DEPARTMENT. The
        // colleague, invited only as a guest, is NOT_MEMBER, and the owner is the one member.
        assertEquals(Triple(GroupMember.Role.NOT_MEMBER, GroupTagType.DEPARTMENT, 1),
            guest.state.value.run { Triple(role, groupType, membersCount) })
    }
}
