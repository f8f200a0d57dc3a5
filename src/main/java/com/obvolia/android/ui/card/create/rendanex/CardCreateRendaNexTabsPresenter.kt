/*
 * Drives the member-picker tabs. On first attach it shows the keyboard and subscribes to the
 * interactor's members stream on the main thread, sending each emission to setSelectedMembers and
 * logging any error. Search text, card type and picked members are forwarded to the interactor.
 * Close and save both hide the keyboard and go back.
 */
package com.obvolia.android.ui.card.create.rendanex

import app.prinetra.PrineTraView
import com.obvolia.android.models.db.CardType
import com.obvolia.android.ui.common.presenter.RxPresenter
import app.logging.Logger
import app.cards.model.BaseGroupMember
import moxy.InjectViewState
import app.navigation2.AppRouter
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.android.schedulers.AndroidSchedulers

@InjectViewState
class CardCreateRendaNexTabsPresenter(
    private val interactor: PrineTraView,
    private val router: AppRouter
) : RxPresenter<ICreateRendaNexTabsView>() {

    override fun onFirstViewAttach() {
        viewState.showKeyboard()
        // The subscription is registered through addDisposable, and every new member set replaces
        // the chips.
        addDisposable(
            interactor.members
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    onError = Logger::e,
                    onNext = viewState::setSelectedMembers
                )
        )
    }

    fun close() {
        viewState.hideKeyboard()
        router.goBack()
    }

    fun save() {
        viewState.hideKeyboard()
        router.goBack()
    }

    fun setCardType(cardType: CardType) {
        interactor.setCardType(cardType)
    }

    fun addMember(member: BaseGroupMember) {
        interactor.setAvatar(member)
        // The name filter is reset to empty after each pick.
        searchMembers("")
    }

    fun searchMembers(text: String) {
        interactor.setName(text)
    }
}
