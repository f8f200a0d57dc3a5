package app.chat6;

import io.reactivex.Completable;
import io.reactivex.Observable;

public interface EntityDao {
    Observable getAll();

    Observable findById(long id);

    io.reactivex.Single observeById(long id);

    io.reactivex.Maybe findLast(long chatId);

    io.reactivex.Single observeCount(long chatId);

    Completable setFlag(long id, boolean status);

    io.reactivex.Single observeChanges(long preferenceKey);

    void moveTo(long messageId, long targetChatId);

    Completable observeUnread(long chatId);

    Observable getPending();

    Completable observeDeleted(long messageId);

    void markDeleted(long messageId);

    void clearAll();

    Observable getDrafts();

    /**
     * referenceId is a boxed Long, so callers may pass null. The primitive ids elsewhere cannot be
     * null.
     */
    Completable updateState(long chatId, int state, Long referenceId);

    Observable getLatest(long limit);

    Observable getRecent(long offset);

    void removeById(long id);
}
