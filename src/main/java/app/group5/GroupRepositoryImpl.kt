/*
 * Implements GroupRepository on top of a local database, a remote group API, the current
 * organization id and a chat-deletion bus. Read methods query DAOs and expose RxJava streams
 * subscribed on the io scheduler, often narrowing a list to its first row or filtering members by
 * role. Write methods call the server first and then store what it returns, such as invited
 * members, an evicted member or fetched member pages. Removing a group chains server deletion with
 * local deletion, which marks the group deleted, then publishes a ChatDeleteEvent for its chat,
 * then strips the group id from every stored card, in that order.
 */
package app.group5

import app.api.GroupApi
import app.bus.ScreenController
import app.chat.sync.ChatSource
import app.events2.ChatDeleteEvent
import app.extensions.collectPages
import app.settings.OrganizationStore
import group.repository.GroupRepository as GroupStore
import io.reactivex.schedulers.Schedulers
import com.obvolia.android.data.db.TgzDatabase
import com.obvolia.android.models.db.ChatModel
import com.obvolia.android.models.db.GroupMember
import com.obvolia.android.models.db.GroupModel
import com.obvolia.android.models.db.Score
import com.obvolia.android.models.domain.GroupMemberWithInfo
import com.obvolia.android.models.domain.GroupWithMembers
import com.obvolia.android.models.server.GroupScoreResponse
import com.obvolia.android.data.db.GroupDao
import com.obvolia.android.models.db.ChatType
import com.obvolia.android.models.db.PrineTra
import com.obvolia.android.models.db.UserModel
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single

class GroupRepositoryImpl(
    private val groupService: GroupApi,
    private val db: TgzDatabase,
    private val organizationStore: OrganizationStore,
    private val chatStore: ChatSource,
    private val groupStore: GroupStore,
    private val chatDeleteBus: ScreenController,
) : GroupRepository {
    override fun observeGroups(): Observable<List<GroupModel>> {
        // Matches groups in any GroupModel.Tag and members with ACTIVE status. The org id is read
        // once, when this method is called, so a later organization switch needs a new
        // subscription.
        return db.getReactionDao().observeUserGroups(organizationStore.getOrgId(), GroupModel.Tag.values().map { it.ordinal }, GroupMember.Status.ACTIVE.ordinal)
            .toObservable()
            .subscribeOn(Schedulers.io()) as Observable<List<GroupModel>>
    }

    /**
     * distinctUntilChanged means updates to other organization fields do not re-emit unless
     * generalChatId itself changes.
     */
    override fun observeGeneralChatId(): Observable<Long> =
        db.getOrganizationDao().observeById(organizationStore.getOrgId())
            .map { it.generalChatId }
            .distinctUntilChanged()
            .toObservable()
            .subscribeOn(Schedulers.io())

    /**
     * The query returns active members and guests, and guests are dropped here. Any other role,
     * NOT_MEMBER included, passes through.
     */
    override fun observeNonGuestMembers(boardId: Long): Observable<List<GroupMember>> =
        db.getReactionDao()
            .observeGroupActiveMembersAndGuests(boardId, GroupMember.Status.ACTIVE.ordinal)
            .map { members -> (members as List<GroupMember>).filter { it.role != GroupMember.Role.GUEST } }
            .toObservable()
            .subscribeOn(Schedulers.io()) as Observable<List<GroupMember>>

    /**
     * Keeps only entries whose member role is GUEST.
     */
    override fun observeGuestMembers(boardId: Long): Observable<List<GroupMemberWithInfo>> =
        GroupDao.DefaultImpls.observeGroupMembersWithInfo(db.getReactionDao(), boardId, null, 2, null)
            .map { (it as List<GroupMemberWithInfo>).filter { member -> member.member.role == GroupMember.Role.GUEST } }
            .toObservable()
            .subscribeOn(Schedulers.io()) as Observable<List<GroupMemberWithInfo>>

    /**
     * Drops both GUEST and NOT_MEMBER, so this can return fewer rows than observeNonGuestMembers,
     * which drops only GUEST.
     */
    override fun observeActiveMembers(boardId: Long): Observable<List<GroupMemberWithInfo>> =
        GroupDao.DefaultImpls.observeGroupMembersWithInfo(db.getReactionDao(), boardId, null, 2, null)
            .map { members ->
                (members as List<GroupMemberWithInfo>).filter { mwu ->
                    !listOf(GroupMember.Role.GUEST, GroupMember.Role.NOT_MEMBER).contains(mwu.member.role)
                }
            }
            .toObservable()
            .subscribeOn(Schedulers.io()) as Observable<List<GroupMemberWithInfo>>

    override fun observeMembersOfGroup(groupId: Long): Observable<List<GroupWithMembers>> =
        db.getReactionDao()
            .observeGroupsOfUser(groupId)
            .toObservable()
            .subscribeOn(Schedulers.io()) as Observable<List<GroupWithMembers>>
    override fun observeGroupModel(groupId: Long): Observable<GroupModel> {
        // first() throws on an empty list, which ends this stream with an error. There is no
        // fallback here, unlike observeChat.
        return db.getReactionDao().observeGroupMemberCount(groupId)
            .map { groups -> (groups as List<GroupModel>).first() }
            .toObservable()
            .subscribeOn(Schedulers.io()) as Observable<GroupModel>
    }

    override fun observeGroupWithMembers(groupId: Long): Observable<GroupWithMembers> {
        // An empty result likewise terminates the stream with an error.
        return db.getReactionDao().observeGroupsOfUser(groupId)
            .map { groupWithMembers -> (groupWithMembers as List<GroupWithMembers>).first() }
            .toObservable()
            .subscribeOn(Schedulers.io()) as Observable<GroupWithMembers>
    }

    /**
     * onErrorReturn turns any upstream error, not only a missing chat, into the placeholder. The
     * stream then completes, so later chat changes are no longer observed.
     */
    override fun observeChat(groupId: Long): Observable<ChatModel> {
        return db.getReactionDao()
            .observeGroupChat(groupId, organizationStore.getOrgId(), ChatType.GROUP.ordinal)
            .map { items -> (items as List<ChatModel>).first() }
            // An empty chat stands in when the group has no chat
            .onErrorReturn { ChatModel() }
            .toObservable()
            .subscribeOn(Schedulers.io()) as Observable<ChatModel>
    }

    override fun getGroup(groupId: Long): Maybe<GroupModel> {
        return db.getReactionDao().findGroupMaybe(groupId)
            .subscribeOn(Schedulers.io()) as Maybe<GroupModel>
    }

    override fun getGroupChat(groupId: Long): Maybe<ChatModel> {
        // In RxJava a null from the callable makes the Maybe complete empty, so a group without a
        // chat yields no item rather than an error.
        return Maybe.fromCallable<ChatModel> { db.getReactionDao().getGroupChat(groupId, organizationStore.getOrgId(), ChatType.GROUP.ordinal) }
            .subscribeOn(Schedulers.io())
    }

    override fun getGroupWithMembers(groupId: Long): Single<GroupWithMembers> {
        // The Single fails if the list is empty.
        return db.getReactionDao().getUserGroupsSingle(groupId)
            .map { (it as List<GroupWithMembers>).first() }
            .subscribeOn(Schedulers.io()) as Single<GroupWithMembers>
    }

    override fun getGroupScore(groupId: Long, interval: Int): Single<Score.GroupScore> {
        // The score is mapped to the domain type and is not stored locally.
        return groupService.getGroupScore(groupId, interval)
            .map(GroupScoreResponse::toGroupScore)
            .subscribeOn(Schedulers.io())
    }

    override fun inviteMembers(
        boardId: Long,
        users: List<Any>,
        role: String
    ): Completable {
        // No request is sent for an empty list.
        if (users.isEmpty()) return Completable.complete()
        // joinToString uses its default ", " separator and each element's toString, so users 5 and
        // 7 are sent as "5, 7".
        return groupService.inviteGroupMembers(
            boardId,
            users.joinToString(),
            role
        ).flatMapCompletable { response ->
            Completable.fromAction {
                // Only the invited members returned by the server are stored, not the requested
                // list.
                db.getReactionDao().insertMembers(response.invited)
            }
        }
            .subscribeOn(Schedulers.io())
    }

    // Loads all members page by page (100 each), stores them and then loads the active members' users
    override fun fetchAllMembers(groupId: Long): Single<List<UserModel>> =
        collectPages { page ->
            groupService.getGroupMembers(
                groupId,
                100,
                page * 100L
            ).singleOrError()
        }
            .map { members ->
                db.getReactionDao().insertMembers(members)
                // Page n is requested at offset n * 100, so page 3 starts at 300. Every fetched
                // member is stored whatever its status, but only the user ids of ACTIVE members,
                // deduplicated by toSet, are looked up.
                db.getUserDao()
                    .getUsersByIds(members.filter { it.status == GroupMember.Status.ACTIVE }
                        .map { it.userId }.toSet())
            }
            .subscribeOn(Schedulers.io())


    /**
     * The server returns the updated member, which is written back with insertMember rather than
     * deleted, so the row remains with whatever status the server sent.
     */
    override fun removeMember(boardId: Long, userId: Long): Completable {
        return groupService.evictGroupMember(boardId, userId)
            .flatMapCompletable {
                Completable.fromAction {
                    db.getReactionDao().insertMember(it)
                }
            }
            .subscribeOn(Schedulers.io())
    }

    /**
     * Local deletion runs only after the server call completes, and a server error skips all local
     * steps.
     */
    override fun removeGroup(boardId: Long): Completable {
        return groupService.deleteGroup(boardId)
            .andThen(deleteGroup(boardId))
            .subscribeOn(Schedulers.io())
    }

    // Marks the group deleted locally, announces the deletion of its chat and unlinks it from cards
    override fun deleteGroup(boardId: Long): Completable {
        // The deleted flag is set before the chat lookup and the card cleanup, and each later step
        // starts only after the one before it succeeds.
        return Completable.fromAction {
            db.getReactionDao().setGroupDeleted(boardId, true)
        }
            .andThen(
                Completable.fromAction {
                    // The lookup uses the same org-scoped group chat query as getGroupChat. When
                    // no chat exists, the safe call skips the event.
                    db.getReactionDao()
                        .getGroupChat(boardId, organizationStore.getOrgId(), ChatType.GROUP.ordinal)
                        ?.id?.let { chatId ->
                            chatDeleteBus.bind(ChatDeleteEvent(chatId))
                        }
                }
            )
            .andThen(removeGroupFromCards(boardId))
            .subscribeOn(Schedulers.io())
    }

    /**
     * Every card is rewritten, including cards that never referenced the group. For example,
     * groups [3, 8] with boardId 8 becomes [3], and a card without 8 is saved back unchanged.
     */
    fun removeGroupFromCards(boardId: Long): Completable {
        return Completable.fromAction {
            (db.getCardDao().getAllCards() as List<PrineTra>)
                .map { card -> card.copy(groups = card.groups - boardId) }
                .forEach { db.getCardDao().insertPrineTra(it) }
        }
            .subscribeOn(Schedulers.io())
    }
}
