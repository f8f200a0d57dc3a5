package app.group5

import app.api.GroupApi
import app.bus.ScreenController
import app.chat.sync.ChatSource
import app.events2.ChatDeleteEvent
import app.extensions.collectPages
import app.settings.OrganizationStore
import app.store.GroupStore
import bx.a_2
import com.obvolia.android.data.db.TgzDatabase
import com.obvolia.android.models.db.ChatModel
import com.obvolia.android.models.db.GroupMember
import com.obvolia.android.models.db.GroupModel
import com.obvolia.android.models.db.Score
import com.obvolia.android.models.domain.GroupMemberWithInfo
import com.obvolia.android.models.domain.GroupWithMembers
import com.obvolia.android.models.server.GroupScoreResponse
import cw.b_2
import cw.l_2
import cw.p_2
import cw.w_2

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
        return db.reactionDao().observeGroups(organizationStore.getOrgId())
            .y()
            .R0(a_2.c())
    }

    /**
     * Only GUEST is dropped here. NOT_MEMBER entries stay, unlike in observeActiveMembers.
     */
    override fun observeNonGuestMembers(boardId: Long): p_2<List<GroupMember>> =
        db.reactionDao()
            .observeMembers(boardId)
            .L { members -> members.filter { it.role != GroupMember.Role.GUEST } }
            .f0()
            .R0(a_2.c())

    override fun observeGuestMembers(boardId: Long): p_2<List<GroupMemberWithInfo>> =
        db.reactionDao()
            .observeGroupMembersByBoardId(boardId)
            .L { it.filter { member -> member.member.role == GroupMember.Role.GUEST } }
            .f0()
            .R0(a_2.c())

    /**
     * Both GUEST and NOT_MEMBER are excluded, so this list is never larger than
     * observeNonGuestMembers for the same board.
     */
    override fun observeActiveMembers(boardId: Long): p_2<List<GroupMemberWithInfo>> =
        db.reactionDao()
            .observeGroupMembersByBoardId(boardId)
            .L { members ->
                members.filter { mwu ->
                    !listOf(GroupMember.Role.GUEST, GroupMember.Role.NOT_MEMBER).contains(mwu.member.role)
                }
            }
            .f0()
            .R0(a_2.c())

    override fun observeMembersOfGroup(groupId: Long): p_2<List<GroupWithMembers>> =
        db.reactionDao()
            .observeDepartments(groupId)
            .f0()
            .R0(a_2.c())
    /**
     * first() throws NoSuchElementException when no row matches. No fallback follows here, unlike
     * observeChat.
     */
    override fun observeGroupModel(groupId: Long): p_2<GroupModel> {
        return db.reactionDao().observeGroup(groupId)
            .L { groups -> groups.first() }
            .f0()
            .R0(a_2.c())
    }

    override fun observeGroupWithMembers(groupId: Long): p_2<GroupWithMembers> {
        return db.reactionDao().observeGroupWithMembers(groupId)
            .L { groupWithMembers -> groupWithMembers.first() }
            .f0()
            .R0(a_2.c())
    }

    override fun observeChat(groupId: Long): p_2<ChatModel> {
        return db.reactionDao()
            .observeChats(groupId, organizationStore.getOrgId())
            .L { items -> items.first() }
            // An empty chat stands in when the group has no chat
            .T { ChatModel() }
            .f0()
            .R0(a_2.c())
    }

    override fun getGroup(groupId: Long): l_2<GroupModel> {
        return db.reactionDao().getGroup(groupId)
            .t(a_2.c())
    }

    override fun getGroupChat(groupId: Long): l_2<ChatModel> {
        return db.reactionDao()
            .getGroupChat(groupId, organizationStore.getOrgId())
            .t(a_2.c())
    }

    /**
     * first() throws when the list is empty, so a missing group produces an error instead of a
     * value.
     */
    override fun getGroupWithMembers(groupId: Long): w_2<GroupWithMembers> {
        return db.reactionDao().getGroupWithMembers(groupId)
            .w { it.first() }
            .D(a_2.c())
    }

    override fun getGroupScore(groupId: Long, interval: Int): w_2<Score.GroupScore> {
        return groupService.getGroupScore(groupId, interval)
            .w(GroupScoreResponse::toGroupScore)
            .D(a_2.c())
    }

    override fun inviteMembers(
        boardId: Long,
        users: List<Any>,
        role: String
    ): b_2 {
        // An empty list returns early, so no request is sent.
        if (users.isEmpty()) return b_2.h()
        // joinToString uses ", " as the separator, so ids [7, 9] are sent as "7, 9".
        return groupService.inviteMembers(
            boardId,
            users.joinToString(),
            role
        ).g0 { response ->
            b_2.u {
                db.reactionDao().deleteGroups(response.invited)
            }
        }
            .G(a_2.c())
    }

    // Loads all members page by page (100 each), stores them and then loads the active members' users
    override fun fetchAllMembers(groupId: Long) =
        collectPages { page ->
            groupService.getMembers(
                groupId,
                100,
                page * 100L
            )
        }
            .o { members ->
                db.reactionDao().deleteGroups(members)
                // Only ACTIVE members' userIds are looked up; other statuses are still stored
                // above.
                db.getSubtaskDao()
                    .getSkillsByIds(members.filter { it.status == GroupMember.Status.ACTIVE }
                        .map { it.userId })
                    .A(emptyList())
            }
            .D(a_2.c())


    override fun removeMember(boardId: Long, userId: Long): b_2 {
        return groupService.removeMember(boardId, userId)
            .g0 {
                b_2.u {
                    db.reactionDao().insertMember(it)
                }
            }
            .G(a_2.c())
    }

    override fun leaveGroup(boardId: Long): b_2 {
        return groupService.leaveGroup(boardId)
            .d(deleteGroup(boardId))
            .G(a_2.c())
    }

    // Marks the group deleted locally, announces the deletion of its chat and unlinks it from cards
    fun deleteGroup(boardId: Long): b_2 {
        return b_2.u {
            // The group is flagged before its chat is looked up. The chat step reads the org id
            // when it runs.
            db.reactionDao().setGroupDeleted(boardId)
        }
            .d(
                b_2.u {
                    // If there is no chat, or its id is null, no ChatDeleteEvent is sent.
                    db.reactionDao()
                        .findChat(boardId, organizationStore.getOrgId())
                        ?.id?.let { chatId ->
                            chatDeleteBus.bind(ChatDeleteEvent(chatId))
                        }
                }
            )
            .d(removeGroupFromCards(boardId))
            .G(a_2.c())
    }

    fun removeGroupFromCards(boardId: Long): b_2 {
        return b_2.u {
            // Every card is rewritten, including cards that never listed boardId; those keep their
            // groups unchanged.
            db.getContactDao().getCardsByIds(
                db.getContactDao()
                    .getAllCards()
                    .map { card -> card.copy(groups = card.groups - boardId) }
            )
        }
            .G(a_2.c())
    }
}
