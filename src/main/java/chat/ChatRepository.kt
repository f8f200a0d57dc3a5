/*
 * Implements ProfileInteractor by passing each call to AppRepository and casting the result to the
 * reactive type the interface expects. Chat lookups are scoped to the organization id that
 * OrganizationStore returns. observeProfile joins a stored lookup and a server fetch, so
 * subscribers get the stored profile first and then the fetched one. Methods that take a nullable
 * id fall back to the current user's id or the active organization id.
 */
package chat

import app.data.AppRepository
import app.settings.OrganizationStore
import com.obvolia.android.models.db.ChatModel
import com.obvolia.android.models.db.Score
import com.obvolia.android.models.db.UserModel
import com.obvolia.android.models.domain.FullProfile
import com.obvolia.android.models.domain.GroupWithMembers
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single

class ChatRepository(private val userRepository: AppRepository, private val organizationStore: OrganizationStore) :
    ProfileInteractor {

    /**
     * Maps every chat to true, so observeIsContact depends only on whether a chat was found, not
     * on its contents.
     */
    private object AlwaysTrueChatFilter : (ChatModel) -> Boolean {
        override fun invoke(chat: ChatModel): Boolean = true
    }

    override fun getCurrentUser(): UserModel {
        return this.userRepository.getCurrentUser()
    }

    override fun loadChat(id: Long): Maybe<ChatModel> {

        // The organization id is read on each call, so after a switch of organization the next
        // lookup uses the new id.
        return userRepository.findDialog(organizationStore.getOrgId(), id) as Maybe<ChatModel>
    }

    override fun getActiveOrganizationId(): Long {
        return this.userRepository.getActiveOrganizationId()
    }

    override fun loadProfile(id: Long): Maybe<ChatModel> {
        return this.userRepository.findMessage(organizationStore.getOrgId(), id) as Maybe<ChatModel>
    }

    override fun observeProfile(id: Long?): Observable<FullProfile> {
        // concatDelayError subscribes to the fetch only after the stored Maybe completes; an error
        // from the stored lookup is held back until the fetch ends. A null id is resolved through
        // getCurrentUser() when the list is built, not when it is subscribed.
        return Observable.concatDelayError(
            listOf(
                (userRepository.findDialogById(id ?: getCurrentUser().id) as Maybe<FullProfile>).toObservable(),
                // The server's; where neither the server nor the device has it (the session ended meanwhile and the
                // data went with it), nothing more comes.
                (userRepository.fetchProfile(id ?: getCurrentUser().id) as Single<FullProfile>).toObservable().onErrorResumeNext(Observable.empty())
            )
        )
    }

    override fun observeUserScore(
        id: Long
    ): Single<Score.UserScore> {
        return this.userRepository.fetchDialogs(id) as Single<Score.UserScore>
    }

    override fun observeGroups(id: Long): Observable<List<GroupWithMembers>> {
        return this.userRepository.observeChannel(id) as Observable<List<GroupWithMembers>>
    }

    override fun observeIsContact(id: Long): Single<Boolean> {
        // A found chat maps to true; an empty result falls back to false.
        return (this.userRepository.findDialog(organizationStore.getOrgId(), id) as Maybe<ChatModel>)
            .map(AlwaysTrueChatFilter)
            .toSingle(false)
    }

    override fun observeMessages(id: Long?): Observable<FullProfile> {
        // Unlike observeProfile, a null id here falls back to the active organization id, not the
        // current user's id.
        return this.userRepository.observeDialogs(id ?: getActiveOrganizationId()) as Observable<FullProfile>
    }
}
