/*
 * Runs one chat screen, built from navigation data that holds a chat id and optional share data.
 * It clears the chat dependency component and injects from it on construction, then clears it
 * again in onDestroy. Screen actions go through the router. Streams for chat info, permissions,
 * pending media and chat lookup are tied to view or presenter disposables, and any share data is
 * sent as media on first attach.
 */
package com.obvolia.android.ui.chat.presenter

import android.Manifest
import app.chat.viewstate.ChatNavigationData
import com.tbruyelle.rxpermissions2.RxPermissions
import com.obvolia.android.dagger.ComponentManager
import com.obvolia.android.dagger.chatComponent
import com.obvolia.android.models.domain.ChatWithInfo
import com.obvolia.android.ui.chat.view.IChatActivityView
import com.obvolia.android.ui.common.presenter.RxPresenter
import app.chat6.EntityDao
import app.chat6.MessageService
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import javax.inject.Inject
import moxy.InjectViewState
import app.navigation2.AppRouter
import app.organization3.ProfileRepository
import chat.ProfileInteractor
import app.resources.ResourceManager
import timber.log.Timber

@InjectViewState
class ChatActivityPresenter(
    private val chatNavigationData: ChatNavigationData
) : RxPresenter<IChatActivityView>() {

    /**
     * Clearing before injecting keeps this presenter from reusing a component left by an earlier
     * chat; the lateinit fields are set here, so they are ready before any method runs.
     */
    init {
        ComponentManager.instance().clearChatComponent()
        ComponentManager.instance().chatComponent.inject(this)
    }

    @Inject
    lateinit var interactor: EntityDao

    @Inject
    lateinit var router: AppRouter

    @Inject
    lateinit var chatRepository: ResourceManager

    @Inject
    lateinit var profileInteractor: ProfileInteractor

    @Inject
    lateinit var messageSendInteractor: MessageService

    @Inject
    lateinit var orgInteractor: ProfileRepository

    private val chatId = chatNavigationData.chatId
    private val pendingMessage = chatNavigationData.shareData

    fun closeChat() {
        viewState.closeKeyboard()
        router.close()
    }

    fun subscribeChatInfo() {
        // Passes items for this chat and items whose chat id is 0; on a stream error the view
        // first gets an empty ChatWithInfo, then the error is logged.
        addViewDisposable(
            interactor
                .all
                .filter { it.chat.id == chatId || it.chat.id == 0L }
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext { viewState.updateChatInfo(it) }
                .doOnError { viewState.updateChatInfo(ChatWithInfo()) }
                .subscribeBy(onError = Timber.Forest::e)
        )
    }

    fun openProfile(profileId: Long) {
        router.navigate("PROFILE_ACTIVITY", profileId)
    }

    fun openCard(cardId: Long) {
        router.navigate("CARD_ACTIVITY", Pair(cardId, false))
    }

    fun openGroupSpace(groupId: Long) {
        router.navigate("GROUP_SPACE_ACTIVITY", groupId)
    }


    private val requiredPermissions = arrayOf(
        Manifest.permission.RECORD_AUDIO,
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.READ_EXTERNAL_STORAGE
    )

    /**
     * The dialog opens when the combined request emits false, meaning not all three permissions
     * were granted, or when the request fails.
     */
    fun requestAudioPermissions(rxPermissions: RxPermissions) {
        addViewDisposable(
            rxPermissions
                .request(*requiredPermissions).subscribeBy(onError = {
                    viewState.openAudioPermissionDialog()
                }, onNext = {
                    if (!it) {
                        viewState.openAudioPermissionDialog()
                    }
                })
        )
    }

    /**
     * Subscribed only for its side effects: values are ignored and errors logged, and the
     * subscription lives with the presenter, not the view.
     */
    public fun loadChatData() {
        addPresenterDisposable(interactor
            .observeById(chatId)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ }, Timber.Forest::e))
    }

    /**
     * Pairs with the init block so the chat component does not outlive this screen.
     */
    override fun onDestroy() {
        super.onDestroy()
        ComponentManager.instance().clearChatComponent()
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        // With no share data there is nothing to send.
        if (pendingMessage == null) {
            return
        }
        addPresenterDisposable(
            messageSendInteractor
                .sendMedia(chatId, pendingMessage)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ }, { Timber.e(it) })
        )
    }

    /**
     * Chat lookup gives three outcomes: a found chat replaces this screen with the chat fragment,
     * while an error or an empty result both show "Not found" and close.
     */
    public fun loadChatAndNavigate() {
        addPresenterDisposable(
            interactor
                .findLast(chatId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ chatModel ->
                    if (chatModel.orgId != orgInteractor.lastUpdate) {
                        orgInteractor.isFresh(chatModel.orgId)
                    }
                    router.replaceScreen("CHAT_FRAGMENT", chatNavigationData)
                }, {
                    Timber.e(it)
                    viewState.error("Not found")
                    router.close()
                }, {
                    viewState.error("Not found")
                    router.close()
                })
        )
    }
}
