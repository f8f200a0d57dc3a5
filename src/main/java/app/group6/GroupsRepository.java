/*
 * Groups: syncing an organization's groups or given groups from the server, deleting them locally
 * with their events, and observing groups by id, chat, board and the current user.
 */
package app.group6;

import com.obvolia.android.models.db.GroupModel;
import com.obvolia.android.models.domain.BoardWithGroup;

import io.reactivex.Completable;
import io.reactivex.Observable;

import java.util.List;

import kotlinx.coroutines.flow.Flow;

public interface GroupsRepository {

    Completable syncGroups(List<Long> groupIds);
    Observable<GroupModel> observeGroup(long groupId);
    Observable<GroupModel> observeGroupByChat(long chatId);
    Observable<List<GroupModel>> observeAllGroups(long orgId);
    Observable<List<GroupModel>> observeChatCards(long chatId);
    Observable<List<GroupModel>> observeUserGroups(long orgId);

    Observable<List<GroupModel>> observeUserGroup(long groupId);
    Completable syncGroups(long orgId);
    Completable deleteGroups(List<Long> groupIds);

    Flow<List<GroupModel>> observeChatMember(long chatId);

    Completable notifyGroupsDeleted(List<Long> groupIds);

    /** The organization's group boards that the current user sees. */
    Flow<List<BoardWithGroup>> observeBoards(long orgId);
}
