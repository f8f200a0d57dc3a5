package com.obvolia.android.ui.share.selectchat.presenter

import app.chat.ui.ChatUiModel
import app.chatlist2.ItemSource
import com.obvolia.android.ui.common.presenter.RxPresenter
import com.obvolia.android.ui.share.selectchat.view.IChatSelectionView
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import moxy.InjectViewState
import timber.log.Timber

/**
 * The chat picker of a share: the chats whose title holds the typed text, and the empty text when
 * none does.
 */
@InjectViewState
class ChatSelectionPresenter(
    private val interactor: ItemSource
) : RxPresenter<IChatSelectionView>() {

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        @Suppress("UNCHECKED_CAST")
        addPresenterDisposable(
            (interactor.observeItems() as Observable<List<ChatUiModel>>)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ chats ->
                    viewState.setChats(chats)
                    viewState.showEmptyText(chats.isEmpty())
                }, Timber.Forest::e)
        )
    }

    /**
     * Each change of the search field filters the list again; the field's current text comes first.
     */
    fun bindSearchText(textChanges: Observable<CharSequence>) {
        addViewDisposable(
            textChanges.map { it.toString() }
                .subscribe({ interactor.setName(it) }, Timber.Forest::e)
        )
    }
}
