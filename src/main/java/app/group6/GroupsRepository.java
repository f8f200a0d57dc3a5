/*
 * Declares per-user message operations. Some act on id lists: loading history, creating group
 * messages and deleting messages. Others take one id: observing typing, messages, unread state,
 * members, reactions, the last message, drafts and message state.
 */
package app.group6;

import cw.b_2;
import cw.p_2;

import java.util.List;

import app.flow.g_2;

public interface GroupsRepository {

    b_2 loadHistoryForUsers(List userIds);
    p_2 observeTyping(long userId);
    p_2 observeMessages(long userId);
    p_2 observeUnread(long userId);
    p_2 observeMembers(long userId);
    p_2 observeReactions(long contentLength);

    p_2 observeLastMessage(long userId);
    b_2 observeDrafts(long userId);
    b_2 createGroupMessages(List userIds);

    g_2 getMessageState(long userId);

    b_2 deleteMessages(List ids);
}
