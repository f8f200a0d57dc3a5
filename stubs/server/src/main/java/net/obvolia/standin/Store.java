// Stand-in server (stubs/server): everything the stand-in holds, in memory, with the shared rules
// (who sees what, the per-user views of chats and cards, the feed and the socket events that
// follow each change). Handlers run one at a time under this object's lock.
package net.obvolia.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.atomic.AtomicLong;

import static net.obvolia.standin.Json.obj;

final class Store {

    /** Sends one socket `event` message to the given users' open sockets. */
    interface Notifier {
        void send(Collection<Long> userIds, JsonObject message);
    }

    private final AtomicLong ids = new AtomicLong(1000);
    Notifier notifier = (users, message) -> { };

    // sign-in
    final Map<String, String> codesByPhone = new HashMap<>();
    final Map<String, String> passwordsByEmail = new HashMap<>();
    final Map<String, Long> tokens = new HashMap<>();
    final Map<String, Long> refreshTokens = new HashMap<>();

    // people and organisations
    final Map<Long, JsonObject> users = new LinkedHashMap<>();
    final Map<Long, JsonObject> orgs = new LinkedHashMap<>();
    /** org id -> user id -> {id, user_id, org_id, org_status, overrides}. */
    final Map<Long, Map<Long, JsonObject>> orgMembers = new LinkedHashMap<>();
    final Map<Long, JsonObject> departments = new LinkedHashMap<>();
    final Map<Long, JsonObject> jobs = new LinkedHashMap<>();
    final Map<Long, JsonObject> skills = new LinkedHashMap<>();
    final Map<Long, String> timezones = new HashMap<>();
    final Map<Long, String> deviceTokens = new HashMap<>();
    final Map<Long, List<JsonObject>> quizAnswers = new HashMap<>();
    /** org id -> the most active members its plan takes, where a test set one (StandInServer.setUserLimit). */
    final Map<Long, Integer> userLimits = new HashMap<>();
    /** The organisations whose subscription a test has paid (StandInServer.setPaid); every other one is unpaid. */
    final Set<Long> paidOrgs = new LinkedHashSet<>();
    /** org id -> the trial its subscription is answered with, where a test set one (StandInServer.setTrial). */
    final Map<Long, JsonObject> trials = new HashMap<>();

    // chats and messages
    /** {id, type, created, parent_id, org_id} plus the internal "members" array. */
    final Map<Long, JsonObject> chats = new LinkedHashMap<>();
    final Map<Long, JsonObject> messages = new LinkedHashMap<>();
    final Map<Long, Map<Long, Long>> readUpTo = new HashMap<>();
    final Map<Long, Set<Long>> mutedBy = new HashMap<>();

    // files
    final Map<String, Long> uploadTokens = new HashMap<>();
    final Map<Long, JsonObject> files = new LinkedHashMap<>();
    final Map<Long, byte[]> fileBytes = new HashMap<>();
    final Map<Long, Long> fileOwner = new HashMap<>();

    // cards and what hangs off them
    final Map<Long, JsonObject> cards = new LinkedHashMap<>();
    final Map<Long, JsonObject> tasks = new LinkedHashMap<>();
    final Map<Long, JsonObject> boards = new LinkedHashMap<>();
    final Map<Long, JsonObject> columns = new LinkedHashMap<>();
    final Map<Long, JsonObject> boardTasks = new LinkedHashMap<>();
    final Map<Long, JsonObject> components = new LinkedHashMap<>();
    final Map<Long, JsonObject> voteOptions = new LinkedHashMap<>();
    final Map<Long, Map<Long, Integer>> votes = new HashMap<>();
    final Map<Long, JsonObject> checkOptions = new LinkedHashMap<>();
    final Map<Long, JsonObject> subtasks = new LinkedHashMap<>();
    final Map<Long, JsonObject> repeats = new LinkedHashMap<>();

    // groups
    final Map<Long, JsonObject> groups = new LinkedHashMap<>();
    /** group id -> user id -> {id, group_id, user_id, status, role}. */
    final Map<Long, Map<Long, JsonObject>> groupMembers = new LinkedHashMap<>();

    // feed: every change, in the order it happened, with who may read it
    record FeedRecord(JsonObject event, Set<Long> audience) {
    }

    final List<FeedRecord> feed = new ArrayList<>();
    private long serial;

    long nextId() {
        return ids.incrementAndGet();
    }

    /** Epoch seconds, as the app reads every date (the feed keeps order by its serial). */
    long now() {
        return System.currentTimeMillis() / 1000;
    }

    // ---- feed and socket ----

    /** Records a feed event and sends the matching socket event to everyone who may see it. */
    void publish(Collection<Long> audience, String entity, String feedAction, Object entityId, Long chatId,
                 Long userId, JsonObject extra, String socketAction, JsonElement socketData) {
        long created = now();
        Set<Long> to = new LinkedHashSet<>(audience);
        if (entity != null) {
            JsonObject event = obj(
                    "created", created,
                    "chat_id", chatId,
                    "user_id", userId,
                    "serial", ++serial,
                    "id", obj("action", feedAction, "entity", entity, "entity_id", entityId),
                    "extra", extra == null ? new JsonObject() : extra);
            feed.add(new FeedRecord(event, to));
        }
        if (socketAction != null) {
            notifier.send(to, obj("action", socketAction, "data", socketData, "created", created,
                    "need_sound", true, "need_show", true));
        }
    }

    /** Sends a socket event to each user separately, with that user's own view of the data. */
    void sendEach(Collection<Long> audience, String socketAction, java.util.function.LongFunction<JsonElement> dataFor) {
        long created = now();
        for (Long u : new LinkedHashSet<>(audience)) {
            notifier.send(List.of(u), obj("action", socketAction, "data", dataFor.apply(u), "created", created,
                    "need_sound", true, "need_show", true));
        }
    }

    // ---- people ----

    JsonObject user(long id) {
        JsonObject u = users.get(id);
        if (u == null) throw Call.notFound("User " + id);
        return u;
    }

    JsonObject org(long id) {
        JsonObject o = orgs.get(id);
        if (o == null || Json.bool(o, "is_deleted")) throw Call.notFound("Organization " + id);
        return o;
    }

    Map<Long, JsonObject> members(long orgId) {
        return orgMembers.computeIfAbsent(orgId, k -> new LinkedHashMap<>());
    }

    String orgStatus(long orgId, long userId) {
        JsonObject m = members(orgId).get(userId);
        return m == null ? null : Json.str(m, "org_status");
    }

    boolean activeInOrg(long orgId, long userId) {
        return "active".equals(orgStatus(orgId, userId));
    }

    /** The caller must be an active member of the organisation. */
    void requireOrg(long orgId, long userId) {
        org(orgId);
        if (!activeInOrg(orgId, userId)) throw Call.forbidden("Not a member of organization " + orgId);
    }

    List<Long> activeMembers(long orgId) {
        List<Long> out = new ArrayList<>();
        members(orgId).forEach((u, m) -> {
            if ("active".equals(Json.str(m, "org_status"))) out.add(u);
        });
        return out;
    }

    Set<Long> orgsOf(long userId) {
        Set<Long> out = new LinkedHashSet<>();
        orgMembers.forEach((orgId, m) -> {
            if (m.containsKey(userId) && !"deleted".equals(Json.str(m.get(userId), "org_status"))) out.add(orgId);
        });
        return out;
    }

    /** Everyone who shares an organisation with the user, the user included. */
    Set<Long> colleagues(long userId) {
        Set<Long> out = new LinkedHashSet<>();
        out.add(userId);
        for (Long orgId : orgsOf(userId)) out.addAll(members(orgId).keySet());
        return out;
    }

    JsonObject orgView(JsonObject org, long viewer) {
        JsonObject v = org.deepCopy();
        String status = orgStatus(Json.lng(org, "id"), viewer);
        v.addProperty("status", status == null ? "deleted" : status);
        return v;
    }

    // ---- chats ----

    JsonObject chat(long id) {
        JsonObject c = chats.get(id);
        if (c == null) throw Call.notFound("Chat " + id);
        return c;
    }

    Set<Long> chatMembers(long chatId) {
        JsonObject c = chat(chatId);
        Set<Long> out = new LinkedHashSet<>();
        switch (Json.str(c, "type")) {
            case "channel" -> out.addAll(activeMembers(Json.lng(c, "org_id")));
            case "group" -> out.addAll(activeGroupMembers(Json.lng(c, "parent_id")));
            case "card" -> out.addAll(cardAudience(Json.lng(c, "parent_id")));
            default -> out.addAll(Json.longs(c, "members"));
        }
        return out;
    }

    void requireChat(long chatId, long userId) {
        if (!chatMembers(chatId).contains(userId)) throw Call.forbidden("Not a member of chat " + chatId);
    }

    JsonObject createChat(String type, long orgId, long parentId, Collection<Long> members) {
        long id = nextId();
        JsonObject c = obj("id", id, "type", type, "created", now(), "parent_id", parentId, "org_id", orgId,
                "members", new ArrayList<>(members));
        chats.put(id, c);
        return c;
    }

    List<JsonObject> chatMessages(long chatId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : messages.values()) if (Json.lng(m, "chat_id") == chatId) out.add(m);
        return out;
    }

    JsonObject chatView(long chatId, long viewer) {
        JsonObject c = chat(chatId);
        JsonObject v = obj("id", chatId, "type", Json.str(c, "type"), "created", Json.lng(c, "created"),
                "parent_id", Json.lng(c, "parent_id"), "org_id", Json.lng(c, "org_id"));
        // A private chat's parent is the person on the other side: the app finds a person's chat, and its header's
        // person, by it. One's own chat keeps parent 0.
        if ("private".equals(Json.str(c, "type"))) {
            Json.longs(c, "members").stream().filter(u -> u != viewer).findFirst().ifPresent(u -> v.addProperty("parent_id", u));
        }
        List<JsonObject> all = chatMessages(chatId);
        long read = readUpTo.getOrDefault(chatId, Map.of()).getOrDefault(viewer, 0L);
        JsonObject last = null;
        int count = 0, unread = 0, mentions = 0;
        Long firstUnread = null;
        for (JsonObject m : all) {
            if (Json.bool(m, "is_deleted")) continue;
            count++;
            last = m;
            long id = Json.lng(m, "id");
            if (id > read && Json.lng(m, "author_id") != viewer) {
                unread++;
                if (firstUnread == null) firstUnread = id;
                if (Json.longs(m, "mention").contains(viewer)) mentions++;
            }
        }
        v.add("last_msg_id", Json.of(last == null ? null : Json.lng(last, "id")));
        v.add("last_msg", last == null ? com.google.gson.JsonNull.INSTANCE : last.deepCopy());
        v.addProperty("unread_count", unread);
        v.addProperty("unread_mention_count", mentions);
        v.addProperty("is_mute", mutedBy.getOrDefault(chatId, Set.of()).contains(viewer));
        v.addProperty("msg_count", count);
        v.add("first_unread_msg_id", Json.of(firstUnread));
        return v;
    }

    /** {parent_messages, messages, chats, users} for the given messages, as the viewer sees them. */
    JsonObject composite(Collection<JsonObject> msgs, long viewer) {
        Map<Long, JsonObject> parents = new LinkedHashMap<>();
        Set<Long> chatIds = new LinkedHashSet<>();
        Set<Long> userIds = new LinkedHashSet<>();
        JsonArray list = new JsonArray();
        for (JsonObject m : msgs) {
            list.add(m.deepCopy());
            chatIds.add(Json.lng(m, "chat_id"));
            userIds.add(Json.lng(m, "author_id"));
            userIds.addAll(Json.longs(m, "mention"));
            String type = Json.str(m, "type");
            if ("reply".equals(type) || "forward".equals(type)) {
                Long parentId = Json.longOrNull(m, "attachment_id");
                JsonObject p = parentId == null ? null : messages.get(parentId);
                if (p != null) {
                    parents.put(parentId, p.deepCopy());
                    userIds.add(Json.lng(p, "author_id"));
                }
            }
            if ("user".equals(Json.str(m, "attachment_type")) && Json.longOrNull(m, "attachment_id") != null) {
                userIds.add(Json.lng(m, "attachment_id"));
            }
        }
        JsonArray chatList = new JsonArray();
        for (Long c : chatIds) chatList.add(chatView(c, viewer));
        JsonArray userList = new JsonArray();
        for (Long u : userIds) if (users.containsKey(u)) userList.add(users.get(u).deepCopy());
        return obj("parent_messages", new ArrayList<>(parents.values()), "messages", list, "chats", chatList,
                "users", userList);
    }

    /** Stores a message in the shape MessageServerModel reads. */
    JsonObject addMessage(long chatId, long author, String body, String type, String attachmentType,
                          Long attachmentId, JsonObject attachment, JsonObject extra, List<Long> mentions,
                          List<String> links) {
        long id = nextId();
        JsonObject fullExtra = obj("keyboard", new JsonArray());
        if (extra != null) for (Map.Entry<String, JsonElement> e : extra.entrySet()) fullExtra.add(e.getKey(), e.getValue());
        JsonObject m = obj("id", id, "body", body, "author_id", author, "created", now(), "chat_id", chatId,
                "type", type, "attachment_type", attachmentType, "attachment", attachment, "attachment_id", attachmentId,
                "is_edited", false, "is_deleted", false, "mention", mentions, "links", links,
                "extra", fullExtra, "serial", chatMessages(chatId).size() + 1);
        messages.put(id, m);
        return m;
    }

    /**
     * A message the server itself writes into a chat on a change (a task's new status, a member
     * added), sent to the chat's members like any new message.
     */
    void systemMessage(long chatId, long actor, String type, JsonObject extra, String socketAction) {
        if (chatId == 0 || !chats.containsKey(chatId)) return;
        JsonObject m = addMessage(chatId, actor, null, type, null, null, null, extra, List.of(), List.of());
        Set<Long> members = chatMembers(chatId);
        publish(members, "c", "nm", chatId, chatId, actor, obj("message_id", Json.lng(m, "id")), null, null);
        sendEach(members, socketAction, u -> composite(List.of(m), u));
    }

    // ---- files ----

    JsonObject file(long id) {
        JsonObject f = files.get(id);
        if (f == null) throw Call.notFound("Attachment " + id);
        return f;
    }

    /** The attachment as messages, avatars and groups carry it (FileAttachmentServer). */
    JsonObject attachmentJson(long fileId) {
        JsonObject f = file(fileId);
        return obj("id", fileId, "urls_with_name", Json.arr(List.of(Json.str(f, "url"))), "url", Json.str(f, "url"),
                "meta", f.get("meta").deepCopy(), "method_type", Json.str(f, "method_type"),
                "created", Json.lng(f, "created"));
    }

    JsonObject attachmentOrNull(Long fileId) {
        return fileId == null ? null : attachmentJson(fileId);
    }

    // ---- groups ----

    JsonObject group(long id) {
        JsonObject g = groups.get(id);
        if (g == null || Json.bool(g, "is_deleted")) throw Call.notFound("Group " + id);
        return g;
    }

    Map<Long, JsonObject> groupMembersOf(long groupId) {
        return groupMembers.computeIfAbsent(groupId, k -> new LinkedHashMap<>());
    }

    List<Long> activeGroupMembers(long groupId) {
        List<Long> out = new ArrayList<>();
        groupMembersOf(groupId).forEach((u, m) -> {
            if ("active".equals(Json.str(m, "status"))) out.add(u);
        });
        return out;
    }

    boolean inGroup(long groupId, long userId) {
        return activeGroupMembers(groupId).contains(userId);
    }

    /** Who may read a group: its active members, and everyone in the organisation unless it is secret. */
    Set<Long> groupAudience(long groupId) {
        JsonObject g = groups.get(groupId);
        Set<Long> out = new LinkedHashSet<>(activeGroupMembers(groupId));
        if (g != null && !"secret".equals(Json.str(g, "privacy_policy"))) out.addAll(activeMembers(Json.lng(g, "org_id")));
        return out;
    }

    JsonObject groupView(long groupId) {
        JsonObject g = groups.get(groupId);
        JsonObject v = g.deepCopy();
        v.add("members", Json.arr(new ArrayList<>(groupMembersOf(groupId).values())));
        return v;
    }

    // ---- cards ----

    JsonObject card(long id) {
        JsonObject c = cards.get(id);
        if (c == null) throw Call.notFound("Card " + id);
        return c;
    }

    /** Users who may see a card: author, its users, members of its groups; all the org when visible to company. */
    Set<Long> cardAudience(long cardId) {
        JsonObject c = card(cardId);
        Set<Long> out = new LinkedHashSet<>();
        out.add(Json.lng(c, "author_id"));
        out.addAll(Json.longs(c, "member_users"));
        for (Long g : Json.longs(c, "member_groups")) out.addAll(activeGroupMembers(g));
        out.addAll(Json.longs(c, "followers"));
        JsonObject task = tasks.get(cardId);
        if (task != null) {
            out.addAll(Json.longs(task, "assignee"));
            out.addAll(Json.longs(task, "pending_assignee"));
        }
        if (Json.bool(c, "visible_to_company")) out.addAll(activeMembers(Json.lng(c, "org_id")));
        return out;
    }

    void requireCard(long cardId, long userId) {
        if (!cardAudience(cardId).contains(userId)) throw Call.forbidden("No access to card " + cardId);
    }

    JsonObject cardView(long cardId, long viewer) {
        JsonObject c = card(cardId);
        JsonObject v = c.deepCopy();
        for (String internal : List.of("member_users", "member_groups", "followers", "liked_by", "archived_by",
                "read_by", "unread_for")) {
            v.remove(internal);
        }
        List<Long> likedBy = Json.longs(c, "liked_by");
        List<Long> followers = Json.longs(c, "followers");
        JsonObject readBy = c.getAsJsonObject("read_by");
        v.addProperty("liked_by_me", likedBy.contains(viewer));
        v.addProperty("likes", likedBy.size());
        v.addProperty("followed_by_me", followers.contains(viewer));
        v.addProperty("can_unfollow", Json.lng(c, "author_id") != viewer);
        v.addProperty("read_at", readBy.has(String.valueOf(viewer)) ? readBy.get(String.valueOf(viewer)).getAsLong() : 0L);
        v.addProperty("is_archived", Json.longs(c, "archived_by").contains(viewer));
        v.addProperty("is_unread", Json.longs(c, "unread_for").contains(viewer));
        // The card's attachment ids, in the field the app's card model reads them from.
        JsonArray attachmentIds = new JsonArray();
        for (JsonElement a : c.getAsJsonArray("attachments")) attachmentIds.add(Json.lng(a.getAsJsonObject(), "id"));
        v.add("deprecated", attachmentIds);
        return v;
    }

    JsonObject cardMembers(long cardId) {
        JsonObject c = card(cardId);
        JsonObject members = obj("users", c.get("member_users").deepCopy(), "groups", c.get("member_groups").deepCopy());
        return obj("card_id", cardId, "followers_count", Json.longs(c, "followers").size(), "members", members,
                "users", c.get("member_users").deepCopy(), "groups", c.get("member_groups").deepCopy());
    }

    List<JsonObject> cardComponents(long cardId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : components.values()) if (Json.lng(p, "card_id") == cardId) out.add(p);
        out.sort((a, b) -> Float.compare(a.get("pos").getAsFloat(), b.get("pos").getAsFloat()));
        return out;
    }

    JsonObject voteView(long optionId, long viewer) {
        JsonObject o = voteOptions.get(optionId);
        if (o == null) throw Call.notFound("Vote option " + optionId);
        int up = 0, down = 0;
        Map<Long, Integer> v = votes.getOrDefault(optionId, Map.of());
        for (int x : v.values()) {
            if (x > 0) up++;
            if (x < 0) down++;
        }
        JsonObject out = o.deepCopy();
        out.addProperty("score_up", up);
        out.addProperty("score_down", down);
        out.addProperty("my_vote", v.getOrDefault(viewer, 0));
        return out;
    }

    /** The full CardsResponse for the given cards, as the viewer sees them. */
    JsonObject cardsResponse(Collection<Long> cardIds, long viewer) {
        JsonArray cardList = new JsonArray(), members = new JsonArray(), taskList = new JsonArray(),
                boardTaskList = new JsonArray(), votesList = new JsonArray(), checks = new JsonArray(),
                subs = new JsonArray(), comps = new JsonArray(), reps = new JsonArray();
        for (Long id : cardIds) {
            cardList.add(cardView(id, viewer));
            members.add(cardMembers(id));
            if (tasks.containsKey(id)) taskList.add(tasks.get(id).deepCopy());
            if (boardTasks.containsKey(id)) boardTaskList.add(boardTasks.get(id).deepCopy());
            for (JsonObject o : voteOptions.values()) if (Json.lng(o, "card_id") == id) votesList.add(voteView(Json.lng(o, "id"), viewer));
            for (JsonObject o : checkOptions.values()) if (Json.lng(o, "card_id") == id) checks.add(o.deepCopy());
            for (JsonObject o : subtasks.values()) if (Json.lng(o, "card_id") == id) subs.add(o.deepCopy());
            for (JsonObject o : cardComponents(id)) comps.add(o.deepCopy());
            if (repeats.containsKey(id)) reps.add(repeats.get(id).deepCopy());
        }
        return obj("card", cardList, "card_users", members, "tasks", taskList, "board_tasks", boardTaskList,
                "voteoptions", votesList, "checkoptions", checks, "subtasks", subs, "components", comps,
                "repeats", reps);
    }

    /** Marks a card changed for everyone but the actor (unread) and moves it up. */
    void touchCard(long cardId, long actor) {
        JsonObject c = card(cardId);
        long now = now();
        c.addProperty("updated_at", now);
        JsonArray unread = new JsonArray();
        for (Long u : cardAudience(cardId)) if (u != actor) unread.add(u);
        c.add("unread_for", unread);
        publish(cardAudience(cardId), null, null, null, null, null, null, "bump_card",
                obj("card_id", cardId, "updated_at", now));
    }

    /** Feed event and socket event for a card edit, each audience member with their own view. */
    void publishCardEdit(long cardId, long actor) {
        Set<Long> audience = cardAudience(cardId);
        publish(audience, "crd", "e", cardId, Json.lng(card(cardId), "chat_id"), actor, null, null, null);
        sendEach(audience, "edit_card", u -> cardView(cardId, u));
    }

    void publishTask(long cardId, long actor) {
        Set<Long> audience = cardAudience(cardId);
        JsonObject task = tasks.get(cardId);
        publish(audience, "t", "e", cardId, Json.lng(card(cardId), "chat_id"), actor, null, "task_updated",
                task == null ? null : task.deepCopy());
    }

    void publishBoardTask(long cardId, long actor, boolean removed, JsonObject boardTask) {
        Set<Long> audience = cardAudience(cardId);
        publish(audience, "bt", removed ? "d" : "e", cardId, null, actor, null,
                removed ? "board_task_removed" : "board_task_updated", boardTask.deepCopy());
    }

    void publishComponent(JsonObject proxy, long actor, boolean deleted) {
        long cardId = Json.lng(proxy, "card_id");
        JsonObject extra = obj("type", Json.str(proxy, "type"), "pos", proxy.get("pos").getAsFloat());
        publish(cardAudience(cardId), "cmp", deleted ? "d" : "e", Json.lng(proxy, "component_id"),
                Json.lng(card(cardId), "chat_id"), actor, extra, deleted ? "component_deleted" : "component_updated",
                obj("type", Json.str(proxy, "type"), "pos", proxy.get("pos").getAsFloat(),
                        "component_id", Json.lng(proxy, "component_id"), "card_id", cardId));
    }

    /** Adds a component proxy at the end of the card's list. */
    JsonObject addComponent(long cardId, String type, long componentId) {
        float pos = 0f;
        for (JsonObject p : cardComponents(cardId)) pos = Math.max(pos, p.get("pos").getAsFloat());
        JsonObject proxy = obj("id", nextId(), "card_id", cardId, "type", type, "component_id", componentId,
                "pos", pos + 1f);
        components.put(Json.lng(proxy, "id"), proxy);
        return proxy;
    }

    JsonObject removeComponent(String type, long componentId) {
        JsonObject found = null;
        for (JsonObject p : components.values()) {
            if (type.equals(Json.str(p, "type")) && Json.lng(p, "component_id") == componentId) found = p;
        }
        if (found != null) components.remove(Json.lng(found, "id"));
        return found;
    }

    // ---- boards ----

    JsonObject boardOfGroup(long groupId) {
        for (JsonObject b : boards.values()) if (Json.lng(b, "group_id") == groupId) return b;
        return null;
    }

    List<JsonObject> columnsOf(long boardId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : columns.values()) if (Json.lng(c, "board_id") == boardId) out.add(c);
        out.sort((a, b) -> Float.compare(a.get("pos").getAsFloat(), b.get("pos").getAsFloat()));
        return out;
    }

    /**
     * Creates the group's board with its three columns, the first the default one. A group's board has the group's
     * id: the app opens a group's board by the group id (group space, chats list) and reads the viewer's role on the
     * board from the members of the group with the board's id.
     */
    JsonObject createBoard(long orgId, long groupId, String title) {
        long id = groupId;
        JsonObject b = obj("id", id, "org_id", orgId, "title", title, "group_id", groupId);
        boards.put(id, b);
        String[] names = {"To do", "In progress", "Done"};
        for (int i = 0; i < names.length; i++) {
            long cid = nextId();
            columns.put(cid, obj("id", cid, "board_id", id, "title", names[i], "pos", (float) i, "is_default", i == 0));
        }
        return b;
    }

    /** Places a card's task in a column, after the given card (or first when afterCardId is 0). */
    JsonObject placeOnBoard(long cardId, long columnId, long afterCardId) {
        JsonObject column = columns.get(columnId);
        if (column == null) throw Call.notFound("Column " + columnId);
        TreeMap<Double, Long> order = new TreeMap<>();
        for (JsonObject bt : boardTasks.values()) {
            if (Json.lng(bt, "column_id") == columnId && Json.lng(bt, "card_id") != cardId) {
                order.put(bt.get("pos").getAsDouble(), Json.lng(bt, "card_id"));
            }
        }
        double pos;
        JsonObject after = afterCardId == 0 ? null : boardTasks.get(afterCardId);
        if (after != null && Json.lng(after, "column_id") == columnId) {
            double a = after.get("pos").getAsDouble();
            Double next = order.higherKey(a);
            pos = next == null ? a + 1 : (a + next) / 2;
        } else {
            Double first = order.isEmpty() ? null : order.firstKey();
            pos = first == null ? 1 : first - 1;
        }
        JsonObject bt = obj("card_id", cardId, "board_id", Json.lng(column, "board_id"), "column_id", columnId, "pos", pos);
        boardTasks.put(cardId, bt);
        return bt;
    }
}
