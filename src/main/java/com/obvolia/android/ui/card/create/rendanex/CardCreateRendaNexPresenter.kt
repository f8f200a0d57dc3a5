/*
 * Turns the interactor's stream of selected members into the filtered list shown by the view,
 * keeping only the entries for one members type. initMembersType must run before the first view
 * attaches, since filtering reads that type. On first attach the presenter subscribes once: a
 * placeholder is shown at once, then each list is filtered on the computation scheduler and
 * delivered on the main thread. A member click forwards the member to the interactor and clears
 * the search text.
 */
package com.obvolia.android.ui.card.create.rendanex

import app.adapter.model.ListItem
import app.adapter.model.PlaceholderItem
import app.prinetra.PrineTraView
import com.obvolia.android.ui.card.create.rendanex.CardCreateRendaNexTabsFragment.MembersType
import com.obvolia.android.ui.common.presenter.RxPresenter
import io.reactivex.rxkotlin.subscribeBy
import app.groups.GroupHeader
import app.cards.model.BaseGroupMember as BaseMember
import app.cards.model.CardGroupMember
import app.cards.model.CardProjectMember
import app.cards.model.CardUserMember
import kotlin.properties.Delegates
import moxy.InjectViewState

@InjectViewState
class CardCreateRendaNexPresenter(private val interactor: PrineTraView) : RxPresenter<ICreateRendaNexView>() {

    /**
     * A not-null delegate throws IllegalStateException if read before initMembersType assigns it.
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
        setSearchText("")
    }

    fun setSearchText(text: String) {
        interactor.setName(text)
    }

    private fun observeMembers() {
        val members = interactor.getSelectedMembers()
            .observeOn(io.reactivex.schedulers.Schedulers.computation())
            .map { filterMembers(it) }
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            // Show a placeholder while waiting for the first list
            .doOnSubscribe { viewState.setItems(listOf(PlaceholderItem())) }
        // Errors are only logged and end the stream, and addDisposable keeps the subscription so
        // it can be cleared with the presenter.
        addDisposable(members.subscribeBy(onError = timber.log.Timber.Forest::e, onNext = viewState::setItems))
    }

    /**
     * For example, [header, group member, user member] becomes [header, group member] for
     * GROUP_MEMBERS and [user member] for PEOPLE_MEMBERS.
     */
    private fun filterMembers(itemsSet: List<ListItem>) = when (membersType) {
        MembersType.GROUP_MEMBERS -> itemsSet.filter { it is CardGroupMember || it is GroupHeader }
        MembersType.PEOPLE_MEMBERS -> itemsSet.filterIsInstance<CardUserMember>()
        MembersType.PROJECT_MEMBER -> itemsSet.filterIsInstance<CardProjectMember>()
    }
}
