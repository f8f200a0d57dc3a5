package app.group6

import app.api.ChatApi
import app.api.GroupApi
import app.bus.ScreenController
import app.chat.sync.ChatSource
import app.events2.ChatDeleteEvent
import app.events2.GroupDeleteEvent
import app.settings.UserSettingsStore
import bx.Schedulers
import com.obvolia.android.data.db.TgzDatabase
import com.obvolia.android.models.db.GroupModel
import cw.Completable
import cw.p_2
import app.flow.g_2

class GroupRepositoryImpl(
    private val groupService: GroupApi,
    private val chatService: ChatApi,
    private val db: TgzDatabase,
    private val groupStore: group.repository.GroupRepository,
    private val chatStore: ChatSource,
    private val userStore: UserSettingsStore,
    private val chatDeleteBus: ScreenController,
    private val groupDeleteBus: ScreenController,
) : GroupsRepository {

    /**
     * Every card is copied and passed on, not only those holding one of the ids. List minus
     * removes every occurrence of each id, so groups [1, 2, 2, 3] minus [2] gives [1, 3].
     */
    private fun removeGroupsFromCardsLocal(groupIds: List<Long>) {
        val cards = db.getContactDao().getAllCards()
        val updatedCards = cards.map { card ->
            card.copy(groups = card.groups - groupIds)
        }

        db.getContactDao().getCardsByIds(updatedCards)
    }

    private fun deleteGroupsLocal(groupIds: List<Long>) {
        db.getReactionDao().setGroupsDeleted(groupIds)
    }

    /**
     * Each group returned by the lookup sends two events: one ChatDeleteEvent for its chatId and
     * one GroupDeleteEvent for its own id.
     */
    private fun publishGroupDeletions(groupIds: List<Long>) {
        val groups = db.getReactionDao().getGroupsByIds(groupIds)
        groups.forEach { groupModel ->
            chatDeleteBus.bind(ChatDeleteEvent(groupModel.chatId))
            groupDeleteBus.bind(GroupDeleteEvent(groupModel.id))
        }
    }

    fun removeGroupsFromCards(groupIds: List<Long>): Completable {
        return Completable.u {
            removeGroupsFromCardsLocal(groupIds)
        }.subscribeOn(Schedulers.c())
    }

    /**
     * Ids go to the server as one comma-separated string, so [4, 9] becomes "4,9". Chat ids from
     * the returned groups are joined the same way for the second request.
     */
    override fun syncGroups(groupIds: List<Long>): Completable {
        return groupService
            .getGroups(groupIds.joinToString(","))
            .l { groups ->
                groupStore.insertGroups(groups)
            }
            .o { groups ->
                chatService.getChats(groups.map { it.chatId }.joinToString(","))
            }
            .l { chats ->
                chatStore.insertChats(chats)
            }
            .u()
            .subscribeOn(Schedulers.c())
    }

    override fun observeGroup(groupId: Long): p_2<GroupModel> = db
        .getReactionDao()
        .observeGroupById(groupId)
        .f0()
        .subscribeOn(Schedulers.c())

    override fun observeGroupByChat(chatId: Long): p_2<GroupModel?> = db
        .getReactionDao()
        .observeGroupMembers(chatId)
        .f0()
        .subscribeOn(Schedulers.c())

    override fun observeGroupCards(groupId: Long): p_2<List<GroupModel>> = db
        .getReactionDao()
        .observeBoardGroups(groupId)
        .f0()
        .subscribeOn(Schedulers.c())

    override fun observeChatCards(chatId: Long): p_2<List<GroupModel>> = db
        .getReactionDao()
        .observeGroupActiveMembersAndGuests(chatId)
        .f0()
        .subscribeOn(Schedulers.c())

    /**
     * The user id is read once, when this method is called. A later user change does not affect a
     * stream that already exists.
     */
    override fun observeUserCardsInGroup(groupId: Long): p_2<List<GroupModel>> = db
        .getReactionDao()
        .observeUserGroups(userStore.getUser().id, groupId)
        .f0()
        .subscribeOn(Schedulers.c())

    /**
     * Fetches the chat's groups from the server and writes them into groupStore.
     */
    override fun removeChatGroups(chatId: Long): Completable = groupService
        .listGroups(chatId)
        .I()
        .flatMapCompletable { groups ->
            Completable.u {
                groupStore.insertGroups(groups)
            }
        }

    override fun deleteGroups(groupIds: List<Long>): Completable {
        // An empty id list completes at once without touching the database or either bus.
        if (groupIds.isEmpty()) return Completable.complete()
        // Built in this order: local deletion, then the deletion events, then the card cleanup.
        // notifyGroupsDeleted and removeGroupsFromCards are called here when the chain is built,
        // not when it is subscribed.
        return Completable
            .u { deleteGroupsLocal(groupIds) }
            .d(notifyGroupsDeleted(groupIds))
            .d(removeGroupsFromCards(groupIds))
            .subscribeOn(Schedulers.c())
    }

    /**
     * As above, the user id is fixed when this method is called.
     */
    override fun observeUserGroup(groupId: Long): p_2<List<GroupModel>> = db
        .getReactionDao()
        .observeUserDepartments(userStore.getUser().id, groupId)
        .f0()
        .subscribeOn(Schedulers.c())

    /**
     * The user id is fixed when this method is called.
     */
    override fun observeChatMember(chatId: Long): g_2<List<GroupModel>> =
        db.getChatDao().observeBoardsByOrgId(chatId, userStore.getUser().id)

    override fun notifyGroupsDeleted(groupIds: List<Long>): Completable = Completable
        .u { publishGroupDeletions(groupIds) }
        .subscribeOn(Schedulers.c())
}
