/*
 * Searches the user's private chats and people for a text query and publishes grouped results.
 * observeCount merges unread profiles and private chats, caches the latest lists and rebuilds the
 * results each time either source emits. saveToken stores a new query and rebuilds from those
 * cached lists. Results reach callers only through observeAll, so something must subscribe to
 * observeCount for any profiles or chats to appear.
 */
package app.search

import app.chat4.ChatRepository2
import app.data.AppRepository
import app.injection4.ModelMapper
import app.chat.TypedMapper
import app.chat.ui.ChatUiModel
import app.resources.ResourceManager
import nr.CardChatSearchItem
import nr.GroupChatSearchItem
import nr.HeaderItem
import nr.UserChatSearchItem
import app.settings.OrganizationStore
import app.extensions.*
import com.obvolia.android.models.db.ChatType
import com.obvolia.android.models.db.GroupModel
import com.obvolia.android.models.db.OrganizationStatus
import com.obvolia.android.models.domain.ChatWithInfo
import com.obvolia.android.models.domain.FullProfile
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import net.obvolia.android.R

class ChatSearchInteractor constructor(private val userRepository: AppRepository,
    private val chatsRepository: ChatRepository2, resourceManager: ResourceManager,
    chatUiModelMapper: ModelMapper, private val organizationStore: OrganizationStore) :
    DataSource {

    /**
     * Starts empty, and contains("") is true for any string, so until saveToken runs every named
     * profile and every chat with a title or description matches.
     */
    private var query = ""
    private var profiles: List<FullProfile> = emptyList()
    private var chats: List<ChatWithInfo> = emptyList()
    /**
     * Replays the latest list to each new observeAll subscriber; it emits nothing until
     * buildResults first runs.
     */
    private val results = BehaviorSubject.create<List<Any>>()
    private val chatUiModelMapper = TypedMapper<ChatWithInfo, ChatUiModel>(chatUiModelMapper)
    /**
     * Read once at construction and compared with profile ids to flag the user's own profile.
     */
    private val currentUserId = userRepository.getActiveOrganizationId()
    private val privateChatTitle = resourceManager.getString(R.string.private_chat_with_me)

    override fun observeCount(): Observable<Unit> {
        // combineLatest emits only after both sources have emitted once, then again on each
        // emission from either. The final map turns each emission into Unit, so subscribers get
        // only a signal while the lists arrive through results.
        return Observable
            .combineLatest(userRepository.observeUnread(organizationStore.orgId) as Observable<List<FullProfile>>,
                chatsRepository.observePrivateChatsWithInfo(organizationStore.orgId),
                ::toPair)
            .doOnNext { (profiles, chats) ->
                profiles.forEach { it.userModel.isMyChat = it.userModel.id == currentUserId }
                this.profiles = profiles
                this.chats = chats
                buildResults()
            }.map { }
    }

    private fun toPair(users: List<FullProfile>, chats: List<ChatWithInfo>)
        : Pair<List<FullProfile>, List<ChatWithInfo>> {
        return Pair(users, chats)
    }

    private fun buildResults() {
        // Deleted members are not matched by name, only by contact data
        val filteredUsers = profiles.filter { p ->
            val firstName = p.userModel.firstName
            val lastName = p.userModel.lastName
            // A profile missing a first or last name is dropped even if its email or phone
            // matches. All checks ignore case; a query of "ann" matches the full name "Joanna".
            // The user's own profile also matches through the private chat title.
            firstName != null && firstName.emptyToNull() != null && lastName != null && lastName.emptyToNull() != null && (
                (p.userModel.fullName.contains(query, true) &&
                    p.organizationStatus != OrganizationStatus.DELETED) || p.userModel.email?.contains(query,
                    true) == true || p.userModel.username?.contains(query,
                    true) == true || p.userModel.phone?.contains(query,
                    true) == true || (p.userModel.id == currentUserId && privateChatTitle.contains(
                    query, true)))
        }

        // Null titles or descriptions never match, because `== true` rejects the null result of
        // the safe call.
        val filteredChats = chats.filter { c ->
            c.title?.contains(query, true) == true || c.description?.contains(query, true) == true
        }

        var users: List<Any> = filteredUsers.map { UserChatSearchItem(it, organizationStore.orgId) }
        // Each header is added only when its section has items, so empty sections leave no trace.
        if (users.isNotEmpty()) {
            users = listOf(HeaderItem(R.string.chats_search_private_header)) + users
        }

        var departments: List<Any> = filteredChats.filter {
            // Only group chats tagged TEAM, PROJECT, PROCESS or DISCUSSION and CARD chats are
            // shown; other matching chats are dropped.
            it.chat.type == ChatType.GROUP && it.groupTag == GroupModel.Tag.TEAM
        }.map {
            GroupChatSearchItem(chatUiModelMapper.map(it))
        }
        if (departments.isNotEmpty()) {
            departments = listOf(
                HeaderItem(R.string.chats_search_departments_header)) + departments
        }
        var projects: List<Any> = filteredChats.filter {
            it.chat.type == ChatType.GROUP && it.groupTag == GroupModel.Tag.PROJECT
        }.map {
            GroupChatSearchItem(chatUiModelMapper.map(it))
        }
        if (projects.isNotEmpty()) {
            projects = listOf(HeaderItem(R.string.chats_search_projects_header)) + projects
        }
        var processes: List<Any> = filteredChats.filter {
            it.chat.type == ChatType.GROUP && it.groupTag == GroupModel.Tag.PROCESS
        }.map {
            GroupChatSearchItem(chatUiModelMapper.map(it))
        }
        if (processes.isNotEmpty()) {
            processes = listOf(
                HeaderItem(R.string.chats_search_process_header)) + processes
        }
        var discussions: List<Any> = filteredChats.filter {
            it.chat.type == ChatType.GROUP && it.groupTag == GroupModel.Tag.DISCUSSION
        }.map {
            GroupChatSearchItem(chatUiModelMapper.map(it))
        }
        if (discussions.isNotEmpty()) {
            discussions = listOf(
                HeaderItem(R.string.chats_search_discussion_header)) + discussions
        }

        var cards: List<Any> = filteredChats.filter {
            it.chat.type == ChatType.CARD
        }.map {
            CardChatSearchItem(chatUiModelMapper.map(it))
        }
        if (cards.isNotEmpty()) {
            cards = listOf(HeaderItem(R.string.chats_search_cards_header)) + cards
        }
        // Fixed section order. A query matching two project chats and one person yields [projects
        // header, project, project, private header, person].
        results.onNext(departments + projects + processes + discussions + users + cards)
    }

    override fun observeItem(id: Long) =
        userRepository.findDialog(organizationStore.orgId, id)

    override fun observeItems(id: Long) =
        userRepository.findMessage(organizationStore.orgId, id)

    /**
     * Rebuilds synchronously from the last cached lists, so before any data arrives it publishes
     * an empty list.
     */
    override fun saveToken(text: String) {
        query = text
        buildResults()
    }

    override fun observeAll(): Observable<List<Any>> = results

}
