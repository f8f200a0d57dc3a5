package groupdata

import app.groupmember.GroupMemberItem
import com.obvolia.android.models.db.ChatModel
import com.obvolia.android.models.db.GroupMember
import com.obvolia.android.models.db.GroupModel
import com.obvolia.android.models.db.UserModel
import com.obvolia.android.models.domain.GroupWithMembers
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single

/**
 * The group space as its screens read it (GroupSpaceModule binds GroupMemberRepository to it): the
 * group, its chat, its members and guests, and the current user's role in it. The same members
 * stand untyped in app.group.DataSource, which the board screens share.
 */
interface DataSource {
    /** The id of the organization's general chat. */
    fun loadAll(): Observable<Long>

    fun observeById(id: Long): Observable<GroupModel>

    fun findById(id: Long): Maybe<GroupModel>

    fun observeCount(groupId: Long): Observable<GroupWithMembers>

    /** The group's chat. */
    fun observeStatus(groupId: Long): Observable<ChatModel>

    fun deleteById(id: Long): Completable

    /** Evicts the user from the group. */
    fun updateRange(groupId: Long, organizationId: Long): Completable

    /** The current user leaves the group. */
    fun removeById(id: Long): Completable

    /** The members, bots left out. */
    fun observeFlag(groupId: Long): Observable<List<GroupMemberItem>>

    /** How many guests the group has. */
    fun observeList(groupId: Long): Observable<Long>

    /** The current user's role in the group. */
    fun observeDetails(groupId: Long): Observable<GroupMember.Role>

    fun observeRecord(groupId: Long): Single<List<UserModel>>

    /** Whether the current user administers the group. */
    fun observeSummary(groupId: Long): Observable<Boolean>

    /** The guests, bots left out. */
    fun observePreview(groupId: Long): Observable<List<GroupMemberItem>>

    /** How many members the group has. */
    fun observeCover(groupId: Long): Observable<Long>
}
