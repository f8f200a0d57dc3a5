/*
 * Declares message storage and send operations, choosing the reactive type by use. Observable
 * serves ongoing lists such as messages to send, to update, sending, sent and failed. Single
 * serves one-shot lookups and loads, Maybe serves lookups that may find nothing, and Completable
 * serves writes with no value; buildSend is the one Flowable. getPendingCount, clearParent,
 * updateSendState and updateStateFor are plain synchronous calls. Read paths return
 * MessageWithRelations or MessageWithRelations2, while inserts and id lookups use MessageModel.
 */
package app.messages;

import app.navigation.Direction;

import com.obvolia.android.models.common.DataWithThrowable;
import com.obvolia.android.models.db.MessageModel;
import com.obvolia.android.models.db.SendState;
import com.obvolia.android.models.server.CompositeObject;
import com.obvolia.android.models.server.MentionsListServer;
import com.obvolia.android.models.domain.MessageWithRelations;
import com.obvolia.android.models.domain.MessageWithRelations2;
import com.obvolia.android.models.server.MessageSendModel;
import com.obvolia.android.models.server.MessageUpdateModel;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.List;

public interface MessageStore {
    public Observable<List<MessageUpdateModel>> observeMessagesToUpdate();
    public Single<DataWithThrowable<List<MessageWithRelations>>> observeById(long id);
    public Observable<List<MessageWithRelations2>> observeFailed();
    public Single<MentionsListServer> getMessage(long orgId);
    public Single<MessageModel> insertMessage(MessageModel messageModel);
    public Completable deleteMessages(List<Long> ids);
    /**
     * Takes to before from; both are long, so swapped arguments compile without error.
     */
    public Completable markReadUpTo(long to, long from);
    public Completable editMessage(long messageId, String text);
    public Completable sendMessage(MessageSendModel messageModel);
    /**
     * Emits the send state as an Integer, not as a SendState.
     */
    public Single<Integer> observeSendState(long id);
    public Completable replyTo(long chatId, String text, long messageId);
    public Maybe<MessageModel> observeReactions(long id);
    public Maybe<MessageModel> observeDraft(long id);
    /**
     * messageId is boxed, so callers can pass null.
     */
    public Completable markMessagesRead(long chatId, Long messageId);
    public Completable deleteAll(List<Long> ids);
    public Completable addReactions(long chatId, String text, List<Long> localIds);
    public Completable cancelSend(long tempId);
    public Completable deleteComposite(CompositeObject compositeObject);
    public Single<CompositeObject> observePage(long id, int page);
    /**
     * Returns a plain int at once rather than a reactive type.
     */
    public int getPendingCount();
    /**
     * messageId is a boxed Long, so a null start can be passed. pageSize bounds the page size.
     */
    public Single<DataWithThrowable<List<MessageWithRelations>>> loadBefore(long chatId, Long messageId, int pageSize);
    public Single<List<MessageModel>> observeByIds(List<MessageModel> messageModels);
    /**
     * The from id, the limit and the Direction together select the range that is loaded.
     */
    public Single<DataWithThrowable<List<MessageWithRelations>>> loadRange(long chatId, long from, int limit, Direction direction);
    public Observable<List<MessageWithRelations2>> observeSending();
    public Single<List<MessageWithRelations>> loadMany(List<Long> ids);
    public Observable<List<MessageWithRelations2>> observeSent();
    /**
     * This method and updateSendState return void and run synchronously instead of returning a
     * reactive type.
     */
    public void clearParent(long ownerId, Long messageId);
    public void updateSendState(long messageId, SendState state);
    /**
     * Both ids are boxed Longs, so either may be null; lastMessageId comes before beforeMessageId.
     */
    public Flowable<List<MessageWithRelations>> buildSend(long chatId, Long lastMessageId, Long beforeMessageId);
    public Single<List<MessageModel>> observeMany(List<Long> ids);
    /**
     * Takes the whole MessageSendModel, whereas updateSendState takes only a message id.
     */
    public void updateStateFor(MessageSendModel messageModel, SendState state);
    public Completable rename(long messageId, String text);
    public Observable<List<MessageSendModel>> observeMessagesToSend();
}
