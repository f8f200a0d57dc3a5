package com.obvolia.android.ui.mentions

import app.chat.viewstate.ChatNavigationData
import app.chat6.EntityDao
import app.extensions.delayEmission
import app.navigation2.AppRouter
import io.reactivex.rxkotlin.subscribeBy
import com.obvolia.android.dagger.ComponentManager
import com.obvolia.android.ui.common.presenter.RxPresenter
import com.jakewharton.rxrelay2.PublishRelay
import moxy.InjectViewState
import app.logging.Logger
import io.reactivex.android.schedulers.AndroidSchedulers

@InjectViewState
class MentionsListPresenter(private val chatInteractor: EntityDao, private val router: AppRouter)
    : RxPresenter<MentionsListView>() {

    private val readRelay = PublishRelay.create<Long>()

    /**
     * Both subscriptions are made on every attach. The mentions stream is dropped on detach.
     */
    override fun attachView(view: MentionsListView?) {
        super.attachView(view)
        val result = chatInteractor
                .observeMentions()
                .skip(1)
                .delayEmission(200)
                .observeOn(AndroidSchedulers.mainThread())
        addDetachDisposable(
                result.subscribe(viewState::showItems, Logger::e)
        )
        addViewDisposable(readRelay.subscribeBy(Logger::e) { readChat(it) })
    }

    override fun onDestroy() {
        // Cleared before super, pairing with the inject in the fragment's createPresenter.
        ComponentManager.instance().clearChatComponent()
        super.onDestroy()
    }

    fun goBack() {
        router.exit()
    }

    fun onMessageClick(chatId: Long, messageId: Long) {
        router.navigateTo("CHAT_ACTIVITY", ChatNavigationData(chatId,
                initialMessageId = messageId))
    }

    fun onMessageRead(chatId: Long, messageId: Long) {
        // Reading is tracked per chat, so messageId is not used.
        readRelay.accept(chatId)
    }

    private fun readChat(chatId: Long) {
        chatInteractor.resetUnread(chatId)
    }
}
