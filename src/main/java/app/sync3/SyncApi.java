package app.sync3;

import com.obvolia.android.models.domain.CardOfflineWithRelations;

import io.reactivex.Completable;
import io.reactivex.Observable;

/**
 * Declares results only as Completable or Observable and applies no defaults.
 */
public interface SyncApi {

    public Completable fetchCards(long organizationId, boolean task);
    public Completable fetchBoards(long organizationId, boolean task);
    public Completable createComment(long messageId, String commentId, String text);
    public Observable<CardOfflineWithRelations> getTask(long messageId);

}
