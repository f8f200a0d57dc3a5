/*
 * ChatRepository keeps a local chat database in step with the chat API and hands out Rx streams
 * over it. A sync pulls chats page by page from chatService, removes local group, private and
 * channel chats the server no longer lists, then stores the rest through chatStore. Most observe
 * methods follow one pattern: a DAO flowable is mapped to ChatWithInfo by chatInfoMapper, repeated
 * equal lists are dropped, and it is subscribed on the io scheduler. The user id is read once at
 * construction, and time-window queries take their cutoff from the app settings when the stream is
 * built. The organisation-scoped methods filter the whole chats table in memory instead of
 * querying per organisation.
 */
package app.chat4

import app.api.ChatApi
import io.reactivex.rxkotlin.Observables
import io.reactivex.schedulers.Schedulers
import com.obvolia.android.data.db.TgzDatabase
import com.obvolia.android.models.db.CardModel
import com.obvolia.android.models.db.ChatModel
import com.obvolia.android.models.db.ChatType
import com.obvolia.android.models.server.ServerChat
import io.reactivex.Completable
import app.extensions.collectPages
import app.extensions.combineWithLatest
import java.util.Locale
import app.injection4.Merger
import app.injection4.ModelMapper
import app.settings.AppSettings
import app.settings.UserSettingsStore
import app.chat.sync.ChatSource
import androidx.room.RxRoom
import com.obvolia.android.models.db.GroupMember
import com.obvolia.android.models.db.GroupModel
import com.obvolia.android.models.domain.ChatWithInfo
import io.reactivex.Flowable
import io.reactivex.Observable
import timber.log.Timber

class ChatRepository(
    private val chatService: ChatApi,
    private val db: TgzDatabase,
    private val chatStore: ChatSource,
    userStore: UserSettingsStore,
    private val appSettingsStore: AppSettings,
    private val chatInfoMapper: ModelMapper,
    private val chatWithCardToUiMapper: Merger<ChatModel, CardModel>
) : ChatsRepository {
    /**
     * Read once, so every query built later uses the user who was signed in when the repository
     * was created.
     */
    private val userId = userStore.getUser().id

    /**
     * Builds a Completable that fetches the given chat types, prunes stale local chats and stores
     * the result, all on the io scheduler; errors are logged and still passed on.
     */
    private fun fetchChatsPaged(chatId: Long, types: List<ChatType>): Completable {
        // Type names are lowercased with Locale.ROOT so device locale cannot change the query,
        // e.g. listOf(CHANNEL, GROUP) is sent as "channel,group".
        return collectPages { page ->
            val typesJoined = types.joinToString(",") { it.name.lowercase(Locale.ROOT) }
            // The page index becomes an offset, so page 2 requests offset 200 with limit 100.
            val limit = 100
            chatService.listChats(chatId, typesJoined, page * limit, limit).firstOrError()
        }.flatMapCompletable { chats ->
            Completable.fromAction {
                // The list emitted by collectPages is what counts as the server's set, so a chat
                // missing from it is deleted locally.
                pruneChatsMissingFromServer(chatId, chats)
                chatStore.insertChats(chats, true)
            }
        }
            .doOnError { Timber.d(it) }
            .subscribeOn(Schedulers.io())
    }

    /**
     * Deletes local GROUP, PRIVATE and CHANNEL chats whose ids are absent from the server list;
     * CARD chats are not looked at. With an empty server list, every local chat of those types is
     * deleted.
     */
    private fun pruneChatsMissingFromServer(chatId: Long, chats: List<ServerChat>) {
        val serverChatIds = chats.map { it.id }.toSet()
        val dbChatIds = db.getChatDao()
            .getChatsWithUsers(
                chatId,
                listOf(ChatType.GROUP.ordinal, ChatType.PRIVATE.ordinal, ChatType.CHANNEL.ordinal)
            )
            .map { it.id }
        // Example: server ids {1, 2}, local ids {1, 2, 3} gives one deleteChat call, for 3.
        dbChatIds.filterNot { it in serverChatIds }.forEach { chatStore.deleteChat(it) }
    }

    /**
     * Emits the raw chat rows without mapping; observeChatWithLastMessage builds on it.
     */
    fun observeChat(chatId: Long) =
        db.getChatDao()
            .observeChat(chatId, userId)
            .distinctUntilChanged()
            .toObservable()
            .subscribeOn(Schedulers.io())

    /**
     * distinctUntilChanged runs after mapping, so a table change that leaves the mapped list equal
     * emits nothing.
     */
    override fun observeLatestChats(chatId: Long) =
        db.getChatDao()
            .observeLatestChats(chatId, userId)
            .map { chatInfoMapper.mapList(it) }
            .distinctUntilChanged()
            .toObservable()
            .subscribeOn(Schedulers.io())

    override fun observeOlderChats(chatId: Long) =
        db.getChatDao()
            .observeOlderChats(chatId, userId)
            .map { chatInfoMapper.mapList(it) }
            .distinctUntilChanged()
            .toObservable()
            .subscribeOn(Schedulers.io())

    override fun observeChatsSorted(chatId: Long) =
        db.getChatDao()
            .observeSortedChats(chatId, userId)
            .map { chatInfoMapper.mapList(it) }
            .distinctUntilChanged()
            .toObservable()
            .subscribeOn(Schedulers.io())

    override fun observeAppSettings() =
        appSettingsStore.getCurrentTheme()

    override fun loadAllChatTypes(chatId: Long) =
        fetchChatsPaged(chatId, listOf(ChatType.CHANNEL, ChatType.GROUP, ChatType.PRIVATE, ChatType.CARD))

    /**
     * onlyNew picks which DAO query feeds the stream; mapping and scheduling are the same for
     * both.
     */
    override fun observePrivateChatsWithInfo(chatId: Long, onlyNew: Boolean) =
        (if (onlyNew) {
            db.getChatDao().observeNewPrivateChats(chatId)
        } else {
            db.getChatDao().observeAllPrivateChats(chatId)
        })
            .map { chatInfoMapper.mapList(it) }
            .distinctUntilChanged()
            .toObservable()
            .subscribeOn(Schedulers.io())

    /**
     * combineLatest emits only after both the chat and the card query have emitted once, then on
     * every change of either. The cutoff is computed when this method is called, so the window
     * stays fixed for the life of the stream.
     */
    override fun observeChatCards(chatId: Long) =
        Observables.combineLatest(
            db.getChatDao()
                .observeChatsSince(chatId, getCutoffTimestamp())
                .distinctUntilChanged()
                .toObservable(),
            db.getCardDao()
                .observeCardsSince(chatId, getCutoffTimestamp())
                .distinctUntilChanged()
                .toObservable()
        ) { chats, cards ->
            chatWithCardToUiMapper.merge(chats, cards)
        }
            .distinctUntilChanged()
            .subscribeOn(Schedulers.io())

    override fun observeChatWithLastMessage(chatId: Long) =
        combineWithLatest(
            observeChat(chatId),
            observeRecentChats(chatId)
        )

    /**
     * Ids are sent comma-joined, e.g. {5, 9} as "5,9". No scheduler is set here.
     */
    override fun fetchChatsByIds(ids: Set<Long>): Completable =
        chatService.getChats(ids.joinToString(","))
            .flatMapCompletable { serverChats ->
                Completable.fromAction {
                    chatStore.insertChats(serverChats)
                }
            }

    override fun observeChatInfo(chatId: Long) =
        db.getChatDao()
            .observeChat(chatId, userId)
            .map { chatInfoMapper.mapList(it) }
            .distinctUntilChanged()
            .toObservable()
            .subscribeOn(Schedulers.io())

    override fun observeArchivedChats(chatId: Long) =
        db.getChatDao()
            .observeArchivedChats(chatId, userId)
            .map { chatInfoMapper.mapList(it) }
            .distinctUntilChanged()
            .toObservable()
            .subscribeOn(Schedulers.io())

    /**
     * Unlike its neighbours this stream is not passed through chatInfoMapper.
     */
    override fun observeRecentChats(chatId: Long) =
        db.getChatDao()
            .observeRecentChats(chatId, getCutoffTimestamp())
            .distinctUntilChanged()
            .toObservable()
            .subscribeOn(Schedulers.io())

    override fun observeUnreadChats(chatId: Long) =
        db.getChatDao()
            .observeUnreadChats(chatId, getCutoffTimestamp())
            .map { chatInfoMapper.mapList(it) }
            .distinctUntilChanged()
            .toObservable()
            .subscribeOn(Schedulers.io())

    /**
     * Emits nothing until all five sources have emitted; the result concatenates them in the order
     * older, archived, sorted, latest, cards, and a chat found by more than one source appears
     * more than once.
     */
    override fun observeChatSummary(chatId: Long) =
        Observables.combineLatest(
            observeOlderChats(chatId),
            observeArchivedChats(chatId),
            observeChatsSorted(chatId),
            observeLatestChats(chatId),
            observeChatCards(chatId)
        ) { older, archived, sorted, latest, cards ->
            older + archived + sorted + latest + cards
        }

    /**
     * Returns a Unix time in seconds; the period is subtracted as seconds. Example: now 1,000,000
     * s and a period of 3,600 gives 996,400.
     */
    private fun getCutoffTimestamp(): Long {
        val nowSeconds = System.currentTimeMillis() / 1000
        val period = appSettingsStore.getUpdateWarnPeriod().period
        return nowSeconds - period
    }

    // ChatRepository2: the chat list, the chat picker, search, the main badge and the sync.

    /** Every stored chat, emitted again on each change of the chats table. */
    private fun observeStoredChats(): Observable<List<ChatModel>> =
        RxRoom.createFlowable(db, false, arrayOf("chats")) {
            // createFlowable re-runs getAllChats whenever Room invalidates the chats table; the
            // false argument means the query is not wrapped in a transaction.
            @Suppress("UNCHECKED_CAST")
            db.getChatDao().getAllChats() as List<ChatModel>
        }
            .distinctUntilChanged()
            .toObservable()
            .subscribeOn(Schedulers.io())

    /**
     * The casts are unchecked, so a wrong element type shows up only where an element is used, not
     * here.
     */
    @Suppress("UNCHECKED_CAST")
    private fun withInfo(chats: Flowable<*>): Observable<List<ChatWithInfo>> =
        chats.map { chatInfoMapper.mapList(it as List<Any?>) as List<ChatWithInfo> }
            .distinctUntilChanged()
            .toObservable()
            .subscribeOn(Schedulers.io())

    @Suppress("UNCHECKED_CAST")
    private fun toInfo(chats: List<ChatModel>): List<ChatWithInfo> =
        chatInfoMapper.mapList(chats) as List<ChatWithInfo>

    /**
     * Queries receive the enum ordinal, so reordering GroupMember.Status changes which stored
     * status these filters match; the same holds for the ChatType and GroupModel.Tag ordinals
     * below.
     */
    private val activeMember = GroupMember.Status.ACTIVE.ordinal

    /**
     * Each change of the chats table maps the whole table again.
     */
    override fun observeAllChats(): Observable<List<ChatWithInfo>> =
        observeStoredChats().map { toInfo(it) }

    /** The group chats of the organisation that the user is an active member of. */
    override fun observeChats(orgId: Long): Observable<List<ChatWithInfo>> =
        withInfo(
            db.getChatDao().observeChats(orgId, listOf(ChatType.GROUP.ordinal), userId, activeMember)
        )

    /**
     * The organisation id is passed where the paged sync expects its chatId.
     */
    override fun syncChats(orgId: Long): Completable = loadAllChatTypes(orgId)

    /**
     * The four tag queries differ only in the DAO method and the GroupModel.Tag ordinal they pass.
     */
    override fun observeDepartmentChats(orgId: Long): Observable<List<ChatWithInfo>> =
        withInfo(db.getChatDao().observeDepartmentChats(orgId, ChatType.GROUP.ordinal, userId, activeMember, GroupModel.Tag.TEAM.ordinal))

    override fun observeProjectChats(orgId: Long): Observable<List<ChatWithInfo>> =
        withInfo(db.getChatDao().observeProjectChats(orgId, ChatType.GROUP.ordinal, userId, activeMember, GroupModel.Tag.PROJECT.ordinal))

    override fun observeProcessChats(orgId: Long): Observable<List<ChatWithInfo>> =
        withInfo(db.getChatDao().observeProcessChats(orgId, ChatType.GROUP.ordinal, userId, activeMember, GroupModel.Tag.PROCESS.ordinal))

    override fun observeDiscussionChats(orgId: Long): Observable<List<ChatWithInfo>> =
        withInfo(db.getChatDao().observeDiscussionChats(orgId, ChatType.GROUP.ordinal, userId, activeMember, GroupModel.Tag.DISCUSSION.ordinal))

    /**
     * In-memory filter; a private chat whose parentId equals the current user is left out.
     */
    override fun observePrivateChats(orgId: Long): Observable<List<ChatWithInfo>> =
        observeStoredChats().map { chats ->
            toInfo(chats.filter { it.orgId == orgId && it.type == ChatType.PRIVATE && it.parentId != userId })
        }

    /** The organisation's card chats, newest first. */
    override fun observeLastCardChat(orgId: Long): Observable<List<ChatWithInfo>> =
        observeStoredChats().map { chats ->
            toInfo(chats.filter { it.orgId == orgId && it.type == ChatType.CARD }.sortedByDescending { it.created })
        }

    /** Unread messages over all card chats of the organisation. */
    override fun observeCardMessageCount(orgId: Long): Observable<Int> =
        observeStoredChats().map { chats ->
            chats.filter { it.orgId == orgId && it.type == ChatType.CARD }.sumOf { it.unreadCount }
        }.distinctUntilChanged()

    /** The organisation's private chats; includeUserInfo = false leaves the chats with bots out. */
    override fun observeArticleChats(orgId: Long, includeUserInfo: Boolean): Observable<List<ChatWithInfo>> {
        // The flag only picks which DAO query runs; both are keyed by the user, not the
        // organisation.
        val chats = if (includeUserInfo) {
            db.getChatDao().observePrivateChats(userId, ChatType.PRIVATE.ordinal)
        } else {
            db.getChatDao().observePrivateChatsExcludeBots(userId, ChatType.PRIVATE.ordinal)
        }
        // The organisation filter is applied in memory to each emitted list before mapping.
        @Suppress("UNCHECKED_CAST")
        return withInfo(chats.map { list -> (list as List<ChatModel>).filter { it.orgId == orgId } })
    }

    /** The organisation's chats that hold unread messages: the chat tab's badge. */
    override fun observeTyping(orgId: Long): Observable<Int> =
        observeStoredChats().map { chats ->
            chats.count { it.orgId == orgId && it.unreadCount > 0 }
        }.distinctUntilChanged()

    /** The organisation's chats, for search: its private, group and card chats. */
    override fun observePrivateChatsWithInfo(orgId: Long): Observable<List<ChatWithInfo>> =
        observeStoredChats().map { chats -> toInfo(chats.filter { it.orgId == orgId }) }

    /**
     * Same network fetch and insert as fetchChatsByIds.
     */
    override fun loadChats(chatIds: Set<Long>): Completable = fetchChatsByIds(chatIds)
}
