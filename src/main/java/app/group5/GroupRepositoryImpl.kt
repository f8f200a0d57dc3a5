package app.group5

import app.api.GroupApi
import app.bus.ScreenController
import app.chat.sync.ChatSource
import app.events2.ChatDeleteEvent
import app.extensions.collectPages
import app.settings.OrganizationStore
import group.repository.GroupRepository as GroupStore
import io.reactivex.schedulers.Schedulers as a_2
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
import io.reactivex.Completable as b_2
import io.reactivex.Maybe as l_2
import io.reactivex.Observable as p_2
import io.reactivex.Single as w_2

/**
 * Combines groupService calls with the local database. Chat and group-list queries are limited to
 * the organization id that organizationStore returns.
 */
class GroupRepositoryImpl(
    private val groupService: GroupApi,
    private val db: TgzDatabase,
    private val organizationStore: OrganizationStore,
    private val chatStore: ChatSource,
    private val groupStore: GroupStore,
    private val chatDeleteBus: ScreenController,
) : GroupRepository {
    /**
     * The org id is read once, when this is called, so a later organization change needs a new
     * call.
     */
    override fun observeGroups(): p_2<List<GroupModel>> {
        return db.getReactionDao().observeUserGroups(organizationStore.getOrgId(), GroupModel.Tag.values().map { it.ordinal }, GroupMember.Status.ACTIVE.ordinal)
            .toObservable()
            .subscribeOn(a_2.io()) as p_2<List<GroupModel>>
    }

    override fun observeGeneralChatId(): p_2<Long> =
        db.getOrganizationDao().observeById(organizationStore.getOrgId())
            .map { it.generalChatId }
            .distinctUntilChanged()
            .toObservable()
            .subscribeOn(a_2.io())

    /**
     * Only GUEST is dropped here. NOT_MEMBER entries stay, unlike in observeActiveMembers.
     */
    override fun observeNonGuestMembers(boardId: Long): p_2<List<GroupMember>> =
        db.getReactionDao()
            .observeGroupActiveMembersAndGuests(boardId, GroupMember.Status.ACTIVE.ordinal)
            .map { members -> (members as List<GroupMember>).filter { it.role != GroupMember.Role.GUEST } }
            .toObservable()
            .subscribeOn(a_2.io()) as p_2<List<GroupMember>>

    override fun observeGuestMembers(boardId: Long): p_2<List<GroupMemberWithInfo>> =
        GroupDao.DefaultImpls.observeGroupMembersWithInfo(db.getReactionDao(), boardId, null, 2, null)
            .map { (it as List<GroupMemberWithInfo>).filter { member -> member.member.role == GroupMember.Role.GUEST } }
            .toObservable()
            .subscribeOn(a_2.io()) as p_2<List<GroupMemberWithInfo>>

    /**
     * Both GUEST and NOT_MEMBER are excluded, so this list is never larger than
     * observeNonGuestMembers for the same board.
     */
    override fun observeActiveMembers(boardId: Long): p_2<List<GroupMemberWithInfo>> =
        GroupDao.DefaultImpls.observeGroupMembersWithInfo(db.getReactionDao(), boardId, null, 2, null)
            .map { members ->
                (members as List<GroupMemberWithInfo>).filter { mwu ->
                    !listOf(GroupMember.Role.GUEST, GroupMember.Role.NOT_MEMBER).contains(mwu.member.role)
                }
            }
            .toObservable()
            .subscribeOn(a_2.io()) as p_2<List<GroupMemberWithInfo>>

    override fun observeMembersOfGroup(groupId: Long): p_2<List<GroupWithMembers>> =
        db.getReactionDao()
            .observeGroupsOfUser(groupId)
            .toObservable()
            .subscribeOn(a_2.io()) as p_2<List<GroupWithMembers>>
    /**
     * first() throws NoSuchElementException when no row matches. No fallback follows here, unlike
     * observeChat.
     */
    override fun observeGroupModel(groupId: Long): p_2<GroupModel> {
        return db.getReactionDao().observeGroupMemberCount(groupId)
            .map { groups -> (groups as List<GroupModel>).first() }
            .toObservable()
            .subscribeOn(a_2.io()) as p_2<GroupModel>
    }

    override fun observeGroupWithMembers(groupId: Long): p_2<GroupWithMembers> {
        return db.getReactionDao().observeGroupsOfUser(groupId)
            .map { groupWithMembers -> (groupWithMembers as List<GroupWithMembers>).first() }
            .toObservable()
            .subscribeOn(a_2.io()) as p_2<GroupWithMembers>
    }

    override fun observeChat(groupId: Long): p_2<ChatModel> {
        return db.getReactionDao()
            .observeGroupChat(groupId, organizationStore.getOrgId(), ChatType.GROUP.ordinal)
            .map { items -> (items as List<ChatModel>).first() }
            // An empty chat stands in when the group has no chat
            .onErrorReturn { ChatModel() }
            .toObservable()
            .subscribeOn(a_2.io()) as p_2<ChatModel>
    }

    override fun getGroup(groupId: Long): l_2<GroupModel> {
        return db.getReactionDao().findGroupMaybe(groupId)
            .subscribeOn(a_2.io()) as l_2<GroupModel>
    }

    override fun getGroupChat(groupId: Long): l_2<ChatModel> {
        return l_2.fromCallable<ChatModel> { db.getReactionDao().getGroupChat(groupId, organizationStore.getOrgId(), ChatType.GROUP.ordinal) }
            .subscribeOn(a_2.io())
    }

    /**
     * first() throws when the list is empty, so a missing group produces an error instead of a
     * value.
     */
    override fun getGroupWithMembers(groupId: Long): w_2<GroupWithMembers> {
        return db.getReactionDao().getUserGroupsSingle(groupId)
            .map { (it as List<GroupWithMembers>).first() }
            .subscribeOn(a_2.io()) as w_2<GroupWithMembers>
    }

    override fun getGroupScore(groupId: Long, interval: Int): w_2<Score.GroupScore> {
        return groupService.getGroupScore(groupId, interval)
            .map(GroupScoreResponse::toGroupScore)
            .subscribeOn(a_2.io())
    }

    override fun inviteMembers(
        boardId: Long,
        users: List<Any>,
        role: String
    ): b_2 {
        // An empty list returns early, so no request is sent.
        if (users.isEmpty()) return b_2.complete()
        // joinToString uses ", " as the separator, so ids [7, 9] are sent as "7, 9".
        return groupService.inviteGroupMembers(
            boardId,
            users.joinToString(),
            role
        ).flatMapCompletable { response ->
            b_2.fromAction {
                db.getReactionDao().insertMembers(response.invited)
            }
        }
            .subscribeOn(a_2.io())
    }

    // Loads all members page by page (100 each), stores them and then loads the active members' users
    override fun fetchAllMembers(groupId: Long): w_2<List<UserModel>> =
        collectPages { page ->
            groupService.getGroupMembers(
                groupId,
                100,
                page * 100L
            ).singleOrError()
        }
            .map { members ->
                db.getReactionDao().insertMembers(members)
                // Only ACTIVE members' userIds are looked up; other statuses are still stored
                // above.
                db.getUserDao()
                    .getUsersByIds(members.filter { it.status == GroupMember.Status.ACTIVE }
                        .map { it.userId }.toSet())
            }
            .subscribeOn(a_2.io())


    override fun removeMember(boardId: Long, userId: Long): b_2 {
        return groupService.evictGroupMember(boardId, userId)
            .flatMapCompletable {
                b_2.fromAction {
                    db.getReactionDao().insertMember(it)
                }
            }
            .subscribeOn(a_2.io())
    }

    override fun removeGroup(boardId: Long): b_2 {
        return groupService.deleteGroup(boardId)
            .andThen(deleteGroup(boardId))
            .subscribeOn(a_2.io())
    }

    // Marks the group deleted locally, announces the deletion of its chat and unlinks it from cards
    override fun deleteGroup(boardId: Long): b_2 {
        return b_2.fromAction {
            // The group is flagged before its chat is looked up. The chat step reads the org id
            // when it runs.
            db.getReactionDao().setGroupDeleted(boardId, true)
        }
            .andThen(
                b_2.fromAction {
                    // If there is no chat, or its id is null, no ChatDeleteEvent is sent.
                    db.getReactionDao()
                        .getGroupChat(boardId, organizationStore.getOrgId(), ChatType.GROUP.ordinal)
                        ?.id?.let { chatId ->
                            chatDeleteBus.bind(ChatDeleteEvent(chatId))
                        }
                }
            )
            .andThen(removeGroupFromCards(boardId))
            .subscribeOn(a_2.io())
    }

    fun removeGroupFromCards(boardId: Long): b_2 {
        return b_2.fromAction {
            // Every card is rewritten, including cards that never listed boardId; those keep their
            // groups unchanged.
            (db.getCardDao().getAllCards() as List<PrineTra>)
                .map { card -> card.copy(groups = card.groups - boardId) }
                .forEach { db.getCardDao().insertPrineTra(it) }
        }
            .subscribeOn(a_2.io())
    }
}
