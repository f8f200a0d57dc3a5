/*
 * Declares card operations addressed by numeric card id. Each returns a Completable that reports
 * only success or an error and carries no result value.
 */
package app.di4;

import com.obvolia.android.models.db.TaskModel;
import com.obvolia.android.models.server.CardEditRepeatResponse;
import com.obvolia.android.models.server.CardLikeEvent;

import io.reactivex.Completable;

import java.util.List;

public interface CardApi {

    public Completable deleteCards(List<Long> cardIds);
    /**
     * cardId, listId and position are all long, so arguments passed in the wrong order still
     * compile.
     */
    public Completable copyCard(long cardId, long listId, boolean newChecklists, long position);
    public Completable moveCard(long cardId, long position);
    public Completable setPinned(long cardId, boolean pinned);
    public Completable setLiked(long cardId, boolean flag);
    public Completable applyLike(CardLikeEvent cardLikeEvent);
    public Completable restoreCard(long cardId);
    /**
     * Takes the added ids and the removed ids as two separate lists, plus a position.
     */
    public Completable updatePrineTra(long cardId, List<Long> added, List<Long> removed, long position);
    public Completable setCardLocked(long cardId, boolean locked);
    public Completable archiveCard(long cardId);
    public Completable moveCards(List<Long> cardIds);
    public Completable deleteCard(long cardId);
    public Completable applyRepeatEdit(CardEditRepeatResponse response);
    public Completable saveTask(TaskModel task);
}
