package app.data3;

import app.events.EventListener;

import io.reactivex.Completable;
import io.reactivex.Observable;

import java.util.List;
import java.util.Set;

/**
 * Cards and ids go in as List and come back as Set for cached and pending ids.
 */
public interface SyncRepository {
    Observable observeCurrentUser();
    void saveToken(String token);

    Set getCachedIds();
    Set getPendingIds();
    void addListener(EventListener listener);
    void clearCache();

    Completable syncCards(long userId, List addedIds, List removedIds);

    Completable fetchCards(long userId, List cardIds, List pendingIds);
    Observable observeCard(long cardId);

    Completable pushCards(long deviceId, List currentFavoriteIds, List cachedFavoriteIds);
}
