package app.group3

import com.obvolia.android.models.db.GroupModel
import com.obvolia.android.models.domain.GroupSendModel
import com.obvolia.android.models.server.GroupServerModel
import io.reactivex.Completable
import io.reactivex.Single

/** Group changes sent to the server: creating a group, editing it and setting its tag. */
interface GroupRepository {
    /** Emits the new group's id, then its chat id. */
    fun createGroup(orgId: Long, group: GroupSendModel): Single<Pair<Long, Long>>

    fun updateGroup(group: GroupModel, withAvatar: Boolean): Completable

    fun setGroupTag(groupId: Long, tag: GroupModel.Tag): Single<GroupServerModel>
}
