// Stand-in server (stubs/server): groups (teams, projects), their members, chats, boards and scores.
package net.obvolia.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;

import static net.obvolia.standin.Json.obj;

final class GroupApi {
    private final Store s;

    GroupApi(Store store) {
        this.s = store;
    }

    void register(Map<String, Function<Call, JsonElement>> r) {
        r.put("group.create", this::create);
        r.put("group.invite", this::invite);
        r.put("group.edit", this::edit);
        r.put("group.score", this::score);
        r.put("group.evict", this::evict);
        r.put("group.members", c -> {
            long me = c.me();
            long groupId = c.lng("group_id");
            requireVisible(groupId, me);
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject m : s.groupMembersOf(groupId).values()) if (!"deleted".equals(Json.str(m, "status"))) list.add(m);
            int offset = c.integer("offset", 0), limit = c.integer("limit", 100);
            JsonArray out = new JsonArray();
            for (JsonObject m : list.subList(Math.min(offset, list.size()), Math.min(offset + limit, list.size()))) out.add(m.deepCopy());
            return out;
        });
        r.put("group.get", c -> {
            long me = c.me();
            JsonArray out = new JsonArray();
            for (Long id : c.ids("ids")) if (s.groups.containsKey(id) && s.groupAudience(id).contains(me)) out.add(s.groupView(id));
            return out;
        });
        r.put("group.list", c -> {
            long me = c.me();
            long orgId = c.lng("org_id");
            s.requireOrg(orgId, me);
            JsonArray out = new JsonArray();
            for (JsonObject g : s.groups.values()) {
                long id = Json.lng(g, "id");
                if (Json.lng(g, "org_id") == orgId && !Json.bool(g, "is_deleted") && s.groupAudience(id).contains(me)) out.add(s.groupView(id));
            }
            return out;
        });
        r.put("group.delete", this::delete);
    }

    private void requireVisible(long groupId, long me) {
        s.group(groupId);
        if (!s.groupAudience(groupId).contains(me)) throw Call.forbidden("No access to group " + groupId);
    }

    private void requireAdmin(long groupId, long me) {
        s.group(groupId);
        JsonObject m = s.groupMembersOf(groupId).get(me);
        if (m == null || !"active".equals(Json.str(m, "status")) || !"admin".equals(Json.str(m, "role"))) {
            throw Call.forbidden("Only an admin of group " + groupId + " may do this");
        }
    }

    private JsonObject putMember(long groupId, long userId, String role, String status) {
        JsonObject m = s.groupMembersOf(groupId).get(userId);
        if (m == null) {
            m = obj("id", s.nextId(), "group_id", groupId, "user_id", userId, "status", status, "role", role);
            s.groupMembersOf(groupId).put(userId, m);
        } else {
            m.addProperty("status", status);
            m.addProperty("role", role);
        }
        return m;
    }

    private static String kind(JsonObject group) {
        return "project".equals(Json.str(group, "type")) ? "p" : "g";
    }

    private void publishGroup(long groupId, long me, Set<Long> alsoTo) {
        JsonObject g = s.groups.get(groupId);
        Set<Long> to = new LinkedHashSet<>(s.groupAudience(groupId));
        to.addAll(alsoTo);
        String entity = kind(g);
        s.publish(to, entity, "e", groupId, Json.lng(g, "chat_id"), me, null,
                entity.equals("p") ? "project_updated" : "group_updated", obj("group_id", groupId));
    }

    private void publishMember(JsonObject m, long me) {
        long groupId = Json.lng(m, "group_id");
        Set<Long> to = new LinkedHashSet<>(s.groupAudience(groupId));
        to.add(Json.lng(m, "user_id"));
        s.publish(to, "g", "uus", groupId, null, me,
                obj("status", Json.str(m, "status"), "group_user_id", Json.lng(m, "user_id"), "role", Json.str(m, "role")),
                "user_group_status_updated", obj("group_id", groupId, "group_user_id", Json.lng(m, "user_id"),
                        "status", Json.str(m, "status"), "role", Json.str(m, "role")));
    }

    private JsonElement create(Call c) {
        long me = c.me();
        long orgId = c.lng("org_id");
        s.requireOrg(orgId, me);
        String title = c.need("title").trim();
        if (title.isEmpty()) throw new Call.ApiError(400, "required", "Title is required", "title");
        List<Long> invited = c.ids("user_ids");
        for (Long u : invited) if (!s.activeInOrg(orgId, u)) throw Call.notFound("Member " + u);
        long id = s.nextId();
        JsonObject g = obj("id", id, "org_id", orgId, "chat_id", 0L, "author_id", me, "title", title,
                "description", emptyToNull(c.str("description")), "purpose", emptyToNull(c.str("purpose")),
                "rules", emptyToNull(c.str("rules")), "avatar", s.attachmentOrNull(c.lngOrNull("avatar_id")),
                "privacy_policy", c.need("privacy_policy"), "type", c.need("type"), "tag", c.need("tag"),
                "created", s.now(), "is_deleted", false);
        s.groups.put(id, g);
        putMember(id, me, "admin", "active");
        for (Long u : invited) if (u != me) putMember(id, u, "member", "active");
        JsonObject chat = s.createChat("group", orgId, id, List.of());
        long chatId = Json.lng(chat, "id");
        g.addProperty("chat_id", chatId);
        s.createBoard(orgId, id, title);
        Set<Long> members = new LinkedHashSet<>(s.activeGroupMembers(id));
        s.publish(members, "c", "cr", chatId, chatId, me, null, null, null);
        s.sendEach(members, "create_chat", u -> s.chatView(chatId, u));
        publishGroup(id, me, Set.of());
        return obj("group", s.groupView(id), "chat", s.chatView(chatId, me));
    }

    private static String emptyToNull(String v) {
        return v == null || v.isEmpty() ? null : v;
    }

    private JsonElement invite(Call c) {
        long me = c.me();
        long groupId = c.lng("group_id");
        JsonObject g = s.group(groupId);
        boolean open = "open".equals(Json.str(g, "privacy_policy"));
        if (!(open && s.inGroup(groupId, me))) requireAdmin(groupId, me);
        String role = c.need("role");
        JsonArray ok = new JsonArray(), failed = new JsonArray();
        List<Long> added = new ArrayList<>();
        for (Long u : c.ids("user_ids")) {
            if (!s.activeInOrg(Json.lng(g, "org_id"), u)) {
                failed.add(obj("id", 0L, "group_id", groupId, "user_id", u, "status", "deleted", "role", role));
                continue;
            }
            JsonObject m = putMember(groupId, u, role, "active");
            ok.add(m.deepCopy());
            publishMember(m, me);
            added.add(u);
        }
        if (!added.isEmpty()) {
            s.systemMessage(Json.lng(g, "chat_id"), me, "user_invite", obj("added", added), "invite2chat");
        }
        return obj("ok", ok, "failed", failed);
    }

    private JsonElement edit(Call c) {
        long me = c.me();
        long groupId = c.lng("group_id");
        requireAdmin(groupId, me);
        JsonObject g = s.group(groupId);
        if (c.has("tag")) g.addProperty("tag", c.str("tag").toLowerCase(java.util.Locale.ROOT));
        if (c.has("title")) {
            String title = c.need("title").trim();
            if (title.isEmpty()) throw new Call.ApiError(400, "required", "Title is required", "title");
            g.addProperty("title", title);
        }
        for (String f : List.of("description", "purpose", "rules")) {
            if (c.bool("erase_" + f)) g.add(f, com.google.gson.JsonNull.INSTANCE);
            else if (c.has(f)) g.add(f, Json.of(emptyToNull(c.str(f))));
        }
        if (c.bool("erase_avatar_id")) g.add("avatar", com.google.gson.JsonNull.INSTANCE);
        else if (c.lngOrNull("avatar_id") != null) g.add("avatar", s.attachmentJson(c.lng("avatar_id")));
        JsonObject board = s.boardOfGroup(groupId);
        if (board != null && !Json.str(board, "title").equals(Json.str(g, "title"))) {
            board.addProperty("title", Json.str(g, "title"));
            s.publish(s.groupAudience(groupId), "b", "e", Json.lng(board, "id"), null, me, null, "board_updated",
                    obj("board_id", Json.lng(board, "id")));
        }
        publishGroup(groupId, me, Set.of());
        return s.groupView(groupId);
    }

    /** Tasks of the group's cards due in the week asked for (0 this week, -1 the week before, ...). */
    private JsonElement score(Call c) {
        long me = c.me();
        long groupId = c.lng("group_id");
        requireVisible(groupId, me);
        int week = c.integer("week", 0);
        LocalDate monday = LocalDate.now(ZoneOffset.UTC).with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY)).plusWeeks(week);
        long from = monday.atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli();
        long to = monday.plusWeeks(1).atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli();
        List<Long> done = new ArrayList<>(), open = new ArrayList<>();
        for (JsonObject t : s.tasks.values()) {
            long cardId = Json.lng(t, "card_id");
            JsonObject card = s.cards.get(cardId);
            Long due = Json.longOrNull(t, "due_date");
            if (card == null || due == null || !Json.longs(card, "member_groups").contains(groupId)) continue;
            long dueMs = due < 100_000_000_000L ? due * 1000 : due;
            if (dueMs < from || dueMs >= to) continue;
            String st = Json.str(t, "status");
            ("done".equals(st) || "accepted".equals(st) ? done : open).add(cardId);
        }
        return obj("complete_task_ids", done, "completed_tasks", done.size(), "incomplete_task_ids", open,
                "planned_tasks", done.size() + open.size());
    }

    private JsonElement evict(Call c) {
        long me = c.me();
        long groupId = c.lng("group_id");
        long userId = c.lng("user_id");
        if (userId != me) requireAdmin(groupId, me);
        JsonObject m = s.groupMembersOf(groupId).get(userId);
        if (m == null || "deleted".equals(Json.str(m, "status"))) throw Call.notFound("Member " + userId);
        Set<Long> before = new LinkedHashSet<>(s.activeGroupMembers(groupId));
        m.addProperty("status", "deleted");
        publishMember(m, me);
        long chatId = Json.lng(s.group(groupId), "chat_id");
        JsonObject removed = s.addMessage(chatId, me, null, "user_remove", null, null, null,
                obj("removed", List.of(userId)), List.of(), List.of());
        s.publish(before, "c", "nm", chatId, chatId, me, obj("message_id", Json.lng(removed, "id")), null, null);
        s.sendEach(before, "remove_from_chat", u -> s.composite(List.of(removed), u));
        return m.deepCopy();
    }

    private JsonElement delete(Call c) {
        long me = c.me();
        long groupId = c.lng("group_id");
        requireAdmin(groupId, me);
        JsonObject g = s.group(groupId);
        Set<Long> to = new LinkedHashSet<>(s.groupAudience(groupId));
        long chatId = Json.lng(g, "chat_id");
        g.addProperty("is_deleted", true);
        s.chat(chatId).addProperty("is_deleted", true);
        for (Long u : to) {
            s.publish(List.of(u), "c", "d", chatId, chatId, me, null, "delete_chat", obj("chat_id", chatId, "user_id", u));
        }
        s.publish(to, "g", "d", groupId, chatId, me, null, "group_deleted", obj("group_id", groupId));
        return new JsonObject();
    }
}
