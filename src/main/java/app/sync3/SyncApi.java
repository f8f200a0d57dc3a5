package app.sync3;

import cw.b_2;
import cw.p_2;

/**
 * Declares results only as b_2 or p_2 and applies no defaults.
 */
public interface SyncApi {

    public b_2 fetchCards(long organizationId, boolean task);
    public b_2 fetchBoards(long organizationId, boolean task);
    public b_2 createComment(long messageId, String commentId, String text);
    public p_2 getTask(long messageId);

}
