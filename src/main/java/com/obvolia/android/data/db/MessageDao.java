/*
 * Declares the message store's reads, writes and live queries, with default methods that fill in
 * the send-state and chat-type arguments. The four-argument paging queries return bare
 * MessageModel rows. Their three-argument default forms pass SendState.SUCCESS's value and hand
 * the rows to loadRelations, so callers get MessageWithRelations. The card-chat stream is instead
 * mapped through loadMessages on every emission. ChatMessageDaoDefaults repeats the same argument
 * filling as static helpers driven by a bit mask, so each call can choose which arguments take
 * their defaults.
 */
package com.obvolia.android.data.db;

import com.obvolia.android.models.db.ChatType;
import com.obvolia.android.models.db.MessageModel;
import com.obvolia.android.models.domain.MessageWithRelations;
import com.obvolia.android.models.db.SendState;
import com.obvolia.android.models.domain.MessageWithRelations;
import com.obvolia.android.models.domain.MessageWithRelations2;

import io.reactivex.Flowable;
import io.reactivex.Maybe;
import io.reactivex.Single;

import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Dao for ChatMessages
 */
public interface MessageDao {

    Maybe<MessageModel> observeMessage(long messageId);

    Maybe<MessageModel> getMessage(long messageId);

    /** The server ids of the messages with these local ids. */
    Single<List<Long>> getServerIds(List<Long> localIds);

    // The forms without sendState read sent messages, as the DefaultImpls helpers below do, with
    // their relations, as the chat pages show them.
    default List<MessageWithRelations> getPrevChatMessages(long chatId, long messageId, int limit) {
        // Two steps: the four-argument query, given SendState.SUCCESS's value, picks the rows,
        // then loadRelations wraps each one. The query's raw List is passed on as
        // List<MessageModel>, so its elements must be MessageModel rows.
        return loadRelations(getPrevChatMessages(chatId, messageId, limit, SendState.SUCCESS.getValue()));
    }

    /**
     * Same two steps over the Including query, with chatId, messageId and limit passed through
     * unchanged.
     */
    default List<MessageWithRelations> getPrevChatMessagesIncluding(long chatId, long messageId, int limit) {
        return loadRelations(getPrevChatMessagesIncluding(chatId, messageId, limit, SendState.SUCCESS.getValue()));
    }

    /**
     * Same two steps over the next-page query.
     */
    default List<MessageWithRelations> getNextChatMessages(long chatId, long messageId, int limit) {
        return loadRelations(getNextChatMessages(chatId, messageId, limit, SendState.SUCCESS.getValue()));
    }

    /**
     * Same two steps over the Including next-page query.
     */
    default List<MessageWithRelations> getNextChatMessagesIncluding(long chatId, long messageId, int limit) {
        return loadRelations(getNextChatMessagesIncluding(chatId, messageId, limit, SendState.SUCCESS.getValue()));
    }

    /** The chat's newest sent messages, newest first, at most limit of them. */
    Single<List<MessageWithRelations>> countChatMessages(long chatId, int limit);

    /** The messages with these server ids, in server order. */
    List<MessageWithRelations> getMessagesByServerIds(List<Long> serverIds);

    /** The messages with these local ids, in server order. */
    Single<List<MessageWithRelations>> getMessagesByLocalIds(List<Long> localIds);

    /** The rows with their author, attachment or card, link preview and quoted message. */
    List<MessageWithRelations> loadRelations(List<MessageModel> messages);

    /** The rows with their author (the chat lists' last messages). */
    List<MessageWithRelations2> loadMessages(List<MessageModel> messages);

    /** The edited messages that still wait to reach the server. */
    default List<MessageModel> getPendingMessagesSingle() {
        // Fills in getUpdatePendingMessage's sendState with SendState.SUCCESS's value and returns
        // that query's raw list as MessageModel rows.
        return getUpdatePendingMessage(SendState.SUCCESS.getValue());
    }

    /** The last message of each private and group chat, as the DefaultImpls helper fills chatTypes and sendState. */
    default Flowable<List<MessageModel>> observeLastNonVeltaVikMessagesDefault(long userId) {
        // Builds a two-element list of the PRIVATE and GROUP ordinals and passes
        // SendState.SUCCESS's ordinal as the send state. These are the values the static helper of
        // the same name uses when bits 2 and 4 are set.
        return observeLastNonVeltaVikMessages(userId, CollectionsKt.listOf(ChatType.PRIVATE.ordinal(), ChatType.GROUP.ordinal()), SendState.SUCCESS.ordinal());
    }

    /** The newest message of the card chats, with its author, as the DefaultImpls helper fills chatType and sendState. */
    default Flowable<List<MessageWithRelations2>> observeLastCardsChatsMessageDefault(long userId) {
        // The raw Flowable is cast to a stream of MessageModel lists, and map runs loadMessages on
        // each list it emits. Every update from the query is therefore re-wrapped with its authors
        // before it reaches the subscriber.
        return ((Flowable<List<MessageModel>>) observeLastCardsChatsMessage(userId, ChatType.CARD.ordinal(), SendState.SUCCESS.ordinal())).map(this::loadMessages);
    }

    /** The last message of each card chat, as the DefaultImpls helper fills chatType and sendState. */
    default Flowable<List<MessageModel>> observeLastCardsChatsMessagesDefault(long userId) {
        // Passes CARD's ordinal as chatType and SendState.SUCCESS's value as sendState, and
        // returns the rows without any mapping.
        return observeLastCardsChatsMessages(userId, ChatType.CARD.ordinal(), SendState.SUCCESS.getValue());
    }

    default int getPendingMessagesCount() {
        // Delegates to the int overload with SendState.SUCCESS's value, the same argument the two
        // pending-list defaults pass.
        return getPendingMessagesCount(SendState.SUCCESS.getValue());
    }

    /** The messages still to be created on the server, oldest first. */
    default List<MessageModel> getPendingMessages() {
        // Reads through getCreatePendingMessage with SendState.SUCCESS's value.
        // getPendingMessagesSingle does the same over getUpdatePendingMessage.
        return getCreatePendingMessage(SendState.SUCCESS.getValue());
    }

    void deleteMessage(long messageId);

    /**
     * Raw List results: the default methods above treat their elements as MessageModel rows.
     */
    List getCreatePendingMessage(int sendState);

    List getUpdatePendingMessage(int sendState);

    List getMessagesForChats(List chatIds);

    int getPendingMessagesCount(int sendState);

    /**
     * Takes a list of ids and returns a raw Single. It is a separate overload from the no-argument
     * default getPendingMessagesSingle, which returns a List.
     */
    Single getPendingMessagesSingle(List pendingMessageIds);

    /** The stored messages with these server ids, each with its author, attachment and link. */
    Single<List<MessageWithRelations>> getMessageCountsByIds(List serverIds);

    Single<List<MessageModel>> getMessageModelsByIds(List pendingMessageIds);

    Single getMessageSingle(long messageId, int sendState);

    List getChatsLastMessages(List chatIds);

    /**
     * Returns a long for the single inserted row, while insertMessages returns a Long array for a
     * list of models.
     */
    long insertMessage(MessageModel messageModel);

    Long[] insertMessages(List messageModels);

    /**
     * Takes the SendState enum itself, where the queries take an int.
     */
    void updateSendState(long id, SendState sendState);

    void updateMessages(List models);

    void deleteMessages(List messageModels);

    void removeMessages(List messageModels);

    List getMessagesByIds(List messageModels);

    Flowable observeLatestMessage(long messageId);

    /**
     * The paging queries behind the three-argument defaults. Each takes the chat, an anchor
     * message id, a row limit and a send-state int, and returns raw MessageModel rows.
     */
    List getPrevChatMessages(long chatId, long messageId, int limit, int sendState);

    List getPrevChatMessagesIncluding(long chatId, long messageId, int limit, int sendState);

    List getNextChatMessages(long chatId, long messageId, int limit, int sendState);

    List getNextChatMessagesIncluding(long chatId, long messageId, int limit, int sendState);

    /**
     * Live forms of the paging queries: the ToEnd and ToStart forms take an anchor message id, and
     * observeChatMessages takes a fromId and toId pair. Each returns a raw Flowable.
     */
    Flowable observeChatMessagesToEnd(long chatId, long messageId, int sendState);

    Flowable observeChatMessagesToStart(long chatId, long messageId, int sendState);

    Flowable observeChatMessages(long chatId, long fromId, long toId, int sendStateSuccess);

    /**
     * Chat types and send state are plain ints here. The default methods pass enum ordinals for
     * the chat types.
     */
    Flowable observeLastNonVeltaVikMessages(long userId, List<Integer> chatTypes, int sendState);

    /**
     * The interface default observeLastCardsChatsMessageDefault maps this stream's emissions
     * through loadMessages. The static helper of the same name returns the stream unmapped.
     */
    Flowable observeLastCardsChatsMessage(long userId, int chatType, int sendState);

    Flowable observeLastCardsChatsMessages(long userId, int chatType, int sendState);

    List getMessagesByIdsSorted(List messagesIds);

    /**
     * Writes new content text for the message with this id.
     */
    void updateMessageContent(long messageId, String content);

    /**
     * Calls with default arguments: each bit set in the mask replaces the matching argument with its default value.
     */
    public abstract class ChatMessageDaoDefaults {

        /**
         * Throws before any query runs when superCall is non-null. sendState is the only argument,
         * so bit 1 stands for it. Mask 1 sends SendState.SUCCESS's value, and mask 0 passes
         * sendState through.
         */
        public static List getCreatePendingMessageDefault(MessageDao dao, int sendState, int mask, Object superCall) {
            if (superCall != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getCreatePendingMessage");
            }
            return dao.getCreatePendingMessage((mask & 1) != 0 ? SendState.SUCCESS.getValue() : sendState);
        }

        /**
         * sendState is the fourth argument after dao, so bit 8 defaults it. Bits 1, 2 and 4 change
         * nothing, because chatId, messageId and limit have no defaults. For example, mask 8 with
         * sendState 0 calls getNextChatMessages(chatId, messageId, limit,
         * SendState.SUCCESS.getValue()).
         */
        public static List getNextChatMessagesDefault(MessageDao dao, long chatId, long messageId, int limit, int sendState, int mask, Object superCall) {
            if (superCall != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getNextChatMessages");
            }
            return dao.getNextChatMessages(chatId, messageId, limit, (mask & 8) != 0 ? SendState.SUCCESS.getValue() : sendState);
        }

        /**
         * Same bit 8 rule for sendState as getNextChatMessagesDefault.
         */
        public static List getNextChatMessagesIncludingDefault(MessageDao dao, long chatId, long messageId, int limit, int sendState, int mask, Object superCall) {
            if (superCall != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getNextChatMessagesIncluding");
            }
            return dao.getNextChatMessagesIncluding(chatId, messageId, limit, (mask & 8) != 0 ? SendState.SUCCESS.getValue() : sendState);
        }

        /**
         * Bit 1 defaults the count's only argument, sendState.
         */
        public static int getPendingMessagesCountDefault(MessageDao dao, int sendState, int mask, Object superCall) {
            if (superCall != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getPendingMessagesCount");
            }
            return dao.getPendingMessagesCount((mask & 1) != 0 ? SendState.SUCCESS.getValue() : sendState);
        }

        /**
         * Same bit 8 rule, over the previous-page query.
         */
        public static List getPrevChatMessagesDefault(MessageDao dao, long chatId, long messageId, int limit, int sendState, int mask, Object superCall) {
            if (superCall != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getPrevChatMessages");
            }
            return dao.getPrevChatMessages(chatId, messageId, limit, (mask & 8) != 0 ? SendState.SUCCESS.getValue() : sendState);
        }

        /**
         * Same bit 8 rule, over the Including previous-page query.
         */
        public static List getPrevChatMessagesIncludingDefault(MessageDao dao, long chatId, long messageId, int limit, int sendState, int mask, Object superCall) {
            if (superCall != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getPrevChatMessagesIncluding");
            }
            return dao.getPrevChatMessagesIncluding(chatId, messageId, limit, (mask & 8) != 0 ? SendState.SUCCESS.getValue() : sendState);
        }

        /**
         * Bit 1 defaults sendState, as in getCreatePendingMessageDefault.
         */
        public static List getUpdatePendingMessageDefault(MessageDao dao, int sendState, int mask, Object superCall) {
            if (superCall != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getUpdatePendingMessage");
            }
            return dao.getUpdatePendingMessage((mask & 1) != 0 ? SendState.SUCCESS.getValue() : sendState);
        }

        /**
         * sendState comes after chatId, fromId and toId, so bit 8 defaults it.
         */
        public static Flowable observeChatMessagesDefault(MessageDao dao, long chatId, long fromId, long toId, int sendState, int mask, Object superCall) {
            if (superCall != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: observeChatMessages");
            }
            return dao.observeChatMessages(chatId, fromId, toId, (mask & 8) != 0 ? SendState.SUCCESS.getValue() : sendState);
        }

        /**
         * With three arguments, sendState is the third one, so bit 4 defaults it here rather than
         * bit 8.
         */
        public static Flowable observeChatMessagesToEndDefault(MessageDao dao, long chatId, long messageId, int sendState, int mask, Object superCall) {
            if (superCall != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: observeChatMessagesToEnd");
            }
            return dao.observeChatMessagesToEnd(chatId, messageId, (mask & 4) != 0 ? SendState.SUCCESS.getValue() : sendState);
        }

        /**
         * Same bit 4 rule as the ToEnd helper.
         */
        public static Flowable observeChatMessagesToStartDefault(MessageDao dao, long chatId, long messageId, int sendState, int mask, Object superCall) {
            if (superCall != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: observeChatMessagesToStart");
            }
            return dao.observeChatMessagesToStart(chatId, messageId, (mask & 4) != 0 ? SendState.SUCCESS.getValue() : sendState);
        }

        /**
         * Bit 2 defaults chatType to CARD's ordinal, and bit 4 defaults sendState to SUCCESS's
         * ordinal. With mask 6 both are replaced, giving the same query call as the interface
         * default method but without its loadMessages mapping.
         */
        public static Flowable observeLastCardsChatsMessageDefault(MessageDao dao, long userId, int chatType, int sendState, int mask, Object superCall) {
            if (superCall != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: observeLastCardsChatsMessage");
            }
            return dao.observeLastCardsChatsMessage(userId, (mask & 2) != 0 ? ChatType.CARD.ordinal() : chatType,
                    (mask & 4) != 0 ? SendState.SUCCESS.ordinal() : sendState);
        }

        /**
         * Same bits: 2 for chatType, 4 for sendState.
         */
        public static Flowable observeLastCardsChatsMessagesDefault(MessageDao dao, long userId, int chatType, int sendState, int mask, Object superCall) {
            if (superCall != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: observeLastCardsChatsMessages");
            }
            return dao.observeLastCardsChatsMessages(userId, (mask & 2) != 0 ? ChatType.CARD.ordinal() : chatType,
                    (mask & 4) != 0 ? SendState.SUCCESS.ordinal() : sendState);
        }

        /**
         * Bit 2 replaces chatTypes with a new two-element list of the PRIVATE and GROUP ordinals,
         * and bit 4 defaults sendState. Without bit 2, the given chatTypes is passed on as it is,
         * null included.
         */
        public static Flowable observeLastNonVeltaVikMessagesDefault(MessageDao dao, long userId, List<Integer> chatTypes, int sendState, int mask, Object superCall) {
            if (superCall != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: observeLastNonVeltaVikMessages");
            }
            return dao.observeLastNonVeltaVikMessages(userId,
                    (mask & 2) != 0
                            ? CollectionsKt.listOf(ChatType.PRIVATE.ordinal(), ChatType.GROUP.ordinal())
                            : chatTypes,
                    (mask & 4) != 0 ? SendState.SUCCESS.ordinal() : sendState);
        }
    }
}
