package app.di4;

import com.obvolia.android.models.db.TaskModel;
import com.obvolia.android.models.server.CardEditRepeatResponse;
import com.obvolia.android.models.server.CardLikeEvent;

import cw.b_2;

import java.util.List;

public interface CardApi {

    public b_2 deleteCards(List<Long> cardIds);
    /**
     * position and the newChecklists flag go straight to the implementation. This interface
     * supplies no defaults.
     */
    public b_2 copyCard(long cardId, long listId, boolean newChecklists, long position);
    public b_2 moveCard(long cardId, long position);
    public b_2 setPinned(long cardId, boolean pinned);
    public b_2 setLiked(long cardId, boolean flag);
    public b_2 applyLike(CardLikeEvent cardLikeEvent);
    public b_2 restoreCard(long cardId);
    /**
     * Member changes arrive as two separate id lists, plus a position.
     */
    public b_2 updatePrineTra(long cardId, List<Long> added, List<Long> removed, long position);
    public b_2 setCardLocked(long cardId, boolean locked);
    public b_2 archiveCard(long cardId);
    public b_2 moveCards(List<Long> cardIds);
    public b_2 deleteCard(long cardId);
    public b_2 applyRepeatEdit(CardEditRepeatResponse response);
    public b_2 saveTask(TaskModel task);
}
