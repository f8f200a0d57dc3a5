package app.messages;

import app.navigation.Direction;

import com.obvolia.android.models.db.MessageModel;
import com.obvolia.android.models.db.SendState;
import com.obvolia.android.models.server.CompositeObject;
import com.obvolia.android.models.server.MessageSendModel;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.List;

public interface MessageStore {
    public Observable observeMessages();
    public Single getMessage(long id);
    public Observable observeSendQueue();
    public Single findMessage(long id);
    public Single saveMessage(MessageModel message);
    public Completable deleteMessages(List messages);
    public Completable moveMessage(long id, long targetId);
    public Completable updateText(long id, String text);
    public Completable saveMessages(List messages);
    public Completable enqueueSend(MessageSendModel message);
    public Single countInRoom(long roomId);
    public Maybe findLastMessage(long roomId);
    public Completable updateTextAndTime(long id, String text, long time);
    public Maybe findFirstMessage(long roomId);
    /**
     * parentId is boxed, so callers can pass null.
     */
    public Completable setParent(long id, Long parentId);
    public Completable updateTextWithItems(long id, String text, List items);
    public Completable deleteMessage(long id);
    public Single loadLatest(long roomId, int limit);
    /**
     * Returns a plain int synchronously, unlike the reactive methods around it.
     */
    public int pendingCount();
    /**
     * fromId is a boxed Long, so a null start can be passed. limit bounds the page size.
     */
    public Single loadPage(long roomId, Long fromId, int limit);
    public Single saveAll(List messages);
    public Single loadAround(long roomId, long messageId, int limit, Direction direction);
    public Observable observeInserts();
    public Single findByIds(List ids);
    public Observable observeUpdates();
    /**
     * This method and setSendState return void and run synchronously instead of returning a
     * reactive type.
     */
    public void setParentSync(long id, Long parentId);
    public void setSendState(long id, SendState state);
    /**
     * Both bounds are boxed Longs, so either one may be passed as null.
     */
    public Flowable observeRange(long roomId, Long fromId, Long toId);
    public Single filterExisting(List ids);
    public void markSendState(MessageSendModel message, SendState state);
    public Completable saveComposite(CompositeObject composite);
    public Completable rename(long id, String title);
    public Observable observeDeletes();
}
