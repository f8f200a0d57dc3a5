/*
 * Keeps local group data in step with the server and exposes groups, chats and boards as reactive
 * streams. Reads come from DAOs on db and are returned either as RxJava Observables subscribed on
 * the io scheduler or as coroutine Flows. Writes go to groupStore and chatStore. Deletion runs as
 * a chain: the groups are flagged deleted, each group's chat and group delete events go out on the
 * two buses, and then the group IDs are removed from every card.
 */
package app.group6

import app.api.ChatApi
import app.api.GroupApi
import app.bus.ScreenController
import app.chat.sync.ChatSource
import app.events2.ChatDeleteEvent
import app.events2.GroupDeleteEvent
import app.settings.UserSettingsStore
import io.reactivex.schedulers.Schedulers
import com.obvolia.android.data.db.TgzDatabase
import com.obvolia.android.models.db.GroupModel
import com.obvolia.android.models.domain.BoardWithGroup
import com.obvolia.android.models.server.GroupServerModel
import io.reactivex.Completable
import io.reactivex.Observable
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.reactive.asFlow
import com.obvolia.android.models.db.PrineTra
import com.obvolia.android.models.db.GroupMember
import com.obvolia.android.data.db.GroupDao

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
     * Loads every card, removes the given IDs from each card's groups and writes each card back
     * with one insert per card. For example, groups [1, 3, 5] minus [3, 7] gives [1, 5].
     */
    private fun removeGroupsFromCardsLocal(groupIds: List<Long>) {
        val cards = db.getCardDao().getAllCards() as List<PrineTra>
        val updatedCards = cards.map { card ->
            card.copy(groups = card.groups - groupIds)
        }

        updatedCards.forEach { db.getCardDao().insertPrineTra(it) }
    }

    private fun deleteGroupsLocal(groupIds: List<Long>) {
        db.getReactionDao().setGroupsDeleted(groupIds, true)
    }

    /**
     * Reads the groups back by ID. For each group found, it sends one ChatDeleteEvent carrying its
     * chatId and one GroupDeleteEvent carrying its id.
     */
    private fun publishGroupDeletions(groupIds: List<Long>) {
        val groups = db.getReactionDao().getGroupsByIds(groupIds) as List<GroupModel>
        groups.forEach { groupModel ->
            chatDeleteBus.bind(ChatDeleteEvent(groupModel.chatId))
            groupDeleteBus.bind(GroupDeleteEvent(groupModel.id))
        }
    }

    fun removeGroupsFromCards(groupIds: List<Long>): Completable {
        return Completable.fromAction {
            removeGroupsFromCardsLocal(groupIds)
        }.subscribeOn(Schedulers.io())
    }

    /**
     * Fetches the groups for a comma-joined ID list, so [3, 7] becomes "3,7", and stores them. It
     * then fetches and stores the chats named by their chatId values. The results are dropped and
     * only completion or an error reaches the caller. A failed group call skips the chat call.
     */
    override fun syncGroups(groupIds: List<Long>): Completable {
        return groupService
            .getGroups(groupIds.joinToString(","))
            .doOnSuccess { groups ->
                groupStore.insertGroups(groups)
            }
            .flatMap { groups ->
                chatService.getChats(groups.map { it.chatId }.joinToString(","))
            }
            .doOnSuccess { chats ->
                chatStore.insertChats(chats)
            }
            .ignoreElement()
            .subscribeOn(Schedulers.io())
    }

    override fun observeGroup(groupId: Long): Observable<GroupModel> = db
        .getReactionDao()
        .observeGroupById(groupId)
        .toObservable()
        .subscribeOn(Schedulers.io()) as Observable<GroupModel>

    override fun observeGroupByChat(chatId: Long): Observable<GroupModel?> = db
        .getReactionDao()
        .findUserGroupIds(chatId)
        .toObservable()
        .subscribeOn(Schedulers.io()) as Observable<GroupModel?>

    /**
     * Passes the ordinals of all GroupModel.Tag values and of GroupMember.Status.ACTIVE to the
     * query.
     */
    override fun observeAllGroups(groupId: Long): Observable<List<GroupModel>> = db
        .getReactionDao()
        .observeUserGroups(groupId, GroupModel.Tag.values().map { it.ordinal }, GroupMember.Status.ACTIVE.ordinal)
        .toObservable()
        .subscribeOn(Schedulers.io()) as Observable<List<GroupModel>>

    override fun observeChatCards(chatId: Long): Observable<List<GroupModel>> = db
        .getReactionDao()
        .observeGroupsOfUser(chatId)
        .toObservable()
        .subscribeOn(Schedulers.io()) as Observable<List<GroupModel>>

    /**
     * Calls the DAO interface's default implementation directly. The current user's id is read
     * from userStore once, when this method runs, not on each emission.
     */
    override fun observeUserGroups(groupId: Long): Observable<List<GroupModel>> = db
        .getReactionDao()
        .let { GroupDao.DefaultImpls.observeUserGroups(it, userStore.getUser().id, groupId, null, 0, 12, null) }
        .toObservable()
        .subscribeOn(Schedulers.io()) as Observable<List<GroupModel>>

    /**
     * Fetches the organization's groups from the server and writes them into groupStore.
     */
    override fun syncGroups(orgId: Long): Completable = groupService
        .listGroups(orgId)
        .toObservable()
        .flatMapCompletable { groups: List<GroupServerModel> ->
            Completable.fromAction {
                // This chain sets no scheduler of its own, so the insert runs on whichever thread
                // the server call delivers its list.
                groupStore.insertGroups(groups)
            }
        }

    /**
     * An empty list completes at once without touching the database or the buses. Otherwise the
     * three steps run in order, and an error in one step stops the rest.
     */
    override fun deleteGroups(groupIds: List<Long>): Completable {
        if (groupIds.isEmpty()) return Completable.complete()
        return Completable
            .fromAction { deleteGroupsLocal(groupIds) }
            .andThen(notifyGroupsDeleted(groupIds))
            .andThen(removeGroupsFromCards(groupIds))
            .subscribeOn(Schedulers.io())
    }

    override fun observeUserGroup(groupId: Long): Observable<List<GroupModel>> = db
        .getReactionDao()
        .let { GroupDao.DefaultImpls.observeUserDepartments(it, groupId, userStore.getUser().id, 0, 0, 12, null) }
        .toObservable()
        .subscribeOn(Schedulers.io()) as Observable<List<GroupModel>>

    /**
     * Reuses the default observeUserGroups DAO query with chatId and the current user's id, and
     * turns its reactive stream into a Flow.
     */
    override fun observeChatMember(chatId: Long): Flow<List<GroupModel>> =
        GroupDao.DefaultImpls.observeUserGroups(db.getReactionDao(), chatId, userStore.getUser().id, null, 0, 12, null).asFlow()
            .map { it as List<GroupModel> }

    /**
     * deleteGroups calls this after the rows are flagged, and it can also be called on its own.
     */
    override fun notifyGroupsDeleted(groupIds: List<Long>): Completable = Completable
        .fromAction { publishGroupDeletions(groupIds) }
        .subscribeOn(Schedulers.io())

    override fun observeBoards(orgId: Long): Flow<List<BoardWithGroup>> =
        db.getBoardDao().observeBoardsByOrgId(orgId, userStore.getUser().id).asFlow()
}
