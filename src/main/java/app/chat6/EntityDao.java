/*
 * Declares chat data access keyed by chat id: chats and their info stream as Observables, single
 * lookups come as Single or Maybe, and state changes as Completables, beside a few void calls with
 * nothing to wait on.
 */
package app.chat6;

import com.obvolia.android.models.db.ChatModel;
import com.obvolia.android.models.domain.ChatWithInfo;

import io.reactivex.Completable;
import io.reactivex.Observable;

import java.util.List;

import kotlin.Unit;
import mention.MentionItem;

public interface EntityDao {
    Observable<ChatWithInfo> getAll();

    Observable<ChatModel> getChat(long chatId);

    io.reactivex.Single<ChatModel> observeById(long id);

    /**
     * Being a Maybe, the result may complete without emitting a chat.
     */
    io.reactivex.Maybe<ChatModel> findLast(long chatId);

    io.reactivex.Single<Long> findCardId(long chatId);

    Completable setFlag(long id, boolean status);

    io.reactivex.Single<ChatModel> observeChanges(long preferenceKey);

    void markMessage(long chatId, long messageId);

    Completable observeUnread(long chatId);

    Observable<?> observeStatus();

    Completable observeLoading(long chatId);

    void clearChatMessages(long chatId);

    void clearAll();

    Observable<List<MentionItem>> observeMentions();

    /**
     * referenceId is a boxed Long, so unlike the other ids it can be passed as null.
     */
    Completable updateState(long chatId, int state, Long referenceId);

    Observable<ChatWithInfo> observeChatInfo(long chatId);

    Observable<Unit> observeDeleted(long chatId);

    void resetUnread(long chatId);
}
