/*
 * Streams a card's members from SyncRepository, keeps only the kind that matches this tab and
 * pushes the result to the view state. It also relays member clicks and search text to the
 * repository. initMembersType must run before onFirstViewAttach starts loadMembers, because the
 * notNull delegate throws when membersType is read unset.
 */
package com.obvolia.android.ui.card.detail.members.choose

import io.reactivex.schedulers.Schedulers
import com.obvolia.android.ui.common.presenter.RxPresenter
import app.data3.SyncRepository
import app.adapter.model.PlaceholderItem
import app.logging.Logger
import io.reactivex.android.schedulers.AndroidSchedulers
import app.cards.model.BaseGroupMember
import app.cards.model.CardUserMember
import moxy.InjectViewState
import io.reactivex.rxkotlin.subscribeBy
import kotlin.properties.Delegates

@InjectViewState
class CardRendaNexPresenter(
    private var cardId: Long,
    private val interactor: SyncRepository,
) : RxPresenter<IRendaNexView>() {

    private var membersType: CardRendaNexTabsFragment.MembersType by Delegates.notNull()

    fun initMembersType(membersType: CardRendaNexTabsFragment.MembersType) {
        this.membersType = membersType
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        loadMembers()
    }

    /**
     * Called by the tab's adapter; after handing the member to addListener it calls setSearchText
     * with an empty string.
     */
    fun onMemberClick(member: BaseGroupMember) {
        interactor.addListener(member)
        setSearchText(text = "")
    }

    fun setSearchText(text: String) {
        interactor.saveToken(text)
    }

    /**
     * The view first gets a single placeholder item, and each emission replaces it. For example,
     * three users and two groups give the people tab three items and the groups tab two. Errors
     * only go to Logger, and the subscription is disposed on destroy.
     */
    private fun loadMembers() {
        disposeOnDestroy(
            interactor.observeCard(cardId)
                .observeOn(Schedulers.io())
                // Вкладка групп — всё, кроме пользователей; вкладка людей — только пользователи
                .map { itemsSet ->
                    when (membersType) {
                        CardRendaNexTabsFragment.MembersType.GROUP_MEMBERS -> itemsSet.filter { it !is CardUserMember }
                        CardRendaNexTabsFragment.MembersType.PEOPLE_MEMBERS -> itemsSet.filter { it is CardUserMember }
                    }
                }
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { viewState.setItems(listOf(PlaceholderItem())) }
                .subscribeBy(onError = Logger::e, onNext = viewState::setItems)
        )
    }
}
