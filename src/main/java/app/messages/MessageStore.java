package app.messages;

import app.navigation.Direction;

import com.obvolia.android.models.db.MessageModel;
import com.obvolia.android.models.db.SendState;
import com.obvolia.android.models.server.CompositeObject;
import com.obvolia.android.models.server.MessageSendModel;

import cw.b_2;
import cw.h_2;
import cw.l_2;
import cw.p_2;
import cw.w_2;

import java.util.List;

public interface MessageStore {
    public p_2 observeMessages();
    public w_2 getMessage(long id);
    public p_2 observeSendQueue();
    public w_2 findMessage(long id);
    public w_2 saveMessage(MessageModel message);
    public b_2 deleteMessages(List messages);
    public b_2 moveMessage(long id, long targetId);
    public b_2 updateText(long id, String text);
    public b_2 saveMessages(List messages);
    public b_2 enqueueSend(MessageSendModel message);
    public w_2 countInRoom(long roomId);
    public l_2 findLastMessage(long roomId);
    public b_2 updateTextAndTime(long id, String text, long time);
    public l_2 findFirstMessage(long roomId);
    /**
     * parentId is boxed, so callers can pass null.
     */
    public b_2 setParent(long id, Long parentId);
    public b_2 updateTextWithItems(long id, String text, List items);
    public b_2 deleteMessage(long id);
    public w_2 loadLatest(long roomId, int limit);
    /**
     * Returns a plain int synchronously, unlike the reactive methods around it.
     */
    public int pendingCount();
    /**
     * fromId is a boxed Long, so a null start can be passed. limit bounds the page size.
     */
    public w_2 loadPage(long roomId, Long fromId, int limit);
    public w_2 saveAll(List messages);
    public w_2 loadAround(long roomId, long messageId, int limit, Direction direction);
    public p_2 observeInserts();
    public w_2 findByIds(List ids);
    public p_2 observeUpdates();
    /**
     * This method and setSendState return void and run synchronously instead of returning a
     * reactive type.
     */
    public void setParentSync(long id, Long parentId);
    public void setSendState(long id, SendState state);
    /**
     * Both bounds are boxed Longs, so either one may be passed as null.
     */
    public h_2 observeRange(long roomId, Long fromId, Long toId);
    public w_2 filterExisting(List ids);
    public void markSendState(MessageSendModel message, SendState state);
    public b_2 saveComposite(CompositeObject composite);
    public b_2 rename(long id, String title);
    public p_2 observeDeletes();
}
