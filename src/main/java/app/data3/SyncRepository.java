package app.data3;

import app.events.EventListener;

import cw.b_2;
import cw.p_2;

import java.util.List;
import java.util.Set;

/**
 * Cards and ids go in as List and come back as Set for cached and pending ids.
 */
public interface SyncRepository {
    p_2 observeCurrentUser();
    void saveToken(String token);

    Set getCachedIds();
    Set getPendingIds();
    void addListener(EventListener listener);
    void clearCache();

    b_2 syncCards(long userId, List addedIds, List removedIds);

    b_2 fetchCards(long userId, List cardIds, List pendingIds);
    p_2 observeCard(long cardId);

    b_2 pushCards(long deviceId, List currentFavoriteIds, List cachedFavoriteIds);
}
