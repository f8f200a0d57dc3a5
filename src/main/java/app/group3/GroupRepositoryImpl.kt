/*
 * Sends group create, edit and tag requests through groupService and, once a response arrives,
 * writes the returned group data into groupStore and, for creation, the new chat into chatStore.
 * Every public method subscribes on the io scheduler and writes to the stores only on success, so
 * a failed request leaves both stores untouched. The private builders flatten models into request
 * fields and turn the call into a Single with singleOrError, which fails unless exactly one
 * response is emitted.
 */
package app.group3

import app.api.GroupApi
import app.chat.sync.ChatSource
import group.repository.GroupRepository as GroupStore
import io.reactivex.schedulers.Schedulers
import com.obvolia.android.models.db.GroupModel
import com.obvolia.android.models.domain.GroupSendModel
import com.obvolia.android.models.server.GroupResponse
import com.obvolia.android.models.server.GroupServerModel
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject
import java.util.Locale

class GroupRepositoryImpl(
    private val groupService: GroupApi,

    private val groupStore: GroupStore,
    private val chatStore: ChatSource
) : GroupRepository {

    private val sendModel = GroupSendModel()
    private val sendModelSubject = BehaviorSubject.createDefault(GroupSendModel())


    /**
     * Stores are written in doOnSuccess before map runs, so by the time the caller receives (group
     * id, chat id) the group and chat are already saved. An exception from either insert turns the
     * whole result into an error.
     */
    override fun createGroup(userId: Long, group: GroupSendModel): Single<Pair<Long, Long>> {
        return buildCreateRequest(userId, group)
            .subscribeOn(Schedulers.io())
            .doOnSuccess {
                groupStore.insertGroups(listOf(it.group))
                chatStore.insertChat(it.chat)
            }
            .map { Pair(it.group.id, it.group.chatId) }
    }

    override fun updateGroup(group: GroupModel, withAvatar: Boolean): Completable {
        return buildGroupRequest(group, withAvatar)
            .subscribeOn(Schedulers.io())
            .flatMapCompletable { groupModel ->
                Completable.fromAction {
                    groupStore.insertGroups(listOf(groupModel))
                }
            }
    }

    override fun setGroupTag(userId: Long, tag: GroupModel.Tag): Single<GroupServerModel> {
        return groupService.editGroupTag(userId, tag)
            .doOnSuccess {
                groupStore.insertGroup(it)
            }
            .subscribeOn(Schedulers.io())
    }

    private fun buildCreateRequest(userId: Long, model: GroupSendModel): Single<GroupResponse> {
        // Enum names are lowercased in the root locale, and a null description, purpose or rules
        // is sent as "". Members are joined with commas, so ids [3, 7] send "3,7" and an empty
        // list sends "".
        return groupService.createGroup(
            userId,
            policy = model.policy.name.lowercase(Locale.ROOT),
            structure = model.structure.name.lowercase(Locale.ROOT),
            tag = model.tag.name.lowercase(Locale.ROOT),
            title = model.title,
            description = model.description ?: "",
            purpose = model.purpose ?: "",
            rules = model.rules ?: "",
            avatarId = model.avatarId,
            users = model.userIds.joinToString(",")
        )
            .singleOrError()
    }

    /**
     * Only the text fields and the avatar are sent, with a null description, purpose or rules sent
     * as "". When withAvatar is false, or the model has no avatar, avatarId goes as null.
     */
    private fun buildGroupRequest(model: GroupModel, withAvatar: Boolean): Single<GroupServerModel> {

        return groupService.editGroup(
            model.id,
            title = model.title,
            description = model.description ?: "",
            purpose = model.purpose ?: "",
            rules = model.rules ?: "",
            avatarId = if (withAvatar) model.avatar?.attachmentId else null,
        ).singleOrError()
    }

}
