/*
 * Presenter for the group invite screen. It watches the interactor's selection to decide when
 * sending is allowed, sends invites for the selected users, and closes the screen. The view is
 * reached only through viewState, and Rx subscriptions are registered with addDisposable.
 * setUsersType must be called before sendInvites for members to be invited as members; otherwise
 * everyone is invited as a guest.
 */
package com.obvolia.android.ui.groupinvite

import app.emoji.model.ErrorMessageHandler
import app.invite.GroupInviteInteractor
import app.model.member.MemberType
import app.navigation2.AppRouter
import app.resources.ResourceManager
import com.obvolia.android.ui.common.presenter.RxPresenter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import java.lang.ref.WeakReference
import java.util.Locale
import moxy.InjectViewState
import net.obvolia.android.R
import timber.log.Timber

@InjectViewState
class GroupInviteFragmentPresenter(
    private val groupId: Long,
    private val router: AppRouter,
    private val interactor: GroupInviteInteractor,
    private val errorHandler: ErrorMessageHandler,
    private val resourceManager: ResourceManager
) : RxPresenter<IGroupInviteView>() {

    /**
     * Stays null until setUsersType is called; a null type is sent as guest.
     */
    private var usersType: MemberType? = null

    /**
     * Runs once for the presenter's first view. doOnSubscribe disables the send button before any
     * selection arrives. Each later emission enables it only when the selection is non-empty, so
     * one selected user enables it and zero disables it.
     */
    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        addDisposable(
            interactor
                .observeSelectedUsers()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { viewState.enableSendButton(false) }
                .subscribeBy(
                    onError = Timber::e,
                    onNext = { viewState.enableSendButton(it.isNotEmpty()) }
                )
        )
    }

    /**
     * The role sent is "member" for MEMBERS and "guest" otherwise. The selected users are copied
     * into a list at the moment of the call. The send button is disabled while the request runs,
     * and doFinally re-enables it after either success or error. On success, the selection is
     * cleared before closeScreen clears it again and exits.
     */
    fun sendInvites() {
        addDisposable(
            interactor
                .inviteUsers(
                    groupId,
                    interactor.getSelectedUsers().toList(),
                    (if (usersType == MemberType.MEMBERS) "MEMBER" else "GUEST").lowercase(Locale.getDefault())
                )
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { viewState.enableSendButton(false) }
                .doFinally { viewState.enableSendButton(true) }
                .subscribeBy(
                    onSuccess = {
                        viewState.showToast(resourceManager.getString(R.string.chat_invite_success))
                        interactor.clearSelection()
                        closeScreen()
                    }, onError = { handleError(it) }
                )
        )
    }

    /**
     * Clears the interactor's selection, then pops this screen from the router.
     */
    fun closeScreen() {
        interactor.clearSelection()
        router.exit()
    }

    fun setUsersType(usersType: MemberType?) {
        this.usersType = usersType
    }

    /**
     * Kept in a field because handleError passes the handler only a WeakReference. A lambda
     * created inline would have no strong reference and could be collected before the handler
     * calls it.
     */
    private val showToastCallback: (String) -> Unit = { viewState.showToast(it) }

    private fun handleError(error: Throwable) {
        errorHandler.handleError(error, WeakReference(showToastCallback))
    }
}
