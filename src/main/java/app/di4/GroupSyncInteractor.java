package app.di4;

import com.obvolia.android.models.server.GroupMemberStatusEvent;
import io.reactivex.Completable;
import java.util.List;

/**
 * Brings groups in line with the server after a feed or socket event: the batch calls come from
 * the feed handlers, the single ones from the socket.
 */
public interface GroupSyncInteractor {
    public Completable deleteGroups(List<Long> groupIds);
    public Completable editGroups(List<Long> groupIds);
    public Completable syncGroups(List<Long> groupIds);
    public Completable updateUserStatuses(List<GroupMemberStatusEvent> events);
    public Completable updateGroup(long groupId);
    public Completable deleteGroup(long groupId);
    public Completable updateMemberStatus(GroupMemberStatusEvent event);
}
