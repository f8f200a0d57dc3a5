/*
 * Declares chat storage operations: reactive queries over chats, messages, members, drafts and
 * unread counts, plus blocking inserts, updates and deletes. Many queries take enum ordinals as
 * int parameters (ChatType, GroupMember.Status, GroupModel.Tag, SendState). ChatDaoDefaults holds
 * the default-argument helpers. Each one checks the marker, replaces every argument whose mask bit
 * is set with a fixed ordinal or list of ordinals, and then calls the matching abstract query, so
 * callers may leave those arguments out.
 */
package com.obvolia.android.data.db;

import com.obvolia.android.models.db.ChatType;
import com.obvolia.android.models.db.Draft;
import com.obvolia.android.models.db.GroupMember;
import com.obvolia.android.models.db.GroupModel;
import com.obvolia.android.models.db.SendState;
import com.obvolia.android.models.db.UserModel;

import io.reactivex.Single;
import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Maybe;

import com.obvolia.android.models.db.ChatModel;
import java.util.List;

import kotlin.collections.CollectionsKt;

public interface ChatDao {
    /**
     * types holds ChatType ordinals and status a GroupMember.Status ordinal. When left out, they
     * become the GROUP and PRIVATE ordinals and the ACTIVE ordinal.
     */
    Flowable observeChats(long orgId, List types, long me, int status);

    /**
     * chatType is a ChatType ordinal, PRIVATE when left out. It comes on top of the same types and
     * status defaults as observeChats.
     */
    Flowable observeChatsWithoutVeltaVikUnreadCount(long orgId, List types,
                                                long me, int status,
                                                int chatType);

    List getChatIds(List ids);

    Flowable observeChatsByIds(List chatIds);

    /**
     * type is a ChatType ordinal; the helpers default it to PRIVATE both here and in
     * observePrivateChats.
     */
    Flowable observePrivateChatsExcludeBots(long me, int type);

    Flowable observePrivateChats(long me, int type);

    /**
     * The last int is a GroupModel.Tag ordinal even though it is named group here. The helper
     * names it tag and defaults it to PROJECT, with type GROUP and status ACTIVE.
     */
    Flowable observeProjectChats(long orgId, int type, long me, int status, int group);

    Completable observeChatMessages(long chatId, int limit, Long newestMessageId);

    UserModel getUserById(long userId);

    Single observeChat(long chatId);

    Single<Long> observeChatMembers(long chatId);

    void markChatRead(long chatId);

    Completable updateUnreadMentions(long chatId, int count);

    Single<Long> getOrganizationId(long chatId);

    void updateLocalUnreadCount(long chatId, int count);

    void deleteChat(long chatId);

    long insertChat(long chatId);

    void updateChatState(long chatId, int state, Long newMsgId);

    /**
     * Same shape as observeProjectChats, but the tag defaults to PROCESS.
     */
    Flowable observeProcessChats(long orgId, int type, long me, int status, int tag);

    /**
     * Same shape as observeProjectChats, but the tag defaults to TEAM.
     */
    Flowable observeDepartmentChats(long orgId, int type, long me, int status, int group);

    /**
     * Same shape as observeProjectChats, but the tag defaults to DISCUSSION.
     */
    Flowable observeDiscussionChats(long orgId, int type, long me, int status, int group);

    void deleteChatMessages(long chatId);

    void setChatPinned(long chatId, boolean isPinned);

    void setChatMuted(long chatId, boolean isMuted);

    void updateSendState(long chatId, int sendState);

    Maybe getLastChat(long orgId);

    Maybe<ChatModel> getChatById(long chatId);

    /** How many stored chats have this id: 1 when the chat is stored, else 0. */
    Maybe<Long> countChats(long chatId);

    Maybe getChatByCardId(long cardId);

    List<ChatModel> getChatsWithUsers(long orgId, List boardIds);

    Maybe getCardChat(long cardId, long orgId, int type);

    /**
     * type is a ChatType ordinal and defaults to CARD.
     */
    Flowable observeVeltaVikUnreadCount(long cardId, long orgId, int type);

    Flowable observeVeltaVik(long cardId, long chatId, int type);

    /**
     * type defaults to the CARD ordinal when left out.
     */
    List getChatsIdsByCardsIds(List cardsIds, int type);

    /**
     * sendState is a SendState ordinal, SUCCESS by default, and type defaults to CARD.
     */
    Flowable observeLastCardChat(long cardId, long chatId, int type, int sendState);

    Completable observeMessages(long chatId, int newestMessageId);

    List getAllChats();

    List<ChatModel> getChatsByIds(List<Long> chatIds);

    void updateDraft(long chatId, Draft draft);

    Single<Integer> observeDraft(long chatId);

    void deleteChatList(List chatIds);

    void deleteChats(List chatIds);

    void insertChats(List<ChatModel> chats);

    Flowable<List<ChatModel>> observeChat(long chatId, long me);

    Flowable<List<ChatModel>> observeLatestChats(long orgId, long me);

    Flowable<List<ChatModel>> observeOlderChats(long orgId, long me);

    Flowable<List<ChatModel>> observeSortedChats(long orgId, long me);

    Flowable<List<ChatModel>> observeArchivedChats(long orgId, long me);

    Flowable<List<ChatModel>> observeNewPrivateChats(long orgId);

    Flowable<List<ChatModel>> observeAllPrivateChats(long orgId);

    Flowable<List<ChatModel>> observeChatsSince(long orgId, long since);

    Flowable<List<ChatModel>> observeRecentChats(long orgId, long since);

    Flowable<List<ChatModel>> observeUnreadChats(long orgId, long since);

    /**
     * Each helper throws if the marker is non-null. Otherwise it reads mask bits by parameter
     * position after the receiver: 2 is the second parameter, 4 the third, 8 the fourth and 16 the
     * fifth. Positions with no default, such as me, never have their bit tested, so setting that
     * bit has no effect.
     */
    public abstract class ChatDaoDefaults {
        public static Flowable observePrivateChatsExcludeBots$default(ChatDao dao, long me, int type, int mask,
                                                                Object marker) {
            // Rejection comes first, so a non-null marker fails even when the mask is zero.
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: observePrivateChatsExcludeBots");
            } else {
                if ((mask & 2) != 0) {
                    type = ChatType.PRIVATE.ordinal();
                }

                return dao.observePrivateChatsExcludeBots(me, type);
            }
        }

        /**
         * Same default as the helper above. For example, mask 2 with type 0 passed turns type into
         * the PRIVATE ordinal, while mask 0 keeps whatever type was passed.
         */
        public static Flowable observePrivateChats$default(ChatDao dao, long me, int type, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: observePrivateChats");
            } else {
                if ((mask & 2) != 0) {
                    type = ChatType.PRIVATE.ordinal();
                }

                return dao.observePrivateChats(me, type);
            }
        }

        public static Flowable observeVeltaVikUnreadCount$default(ChatDao dao, long cardId, long orgId, int type, int mask,
                                                             Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: observeVeltaVikUnreadCount");
            } else {
                // Bit 4 is type, the third parameter after cardId and orgId.
                if ((mask & 4) != 0) {
                    type = ChatType.CARD.ordinal();
                }

                return dao.observeVeltaVikUnreadCount(cardId, orgId, type);
            }
        }

        /**
         * Same mask bit and default as observeVeltaVikUnreadCount$default.
         */
        public static Flowable observeVeltaVik$default(ChatDao dao, long cardId, long chatId, int type, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: observeVeltaVik");
            } else {
                if ((mask & 4) != 0) {
                    type = ChatType.CARD.ordinal();
                }

                return dao.observeVeltaVik(cardId, chatId, type);
            }
        }

        public static List getChatsIdsByCardsIds$default(ChatDao dao, List cardsIds, int type, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getChatsIdsByCardsIds");
            } else {
                // Here type is the second parameter, so its bit is 2, not 4 as in the card-chat
                // observers.
                if ((mask & 2) != 0) {
                    type = ChatType.CARD.ordinal();
                }

                return dao.getChatsIdsByCardsIds(cardsIds, type);
            }
        }

        public static Flowable observeLastCardChat$default(ChatDao dao, long cardId, long chatId, int type, int sendState, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: observeLastCardChat");
            } else {
                // type and sendState have separate bits: mask 12 defaults both, mask 8 only
                // sendState, and mask 4 only type.
                if ((mask & 4) != 0) {
                    type = ChatType.CARD.ordinal();
                }

                if ((mask & 8) != 0) {
                    sendState = SendState.SUCCESS.ordinal();
                }

                return dao.observeLastCardChat(cardId, chatId, type, sendState);
            }
        }

        /**
         * A mask of 26 (2 + 8 + 16) defaults type, status and tag at once and leaves orgId and me
         * as passed.
         */
        public static Flowable observeProjectChats$default(ChatDao dao, long orgId, int type, long me, int status, int tag, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: observeProjectChats");
            } else {
                if ((mask & 2) != 0) {
                    type = ChatType.GROUP.ordinal();
                }

                if ((mask & 8) != 0) {
                    status = GroupMember.Status.ACTIVE.ordinal();
                }

                if ((mask & 16) != 0) {
                    tag = GroupModel.Tag.PROJECT.ordinal();
                }

                return dao.observeProjectChats(orgId, type, me, status, tag);
            }
        }

        /**
         * Identical to observeProjectChats$default except that the tag defaults to the PROCESS
         * ordinal.
         */
        public static Flowable observeProcessChats$default(ChatDao dao, long orgId, int type, long me, int status, int tag, int mask,
                                                     Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: observeProcessChats");
            } else {
                if ((mask & 2) != 0) {
                    type = ChatType.GROUP.ordinal();
                }

                if ((mask & 8) != 0) {
                    status = GroupMember.Status.ACTIVE.ordinal();
                }

                if ((mask & 16) != 0) {
                    tag = GroupModel.Tag.PROCESS.ordinal();
                }

                return dao.observeProcessChats(orgId, type, me, status, tag);
            }
        }

        /**
         * Identical to observeProjectChats$default except that the tag defaults to the TEAM
         * ordinal.
         */
        public static Flowable observeDepartmentChats$default(ChatDao dao, long orgId, int type, long me, int status, int tag, int mask,
                                                        Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: observeDepartmentChats");
            } else {
                if ((mask & 2) != 0) {
                    type = ChatType.GROUP.ordinal();
                }

                if ((mask & 8) != 0) {
                    status = GroupMember.Status.ACTIVE.ordinal();
                }

                if ((mask & 16) != 0) {
                    tag = GroupModel.Tag.TEAM.ordinal();
                }

                return dao.observeDepartmentChats(orgId, type, me, status, tag);
            }
        }

        /**
         * Identical to observeProjectChats$default except that the tag defaults to the DISCUSSION
         * ordinal.
         */
        public static Flowable observeDiscussionChats$default(ChatDao dao, long orgId, int type, long me, int status, int tag, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: observeDiscussionChats");
            } else {
                if ((mask & 2) != 0) {
                    type = ChatType.GROUP.ordinal();
                }

                if ((mask & 8) != 0) {
                    status = GroupMember.Status.ACTIVE.ordinal();
                }

                if ((mask & 16) != 0) {
                    tag = GroupModel.Tag.DISCUSSION.ordinal();
                }

                return dao.observeDiscussionChats(orgId, type, me, status, tag);
            }
        }

        /**
         * Bit 2 replaces types with a two-element list of the GROUP and PRIVATE ordinals, built
         * fresh on each call. Bit 16 sets chatType, the fifth parameter, to PRIVATE.
         */
        public static Flowable observeChatsWithoutVeltaVikUnreadCount$default(ChatDao dao, long orgId, List types, long me, int status,
                                                                         int chatType, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: observeChatsWithoutVeltaVikUnreadCount");
            } else {
                if ((mask & 2) != 0) {
                    types = CollectionsKt.listOf(new Integer[]{ChatType.GROUP.ordinal(), ChatType.PRIVATE.ordinal()});
                }

                if ((mask & 8) != 0) {
                    status = GroupMember.Status.ACTIVE.ordinal();
                }

                if ((mask & 16) != 0) {
                    chatType = ChatType.PRIVATE.ordinal();
                }

                return dao.observeChatsWithoutVeltaVikUnreadCount(orgId, types, me, status, chatType);
            }
        }

        /**
         * Uses the same defaults for types and status as the helper above, but has no chatType
         * argument.
         */
        public static Flowable observeChats$default(ChatDao dao, long orgId, List types, long me, int status, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: observeChats");
            } else {
                if ((mask & 2) != 0) {
                    types = CollectionsKt.listOf(new Integer[]{ChatType.GROUP.ordinal(), ChatType.PRIVATE.ordinal()});
                }

                if ((mask & 8) != 0) {
                    status = GroupMember.Status.ACTIVE.ordinal();
                }

                return dao.observeChats(orgId, types, me, status);
            }
        }
    }
}
