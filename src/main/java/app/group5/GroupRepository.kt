package app.group5

import com.obvolia.android.models.db.ChatModel
import com.obvolia.android.models.db.GroupMember
import com.obvolia.android.models.db.GroupModel
import com.obvolia.android.models.db.Score
import com.obvolia.android.models.db.UserModel
import com.obvolia.android.models.domain.GroupMemberWithInfo
import com.obvolia.android.models.domain.GroupWithMembers
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single

/**
 * A group space's groups and members: the stored rows, observed, and the server calls that change
 * them (invite, remove, leave, load all members).
 */
interface GroupRepository {
    fun observeGroups(): Observable<List<GroupModel>>

    /** The id of the active organization's general chat. */
    fun observeGeneralChatId(): Observable<Long>

    fun observeNonGuestMembers(boardId: Long): Observable<List<GroupMember>>

    fun observeGuestMembers(boardId: Long): Observable<List<GroupMemberWithInfo>>

    fun observeActiveMembers(boardId: Long): Observable<List<GroupMemberWithInfo>>

    fun observeMembersOfGroup(groupId: Long): Observable<List<GroupWithMembers>>

    fun observeGroupModel(groupId: Long): Observable<GroupModel>

    fun observeGroupWithMembers(groupId: Long): Observable<GroupWithMembers>

    fun observeChat(groupId: Long): Observable<ChatModel>

    fun getGroup(groupId: Long): Maybe<GroupModel>

    fun getGroupChat(groupId: Long): Maybe<ChatModel>

    fun getGroupWithMembers(groupId: Long): Single<GroupWithMembers>

    fun getGroupScore(groupId: Long, interval: Int): Single<Score.GroupScore>

    fun inviteMembers(boardId: Long, users: List<Any>, role: String): Completable

    fun fetchAllMembers(groupId: Long): Single<List<UserModel>>

    fun removeMember(boardId: Long, userId: Long): Completable

    /** Deletes the group on the server (group.delete), then here as [deleteGroup] does. */
    fun removeGroup(boardId: Long): Completable

    /** Marks the group deleted here, announces its chat's deletion and takes it off the cards. */
    fun deleteGroup(boardId: Long): Completable
}
