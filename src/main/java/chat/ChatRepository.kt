package chat

import app.data.AppRepository
import app.settings.OrganizationStore
import com.obvolia.android.models.db.ChatModel
import com.obvolia.android.models.db.UserModel
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single

class ChatRepository(private val userRepository: AppRepository, private val organizationStore: OrganizationStore) :
    ProfileInteractor {

    /**
     * Maps every found chat to true, so hasChat depends only on whether findDialog emits, never on
     * the chat's fields.
     */
    private object AlwaysTrueChatFilter : (ChatModel) -> Boolean {
        override fun invoke(chat: ChatModel): Boolean = true
    }

    override fun getCurrentUser(): UserModel {
        return this.userRepository.getCurrentUser()
    }

    override fun observeChat(id: Long): Maybe<ChatModel> {

        // The organization id comes from organizationStore, not from getActiveOrganizationId.
        return userRepository.findDialog(organizationStore.getOrgId(), id)
    }

    override fun getActiveOrganizationId(): Long {
        return this.userRepository.getActiveOrganizationId()
    }

    override fun observeChatsByOrganization(id: Long): Maybe<ChatModel> {
        return this.userRepository.findMessage(organizationStore.getOrgId(), id)
    }

    override fun loadChatsWithUnreadCount(id: Long?): Observable<ChatModel> {
        // Runs the two lookups in order. An error from the first is held back until the second
        // completes, so the user's dialogs are still emitted. A null id falls back to the current
        // user's id.
        return Observable.concatDelayError(
            listOf(
                userRepository.findDialogById(id ?: getCurrentUser().getId()).toObservable(),
                userRepository.findUserDialogs(id ?: getCurrentUser().getId()).toObservable()
            )
        )
    }

    override fun observeChatUser(
        id: Long
    ): Single<List<ChatModel>> {
        return this.userRepository.fetchDialogs(id)
    }

    override fun observeChannel(id: Long): Observable<ChatModel> {
        return this.userRepository.observeChannel(id)
    }

    override fun hasChat(id: Long): Single<Boolean> {
        // A found chat maps to true; an empty result falls back to false.
        return this.userRepository.findDialog(organizationStore.getOrgId(), id)
            .map(AlwaysTrueChatFilter)
            .toSingle(false)
    }

    override fun observeMessages(id: Long?): Observable<List<ChatModel>> {
        // A null id falls back to the active organization id.
        return this.userRepository.observeDialogs(id ?: getActiveOrganizationId())
    }
}
