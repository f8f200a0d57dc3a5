package app.chat

import app.chat.ui.ChatUiModel
import com.obvolia.android.models.domain.ChatWithInfo
import io.reactivex.Completable
import io.reactivex.Observable
import app.adapter.model.ListItem

/**
 * The chat list screens' interactor (ChatsPresenter, VeltaVikPresenter); ChatListInteractor is
 * the one implementation.
 */
interface ChatsInteractor {

    /** Loads the chat from the server into the database; the chat itself is not handed back. */
    fun getChat(chatId: Long): Completable

    /** Emits on every change of the stored chats. */
    fun observeUpdateWarnPeriod(): Observable<List<ChatWithInfo>>

    /** The chat list's rows: the card chats' entry first, then the chats with their last message. */
    fun observeItems(): Observable<List<ListItem>>

    /** The card chats with their last message. */
    fun observeChats(): Observable<List<ChatUiModel>>

    /** Mutes a card chat that is not muted, and unmutes one that is. */
    fun toggleCardNotification(chatId: Long): Completable
}
