package com.obvolia.android.ui.card.create.rendanex

import app.adapter.model.ListItem
import app.adapter.model.PlaceholderItem
import app.prinetra.PrineTraView
import com.obvolia.android.ui.card.create.rendanex.CardCreateRendaNexTabsFragment.MembersType
import com.obvolia.android.ui.common.presenter.RxPresenter
import app.groups.GroupHeader
import items.BaseMember
import app.cards.model.CardGroupMember
import app.cards.model.CardProjectMember
import app.cards.model.CardUserMember
import kotlin.properties.Delegates
import moxy.InjectViewState

@InjectViewState
class CardCreateRendaNexPresenter(private val interactor: PrineTraView) : RxPresenter<ICreateRendaNexView>() {

    /**
     * Reading this before initMembersType throws IllegalStateException.
     */
    private var membersType: MembersType by Delegates.notNull()

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        observeMembers()
    }

    fun initMembersType(membersType: MembersType) {
        this.membersType = membersType
    }

    fun onMemberClick(member: BaseMember) {
        interactor.setAvatar(member)
        // Selecting a member resets the name filter to empty.
        setSearchText("")
    }

    fun setSearchText(text: String) {
        interactor.setName(text)
    }

    private fun observeMembers() {
        val members = interactor.getSelectedMembers()
            .A0(bx.a_2.a())
            .x0 { filterMembers(it) }
            .A0(fw.a_2.a())
            // Show a placeholder while waiting for the first list
            .T { viewState.setItems(listOf(PlaceholderItem())) }
        addDisposable(ax.c_2.l(members, wy.a_2.a::d, null, viewState::setItems, 2, null))
    }

    /**
     * Group mode keeps the group headers alongside the members. The other modes keep only their
     * own member class, so anything else in the list is dropped.
     */
    private fun filterMembers(itemsSet: List<ListItem>) = when (membersType) {
        MembersType.GROUP_MEMBERS -> itemsSet.filter { it is CardGroupMember || it is GroupHeader }
        MembersType.PEOPLE_MEMBERS -> itemsSet.filterIsInstance<CardUserMember>()
        MembersType.PROJECT_MEMBER -> itemsSet.filterIsInstance<CardProjectMember>()
    }
}
