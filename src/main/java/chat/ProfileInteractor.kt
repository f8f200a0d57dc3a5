package chat

import com.obvolia.android.models.db.ChatModel
import com.obvolia.android.models.db.UserModel
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single

/**
 * The signed-in user and the chats around them, as the screens and presenters read them;
 * ChatRepository implements it over AppRepository and the active organisation.
 */
interface ProfileInteractor {

    fun getCurrentUser(): UserModel

    fun observeChat(id: Long): Maybe<ChatModel>

    fun getActiveOrganizationId(): Long

    fun observeChatsByOrganization(id: Long): Maybe<ChatModel>

    fun loadChatsWithUnreadCount(id: Long?): Observable<ChatModel>

    fun observeChatUser(id: Long): Single<List<ChatModel>>

    fun observeChannel(id: Long): Observable<ChatModel>

    fun hasChat(id: Long): Single<Boolean>

    fun observeMessages(id: Long?): Observable<List<ChatModel>>
}
