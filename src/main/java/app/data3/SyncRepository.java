package app.data3;

import app.adapter.model.ListItem;
import app.cards.model.BaseGroupMember;

import io.reactivex.Completable;
import io.reactivex.Observable;

import java.util.List;
import java.util.Set;

/**
 * Cards and ids go in as List and come back as Set for cached and pending ids.
 */
public interface SyncRepository {
    Observable<Set<BaseGroupMember>> observeCurrentUser();
    void saveToken(String token);

    Set<BaseGroupMember> getCachedIds();
    Set<BaseGroupMember> getPendingIds();
    void addListener(BaseGroupMember member);
    void clearCache();

    Completable syncCards(long cardId, List<Long> userIds, List<Long> groupIds);

    Completable fetchCards(long cardId, List<Long> userIds, List<Long> groupIds);
    Observable<List<ListItem>> observeCard(long cardId);

    Completable pushCards(long cardId, List<Long> userIds, List<Long> groupIds);
}
