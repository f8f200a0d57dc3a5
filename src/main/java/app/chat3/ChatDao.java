/*
 * Declares chat storage operations, most keyed by chat id, split between RxJava types and plain
 * calls. Observable methods can emit many values over time, Single ones emit one value, and Maybe
 * ones emit zero or one. Completable ones signal only completion or error, while getCurrentChat,
 * setCurrentChat, getLastMessageId and markRead return directly without a stream.
 */
package app.chat3;

import com.obvolia.android.models.db.ChatModel;
import com.obvolia.android.models.domain.ChatWithInfo;
import com.obvolia.android.models.server.MessageServerModel;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.Single;

public interface ChatDao {
    
    Observable<ChatWithInfo> observeChats();
    
    Observable<ChatModel> observeChat(long chatId);
    
    Single<ChatModel> deleteChat(long chatId);
    
    Completable observeChatByName(long chatId, String name);
    
    ChatModel getCurrentChat();
    
    Single<Long> countMessages(long chatId);
    
    Completable observeMessages(long chatId, boolean flag);
    
    Single<ChatModel> getChatMembers(long chatId);
    
    void setCurrentChat(ChatModel chatModel);
    
    Completable observeChatUnread(long chatId);
    
    Maybe<ChatModel> findChatById(long chatId);
    
    /**
     * Returns a boxed Long, so an implementation may report the absence of a message as null.
     */
    Long getLastMessageId(long chatId);
    
    void markRead(long chatId, long messageId);
    
    Observable<ChatWithInfo> observeTyping(long chatId, long userId);
    
    Single<ChatModel> deleteMessages(long chatId);
    
    Completable saveMessage(int status, Long messageId, long chatId);
    
    Maybe<ChatWithInfo> findMessage(long messageId);
    
    Completable insertServerMessage(MessageServerModel messageServerModel);
    
    Observable<Long> observeAllChats();
}
