package app.chat6;

import cw.b_2;
import cw.p_2;

public interface EntityDao {
    p_2 getAll();

    p_2 findById(long id);

    cw.w_2 observeById(long id);

    cw.l_2 findLast(long chatId);

    cw.w_2 observeCount(long chatId);

    b_2 setFlag(long id, boolean status);

    cw.w_2 observeChanges(long preferenceKey);

    void moveTo(long messageId, long targetChatId);

    b_2 observeUnread(long chatId);

    p_2 getPending();

    b_2 observeDeleted(long messageId);

    void markDeleted(long messageId);

    void clearAll();

    p_2 getDrafts();

    /**
     * referenceId is a boxed Long, so callers may pass null. The primitive ids elsewhere cannot be
     * null.
     */
    b_2 updateState(long chatId, int state, Long referenceId);

    p_2 getLatest(long limit);

    p_2 getRecent(long offset);

    void removeById(long id);
}
