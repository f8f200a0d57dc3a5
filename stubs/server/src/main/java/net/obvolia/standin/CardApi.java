// Stand-in server (stubs/server): cards, their tasks (statuses, assignees, dates), subtasks,
// check and vote options, the order of a card's components, repeats, boards and columns.
package net.obvolia.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.time.Instant;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;

import static net.obvolia.standin.Json.obj;

final class CardApi {
    private static final List<String> STATUSES = List.of("new", "todo", "in_progress", "done", "accepted");
    private final Store s;

    CardApi(Store store) {
        this.s = store;
    }

    void register(Map<String, Function<Call, JsonElement>> r) {
        r.put("card.create", this::createCard);
        r.put("card.create_from_board", this::createFromBoard);
        r.put("card.edit", this::editCard);
        r.put("card.archive", this::archive);
        r.put("card.follow", this::follow);
        r.put("card.change_attachments", this::changeAttachments);
        r.put("card.get", c -> {
            long me = c.me();
            List<Long> ids = new ArrayList<>();
            for (Long id : c.ids("ids")) if (s.cards.containsKey(id) && s.cardAudience(id).contains(me)) ids.add(id);
            return s.cardsResponse(ids, me);
        });
        r.put("card.list", this::listCards);
        r.put("card.clone", this::cloneCard);
        r.put("card.read", this::readCard);
        r.put("card.components", c -> {
            long me = c.me();
            long cardId = c.lng("card_id");
            s.requireCard(cardId, me);
            JsonArray vo = new JsonArray(), co = new JsonArray(), st = new JsonArray();
            for (JsonObject o : s.voteOptions.values()) if (Json.lng(o, "card_id") == cardId) vo.add(s.voteView(Json.lng(o, "id"), me));
            for (JsonObject o : s.checkOptions.values()) if (Json.lng(o, "card_id") == cardId) co.add(o.deepCopy());
            for (JsonObject o : s.subtasks.values()) if (Json.lng(o, "card_id") == cardId) st.add(o.deepCopy());
            return obj("voteoption", vo, "checkoption", co, "subtask", st);
        });
        r.put("card.users_list", c -> {
            long me = c.me();
            long cardId = c.lng("card_id");
            s.requireCard(cardId, me);
            List<Long> followers = Json.longs(s.card(cardId), "followers");
            JsonArray users = new JsonArray();
            for (Long u : s.cardAudience(cardId)) users.add(obj("id", u, "is_following", followers.contains(u)));
            return obj("users", users);
        });
        r.put("card.members_list", c -> {
            long cardId = c.lng("card_id");
            s.requireCard(cardId, c.me());
            JsonObject card = s.card(cardId);
            return obj("users", card.get("member_users").deepCopy(), "groups", card.get("member_groups").deepCopy());
        });
        r.put("card.likes_list", c -> {
            long cardId = c.lng("card_id");
            s.requireCard(cardId, c.me());
            return likes(cardId, c.me());
        });
        r.put("card.like", this::like);
        r.put("card.repeat", this::repeat);
        r.put("card.add_members", c -> changeMembers(c, true));
        r.put("card.remove_members", c -> changeMembers(c, false));

        r.put("task.create", this::createTask);
        r.put("task.edit", this::editTask);
        r.put("task.decide_assignee", this::decideAssignee);
        r.put("task.block", c -> block(c, true));
        r.put("task.unblock", c -> block(c, false));
        r.put("task.accept_new", c -> movement(c, moveTo(c, "new", "todo", true)));
        r.put("task.decline_new", this::declineNew);
        r.put("task.accept_done", c -> moveTo(c, "done", "accepted", false));
        r.put("task.decline_done", c -> {
            c.need("reason");
            return moveTo(c, "done", "in_progress", false);
        });
        r.put("task.back_to_work", c -> movement(c, moveTo(c, null, "in_progress", false)));
        r.put("task.next_status", c -> movement(c, step(c, 1)));
        r.put("task.previous_status", c -> movement(c, step(c, -1)));
        r.put("task.move", c -> {
            String status = c.need("status");
            if (!STATUSES.contains(status)) throw new Call.ApiError(400, "invalid", "Unknown status " + status, "status");
            return movement(c, moveTo(c, null, status, false));
        });
        r.put("task.put_to_board", this::putToBoard);
        r.put("task.decide_incoming", this::decideIncoming);

        r.put("subtask.get", c -> {
            long me = c.me();
            JsonArray out = new JsonArray();
            for (Long id : c.ids("subtask_ids")) {
                JsonObject st = s.subtasks.get(id);
                if (st != null && s.cardAudience(Json.lng(st, "card_id")).contains(me)) out.add(st.deepCopy());
            }
            return out;
        });
        r.put("subtask.create", this::createSubtask);
        r.put("subtask.edit", this::editSubtask);
        r.put("subtask.set_assignee", this::setSubtaskAssignee);
        r.put("subtask.accept", c -> {
            JsonObject st = subtask(c);
            applyDates(c, st, "from_date", "erase_from_date");
            applyDates(c, st, "due_date", "erase_due_date");
            if (c.has("show_time")) st.addProperty("show_time", c.bool("show_time"));
            if (Json.longOrNull(st, "assignee") == null) st.addProperty("assignee", c.me());
            st.addProperty("status", "accepted");
            return subtaskChanged(st, c.me());
        });
        r.put("subtask.complete", c -> {
            JsonObject st = subtask(c);
            boolean done = c.bool("val");
            st.addProperty("status", done ? "completed" : "accepted");
            st.add("done_date", Json.of(done ? s.now() : null));
            note(Json.lng(st, "card_id"), c.me(), done ? "subtask_completed" : "subtask_uncompleted", "title", Json.str(st, "title"));
            return subtaskChanged(st, c.me());
        });
        r.put("subtask.decline", c -> {
            JsonObject st = subtask(c);
            st.add("assignee", com.google.gson.JsonNull.INSTANCE);
            st.addProperty("status", "new");
            st.add("done_date", com.google.gson.JsonNull.INSTANCE);
            note(Json.lng(st, "card_id"), c.me(), "subtask_declined", "title", Json.str(st, "title"));
            return subtaskChanged(st, c.me());
        });
        r.put("subtask.delete", c -> {
            JsonObject st = subtask(c);
            long id = Json.lng(st, "id");
            s.subtasks.remove(id);
            note(Json.lng(st, "card_id"), c.me(), "subtask_removed", "title", Json.str(st, "title"));
            componentGone("subtask", id, Json.lng(st, "card_id"), c.me());
            return new JsonObject();
        });

        r.put("voteoption.create", c -> {
            long me = c.me();
            long cardId = c.lng("card_id");
            s.requireCard(cardId, me);
            long id = s.nextId();
            s.voteOptions.put(id, obj("id", id, "card_id", cardId, "text", c.need("text"), "author_id", me));
            JsonObject proxy = s.addComponent(cardId, "voteoption", id);
            componentChanged(proxy, me);
            return obj("voteoption", s.voteView(id, me), "component", proxy.deepCopy());
        });
        r.put("voteoption.get", c -> {
            long me = c.me();
            JsonArray out = new JsonArray();
            for (Long id : c.ids("option_ids")) {
                JsonObject o = s.voteOptions.get(id);
                if (o != null && s.cardAudience(Json.lng(o, "card_id")).contains(me)) out.add(s.voteView(id, me));
            }
            return out;
        });
        r.put("voteoption.votes", c -> {
            JsonObject o = option(s.voteOptions, c, false);
            JsonArray out = new JsonArray();
            s.votes.getOrDefault(Json.lng(o, "id"), Map.of()).forEach((u, v) -> {
                if (v != 0) out.add(obj("user_id", u, "vote", v));
            });
            return out;
        });
        r.put("voteoption.edit", c -> {
            JsonObject o = option(s.voteOptions, c, true);
            o.addProperty("text", c.need("text"));
            componentChangedFor("voteoption", Json.lng(o, "id"), c.me());
            return s.voteView(Json.lng(o, "id"), c.me());
        });
        r.put("voteoption.vote", c -> {
            JsonObject o = option(s.voteOptions, c, false);
            // A press of a side, as the card's vote row and the option detail send it: 1 the up side, 0 the down
            // side. A press takes back the opposite vote, or else votes that side.
            Map<Long, Integer> votes = s.votes.computeIfAbsent(Json.lng(o, "id"), k -> new java.util.HashMap<>());
            int mine = votes.getOrDefault(c.me(), 0);
            int vote = c.integer("vote", 0) > 0 ? (mine < 0 ? 0 : 1) : (mine > 0 ? 0 : -1);
            votes.put(c.me(), vote);
            componentChangedFor("voteoption", Json.lng(o, "id"), c.me());
            return s.voteView(Json.lng(o, "id"), c.me());
        });
        r.put("voteoption.delete", c -> {
            JsonObject o = option(s.voteOptions, c, true);
            long id = Json.lng(o, "id");
            s.voteOptions.remove(id);
            s.votes.remove(id);
            componentGone("voteoption", id, Json.lng(o, "card_id"), c.me());
            return new JsonObject();
        });
        r.put("checkoption.create", c -> {
            long me = c.me();
            long cardId = c.lng("card_id");
            s.requireCard(cardId, me);
            long id = s.nextId();
            JsonObject o = obj("id", id, "card_id", cardId, "text", c.need("text"), "author_id", me,
                    "is_checked", false, "history", new JsonArray());
            s.checkOptions.put(id, o);
            JsonObject proxy = s.addComponent(cardId, "checkoption", id);
            componentChanged(proxy, me);
            return obj("checkoption", o.deepCopy(), "component", proxy.deepCopy());
        });
        r.put("checkoption.get", c -> {
            long me = c.me();
            JsonArray out = new JsonArray();
            for (Long id : c.ids("option_ids")) {
                JsonObject o = s.checkOptions.get(id);
                if (o != null && s.cardAudience(Json.lng(o, "card_id")).contains(me)) out.add(o.deepCopy());
            }
            return out;
        });
        r.put("checkoption.check", c -> {
            JsonObject o = option(s.checkOptions, c, false);
            boolean check = c.bool("val");
            o.addProperty("is_checked", check);
            o.getAsJsonArray("history").add(obj("user_id", c.me(), "action", check ? "checked" : "unchecked",
                    "created", s.now()));
            componentChangedFor("checkoption", Json.lng(o, "id"), c.me());
            return o.deepCopy();
        });
        r.put("checkoption.edit", c -> {
            JsonObject o = option(s.checkOptions, c, true);
            o.addProperty("text", c.need("text"));
            componentChangedFor("checkoption", Json.lng(o, "id"), c.me());
            return o.deepCopy();
        });
        r.put("checkoption.delete", c -> {
            JsonObject o = option(s.checkOptions, c, true);
            long id = Json.lng(o, "id");
            s.checkOptions.remove(id);
            componentGone("checkoption", id, Json.lng(o, "card_id"), c.me());
            return new JsonObject();
        });
        r.put("component.move", this::moveComponent);

        r.put("board.list", c -> {
            long me = c.me();
            long orgId = c.lng("org_id");
            s.requireOrg(orgId, me);
            List<Long> ids = new ArrayList<>();
            for (JsonObject b : s.boards.values()) {
                long g = Json.lng(b, "group_id");
                if (Json.lng(b, "org_id") == orgId && s.groups.containsKey(g) && !Json.bool(s.groups.get(g), "is_deleted")
                        && s.groupAudience(g).contains(me)) {
                    ids.add(Json.lng(b, "id"));
                }
            }
            return boardsResponse(ids);
        });
        r.put("board.get", c -> {
            long me = c.me();
            List<Long> ids = new ArrayList<>();
            for (Long id : c.ids("ids")) {
                JsonObject b = s.boards.get(id);
                if (b != null && s.groupAudience(Json.lng(b, "group_id")).contains(me)) ids.add(id);
            }
            return boardsResponse(ids);
        });
        r.put("board.tasks_by_ids", c -> {
            long me = c.me();
            JsonArray out = new JsonArray();
            for (Long id : c.ids("card_ids")) {
                if (s.boardTasks.containsKey(id) && s.cardAudience(id).contains(me)) out.add(s.boardTasks.get(id).deepCopy());
            }
            return out;
        });
        r.put("board.move_task", c -> {
            long me = c.me();
            long cardId = c.lng("card_id");
            s.requireCard(cardId, me);
            JsonObject column = s.columns.get(c.lng("to_column_id"));
            if (column == null) throw Call.notFound("Column " + c.lng("to_column_id"));
            JsonObject bt = s.placeOnBoard(cardId, Json.lng(column, "id"), c.lngOrNull("order_after_id") == null ? 0 : c.lng("order_after_id"));
            s.publishBoardTask(cardId, me, false, bt);
            return obj("task", s.tasks.containsKey(cardId) ? s.tasks.get(cardId).deepCopy() : null, "board_task", bt.deepCopy());
        });
    }

    // ---- cards ----

    private JsonObject newCard(long me, long orgId, String title, String description, List<Long> users,
                               List<Long> groupIds, List<Long> attachmentIds, Long previous) {
        s.requireOrg(orgId, me);
        if (title == null || title.isBlank()) throw new Call.ApiError(400, "required", "Title is required", "title");
        for (Long u : users) if (!s.activeInOrg(orgId, u)) throw Call.notFound("Member " + u);
        for (Long g : groupIds) if (Json.lng(s.group(g), "org_id") != orgId) throw Call.notFound("Group " + g);
        long id = s.nextId();
        JsonArray attachments = new JsonArray();
        for (Long a : attachmentIds) attachments.add(attachmentModel(a));
        long now = s.now();
        JsonObject card = obj("id", id, "previous_card_id", previous == null ? 0L : previous, "org_id", orgId,
                "chat_id", 0L, "title", title.trim(), "description", description, "fmt_description", formatted(description),
                "author_id", me, "created_at", now, "visible_to_company", users.isEmpty() && groupIds.isEmpty(),
                "read_only", false, "attachments", attachments, "is_closed", false,
                "sort_class", 0, "updated_at", now, "member_users", new ArrayList<>(new LinkedHashSet<>(users)),
                "member_groups", new ArrayList<>(new LinkedHashSet<>(groupIds)), "followers", List.of(me),
                "liked_by", new JsonArray(), "archived_by", new JsonArray(), "read_by", obj(String.valueOf(me), now),
                "unread_for", new JsonArray());
        s.cards.put(id, card);
        JsonObject chat = s.createChat("card", orgId, id, List.of());
        card.addProperty("chat_id", Json.lng(chat, "id"));
        s.touchCard(id, me);
        return card;
    }

    private JsonObject attachmentModel(long fileId) {
        JsonObject f = s.file(fileId);
        return obj("id", fileId, "url", Json.str(f, "url"), "meta", f.get("meta").deepCopy(),
                "method_type", Json.str(f, "method_type"), "created", Json.lng(f, "created"));
    }

    private void publishNewCard(long cardId, long me) {
        Set<Long> audience = s.cardAudience(cardId);
        s.publish(audience, "crd", "cr", cardId, Json.lng(s.card(cardId), "chat_id"), me, null, null, null);
        s.sendEach(audience, "create_card", u -> s.cardView(cardId, u));
    }

    private JsonObject newTask(long cardId, List<Long> assignees) {
        JsonObject task = obj("card_id", cardId, "assignee", assignees, "pending_assignee", new JsonArray(),
                "from_date", null, "due_date", null, "show_time", false, "inprogress_date", null, "done_date", null,
                "time_estimate", null, "estimate", null, "status", "new", "is_blocked", false, "block_reason", null);
        s.tasks.put(cardId, task);
        return task;
    }

    private JsonElement createCard(Call c) {
        long me = c.me();
        List<Long> groupIds = new ArrayList<>(c.ids("group_ids"));
        if (c.lngOrNull("project_id") != null) groupIds.add(c.lng("project_id"));
        JsonObject card = newCard(me, c.lng("org_id"), c.need("title"), c.str("description"), c.ids("user_ids"),
                groupIds, c.ids("attachment_ids"), null);
        long id = Json.lng(card, "id");
        if (c.bool("with_task")) newTask(id, new ArrayList<>());
        publishNewCard(id, me);
        return s.cardsResponse(List.of(id), me);
    }

    private JsonElement createFromBoard(Call c) {
        long me = c.me();
        JsonObject column = s.columns.get(c.lng("column_id"));
        if (column == null) throw Call.notFound("Column " + c.lng("column_id"));
        JsonObject board = s.boards.get(Json.lng(column, "board_id"));
        long groupId = Json.lng(board, "group_id");
        if (!s.inGroup(groupId, me)) throw Call.forbidden("Not a member of group " + groupId);
        JsonObject card = newCard(me, c.lng("org_id"), c.need("title"), c.str("description"), List.of(),
                List.of(groupId), List.of(), null);
        long id = Json.lng(card, "id");
        newTask(id, new ArrayList<>());
        s.placeOnBoard(id, Json.lng(column, "id"), 0);
        publishNewCard(id, me);
        return s.cardsResponse(List.of(id), me);
    }

    private JsonObject editableCard(Call c) {
        long me = c.me();
        long cardId = c.lng("card_id");
        s.requireCard(cardId, me);
        JsonObject card = s.card(cardId);
        if (Json.bool(card, "read_only") && Json.lng(card, "author_id") != me) throw Call.forbidden("Card " + cardId + " is read-only");
        return card;
    }

    private JsonElement editCard(Call c) {
        long me = c.me();
        JsonObject card = editableCard(c);
        long cardId = Json.lng(card, "id");
        String title = c.need("title");
        if (title.isBlank()) throw new Call.ApiError(400, "required", "Title is required", "title");
        card.addProperty("title", title.trim());
        card.addProperty("fmt_description", c.str("fmt_description"));
        card.addProperty("description", plainText(c.str("fmt_description")));
        s.touchCard(cardId, me);
        s.publishCardEdit(cardId, me);
        return s.cardsResponse(List.of(cardId), me);
    }

    /** A plain description as the app's formatted text: a paragraph for each line (none for no description). */
    private static String formatted(String description) {
        if (description == null || description.isEmpty()) return description;
        JsonArray paragraphs = new JsonArray();
        for (String line : description.split("\n", -1)) paragraphs.add(obj("type", "p", "indent", 0, "content", line));
        return paragraphs.toString();
    }

    /**
     * The plain text of a formatted description (a JSON list of nodes): each top node's text on a line of its own,
     * a node's text being its content (a link's url) and then its children's. Text that is no such list stays as it is.
     */
    private static String plainText(String formatted) {
        if (formatted == null) return null;
        try {
            JsonElement nodes = JsonParser.parseString(formatted);
            if (!nodes.isJsonArray()) return formatted;
            List<String> lines = new ArrayList<>();
            for (JsonElement node : nodes.getAsJsonArray()) lines.add(nodeText(node));
            return String.join("\n", lines);
        } catch (JsonParseException e) {
            return formatted;
        }
    }

    private static String nodeText(JsonElement node) {
        if (!node.isJsonObject()) return "";
        JsonObject o = node.getAsJsonObject();
        String type = Json.str(o, "type");
        StringBuilder text = new StringBuilder();
        String own = "link".equals(type) ? Json.str(o, "url") : "file".equals(type) ? null : Json.str(o, "content");
        if (own != null) text.append(own);
        JsonElement children = o.get("children");
        if (children != null && children.isJsonArray()) for (JsonElement child : children.getAsJsonArray()) text.append(nodeText(child));
        return text.toString();
    }

    private static void toggle(JsonObject card, String key, long userId, boolean on) {
        List<Long> list = Json.longs(card, key);
        list.remove(userId);
        if (on) list.add(userId);
        card.add(key, Json.arr(list));
    }

    private JsonElement archive(Call c) {
        long me = c.me();
        long cardId = c.lng("card_id");
        s.requireCard(cardId, me);
        boolean val = c.bool("val");
        toggle(s.card(cardId), "archived_by", me, val);
        s.publish(List.of(me), "crd", "arc", cardId, null, me, obj("is_archived", val), "archive_card",
                obj("card_id", cardId, "user_id", me, "is_archived", val));
        return new JsonObject();
    }

    private JsonElement follow(Call c) {
        long me = c.me();
        long cardId = c.lng("card_id");
        s.requireCard(cardId, me);
        boolean val = c.bool("val");
        JsonObject card = s.card(cardId);
        if (!val && Json.lng(card, "author_id") == me) throw Call.forbidden("The author always follows the card");
        toggle(card, "followers", me, val);
        int count = Json.longs(card, "followers").size();
        s.publish(s.cardAudience(cardId), "crd", "f", cardId, null, me,
                obj("followed_by", me, "user_id", me, "is_following", val, "count", count), "follow_card",
                obj("card_id", cardId, "user_id", me, "is_following", val, "count", count));
        return new JsonObject();
    }

    private JsonElement changeAttachments(Call c) {
        long me = c.me();
        JsonObject card = editableCard(c);
        long cardId = Json.lng(card, "id");
        List<Long> remove = c.ids("remove");
        JsonArray kept = new JsonArray();
        Set<Long> present = new LinkedHashSet<>();
        for (JsonElement a : card.getAsJsonArray("attachments")) {
            long id = Json.lng(a.getAsJsonObject(), "id");
            if (!remove.contains(id)) {
                kept.add(a);
                present.add(id);
            }
        }
        List<Long> added = new ArrayList<>(), removed = new ArrayList<>();
        for (Long id : c.ids("add")) {
            if (present.add(id)) {
                kept.add(attachmentModel(id));
                added.add(id);
            }
        }
        for (JsonElement a : card.getAsJsonArray("attachments")) {
            long id = Json.lng(a.getAsJsonObject(), "id");
            if (remove.contains(id)) removed.add(id);
        }
        card.add("attachments", kept);
        if (!added.isEmpty()) note(cardId, me, "card_attachment_add", "added", added);
        if (!removed.isEmpty()) note(cardId, me, "card_attachment_remove", "removed", removed);
        s.touchCard(cardId, me);
        s.publish(s.cardAudience(cardId), "crd", "ea", cardId, Json.lng(card, "chat_id"), me, null, null, null);
        s.sendEach(s.cardAudience(cardId), "edit_card", u -> s.cardView(cardId, u));
        JsonArray files = new JsonArray();
        for (Long id : present) files.add(s.file(id).deepCopy());
        return obj("card_id", cardId, "card_attachment", files);
    }

    private JsonElement listCards(Call c) {
        long me = c.me();
        Long orgId = c.lngOrNull("org_id");
        List<Long> groupIds = c.ids("group_ids");
        List<Long> ids = new ArrayList<>();
        for (JsonObject card : s.cards.values()) {
            long id = Json.lng(card, "id");
            if (orgId != null && Json.lng(card, "org_id") != orgId) continue;
            if (!groupIds.isEmpty() && Json.longs(card, "member_groups").stream().noneMatch(groupIds::contains)) continue;
            if (!s.activeInOrg(Json.lng(card, "org_id"), me) || !s.cardAudience(id).contains(me)) continue;
            ids.add(id);
        }
        return s.cardsResponse(ids, me);
    }

    private JsonElement cloneCard(Call c) {
        long me = c.me();
        long sourceId = c.lng("card_id");
        s.requireCard(sourceId, me);
        JsonObject source = s.card(sourceId);
        List<Long> attachments = new ArrayList<>();
        for (JsonElement a : source.getAsJsonArray("attachments")) attachments.add(Json.lng(a.getAsJsonObject(), "id"));
        JsonObject card = newCard(me, Json.lng(source, "org_id"), c.need("title"), Json.str(source, "description"),
                Json.longs(source, "member_users"), Json.longs(source, "member_groups"), attachments, sourceId);
        long id = Json.lng(card, "id");
        card.add("visible_to_company", source.get("visible_to_company"));
        card.add("fmt_description", source.get("fmt_description"));
        if (s.tasks.containsKey(sourceId)) {
            JsonObject task = newTask(id, Json.longs(s.tasks.get(sourceId), "assignee"));
            for (String k : List.of("from_date", "due_date", "show_time", "time_estimate", "estimate")) {
                task.add(k, s.tasks.get(sourceId).get(k).deepCopy());
            }
        }
        for (JsonObject p : s.cardComponents(sourceId)) {
            String type = Json.str(p, "type");
            long cid = Json.lng(p, "component_id");
            long nid = s.nextId();
            JsonObject from = switch (type) {
                case "voteoption" -> s.voteOptions.get(cid);
                case "checkoption" -> s.checkOptions.get(cid);
                default -> s.subtasks.get(cid);
            };
            if (from == null) continue;
            JsonObject copy = from.deepCopy();
            copy.addProperty("id", nid);
            copy.addProperty("card_id", id);
            copy.addProperty("author_id", me);
            switch (type) {
                case "voteoption" -> s.voteOptions.put(nid, copy);
                case "checkoption" -> {
                    copy.addProperty("is_checked", false);
                    copy.add("history", new JsonArray());
                    s.checkOptions.put(nid, copy);
                }
                default -> {
                    copy.addProperty("status", "new");
                    copy.add("done_date", com.google.gson.JsonNull.INSTANCE);
                    copy.addProperty("created_at", s.now());
                    copy.addProperty("updated_at", s.now());
                    s.subtasks.put(nid, copy);
                }
            }
            s.addComponent(id, type, nid);
        }
        publishNewCard(id, me);
        return s.cardsResponse(List.of(id), me);
    }

    private JsonElement readCard(Call c) {
        long me = c.me();
        long cardId = c.lng("card_id");
        s.requireCard(cardId, me);
        JsonObject card = s.card(cardId);
        boolean unread = c.bool("mark_unread");
        if (!unread) card.getAsJsonObject("read_by").addProperty(String.valueOf(me), s.now());
        toggle(card, "unread_for", me, unread);
        s.publish(List.of(me), "crd", "r", cardId, null, me, obj("is_unread", unread), "read_card",
                obj("card_id", cardId, "is_unread", unread));
        return new JsonObject();
    }

    private JsonObject likes(long cardId, long me) {
        List<Long> likedBy = Json.longs(s.card(cardId), "liked_by");
        return obj("card_id", cardId, "likes", likedBy.size(), "liked_by_me", likedBy.contains(me), "users", likedBy);
    }

    private JsonElement like(Call c) {
        long me = c.me();
        long cardId = c.lng("card_id");
        s.requireCard(cardId, me);
        boolean val = c.bool("val");
        JsonObject card = s.card(cardId);
        toggle(card, "liked_by", me, val);
        int count = Json.longs(card, "liked_by").size();
        s.publish(s.cardAudience(cardId), "crd", "l", cardId, null, me,
                obj("liked_by", me, "user_id", me, "is_liked", val, "count", count), "like_card",
                obj("card_id", cardId, "user_id", me, "is_liked", val, "count", count));
        return likes(cardId, me);
    }

    private JsonElement repeat(Call c) {
        long me = c.me();
        JsonObject card = editableCard(c);
        long cardId = Json.lng(card, "id");
        JsonObject rep;
        if (c.method.equals("DELETE")) {
            if (s.repeats.remove(cardId) == null) throw Call.notFound("Repeat of card " + cardId);
            rep = obj("card_id", cardId, "author_id", null, "type", null, "base_date", null, "next_date", null,
                    "ttl", null, "until_date", null);
        } else {
            String type = c.need("type");
            long base = c.lng("base_date");
            long next = nextDate(base, type, System.currentTimeMillis());
            rep = obj("card_id", cardId, "author_id", me, "type", type, "base_date", base, "next_date", next,
                    "ttl", null, "until_date", null);
            s.repeats.put(cardId, rep);
        }
        s.publish(s.cardAudience(cardId), "crd", "e", cardId, Json.lng(card, "chat_id"), me, null, "edit_card_repeat", rep.deepCopy());
        return s.cardsResponse(List.of(cardId), me);
    }

    /** The first repeat after now, stepping from the base date by the repeat's period (UTC). */
    private static long nextDate(long base, String type, long now) {
        boolean seconds = base < 100_000_000_000L;
        ZonedDateTime t = Instant.ofEpochMilli(seconds ? base * 1000 : base).atZone(ZoneOffset.UTC);
        long nowMs = now;
        for (int i = 0; i < 100_000 && t.toInstant().toEpochMilli() <= nowMs; i++) {
            t = switch (type) {
                case "daily" -> t.plusDays(1);
                case "weekly" -> t.plusWeeks(1);
                case "monthly" -> t.plusMonths(1);
                case "quarterly" -> t.plusMonths(3);
                case "yearly" -> t.plusYears(1);
                default -> throw new Call.ApiError(400, "invalid", "Unknown repeat type " + type, "type");
            };
        }
        long ms = t.toInstant().toEpochMilli();
        return seconds ? ms / 1000 : ms;
    }

    private JsonElement changeMembers(Call c, boolean add) {
        long me = c.me();
        JsonObject card = editableCard(c);
        long cardId = Json.lng(card, "id");
        long orgId = Json.lng(card, "org_id");
        Set<Long> before = s.cardAudience(cardId);
        List<Long> users = Json.longs(card, "member_users"), groupIds = Json.longs(card, "member_groups");
        for (Long u : c.ids("user_ids")) {
            if (add && !s.activeInOrg(orgId, u)) throw Call.notFound("Member " + u);
            users.remove(u);
            if (add) users.add(u);
        }
        for (Long g : c.ids("group_ids")) {
            if (add && Json.lng(s.group(g), "org_id") != orgId) throw Call.notFound("Group " + g);
            groupIds.remove(g);
            if (add) groupIds.add(g);
        }
        card.add("member_users", Json.arr(users));
        card.add("member_groups", Json.arr(groupIds));
        if (!users.isEmpty() || !groupIds.isEmpty()) card.addProperty("visible_to_company", false);
        s.touchCard(cardId, me);
        Set<Long> after = s.cardAudience(cardId);
        JsonObject members = s.cardMembers(cardId);
        Set<Long> all = new LinkedHashSet<>(before);
        all.addAll(after);
        s.publish(all, "crd", "cm", cardId, Json.lng(card, "chat_id"), me,
                obj("members", members.get("members"), "followers_count", members.get("followers_count")),
                "change_card_members", members);
        for (Long u : after) {
            if (!before.contains(u)) s.publish(List.of(u), "crd", "i", cardId, null, me, null, "invite2card",
                    obj("card_id", cardId, "user_id", u));
        }
        for (Long u : before) {
            if (!after.contains(u)) s.publish(List.of(u), "crd", "rf", cardId, null, me, null, "evict_from_card",
                    obj("card_id", cardId, "evicted_by", me));
        }
        return new JsonObject();
    }

    // ---- tasks ----

    /** A system message in the card's chat telling of a change. */
    private void note(long cardId, long me, String type, Object... extra) {
        s.systemMessage(Json.lng(s.card(cardId), "chat_id"), me, type, obj(extra), "new_message");
    }

    private JsonObject task(Call c) {
        long me = c.me();
        long cardId = c.lng("card_id");
        s.requireCard(cardId, me);
        JsonObject task = s.tasks.get(cardId);
        if (task == null) throw Call.notFound("Task of card " + cardId);
        return task;
    }

    private JsonObject taskChanged(JsonObject task, long me) {
        long cardId = Json.lng(task, "card_id");
        s.touchCard(cardId, me);
        s.publishTask(cardId, me);
        return task.deepCopy();
    }

    private JsonElement createTask(Call c) {
        long me = c.me();
        long cardId = c.lng("card_id");
        s.requireCard(cardId, me);
        if (s.tasks.containsKey(cardId)) throw new Call.ApiError(400, "exists", "Card " + cardId + " already has a task");
        List<Long> assignees = c.ids("assignee");
        long orgId = Json.lng(s.card(cardId), "org_id");
        for (Long u : assignees) if (!s.activeInOrg(orgId, u)) throw Call.notFound("Member " + u);
        return taskChanged(newTask(cardId, assignees), me);
    }

    private static void applyDates(Call c, JsonObject o, String field, String erase) {
        if (c.bool(erase)) o.add(field, com.google.gson.JsonNull.INSTANCE);
        else if (c.lngOrNull(field) != null) o.addProperty(field, c.lng(field));
    }

    private JsonElement editTask(Call c) {
        long me = c.me();
        JsonObject task = task(c);
        if (c.has("assignee")) {
            List<Long> assignees = c.ids("assignee");
            long orgId = Json.lng(s.card(Json.lng(task, "card_id")), "org_id");
            for (Long u : assignees) if (!s.activeInOrg(orgId, u)) throw Call.notFound("Member " + u);
            List<Long> old = Json.longs(task, "assignee");
            if (!assignees.equals(old)) {
                List<Long> added = new ArrayList<>(assignees), removed = new ArrayList<>(old);
                added.removeAll(old);
                removed.removeAll(assignees);
                long cardId = Json.lng(task, "card_id");
                if (!added.isEmpty()) note(cardId, me, "task_assigned", "new_assignee", added);
                if (!removed.isEmpty()) note(cardId, me, "task_unassigned", "removed_assignee", removed);
                task.add("assignee", Json.arr(assignees));
                // On a task under way, someone given it by another is its pending assignee (listed in both, as the
                // app's lists read "assignee, not pending") until task.decide_assignee; the task keeps its status.
                String status = Json.str(task, "status");
                boolean underWay = "todo".equals(status) || "in_progress".equals(status) || "done".equals(status);
                List<Long> pending = new ArrayList<>(Json.longs(task, "pending_assignee"));
                pending.retainAll(assignees);
                if (underWay) for (Long u : added) if (u != me) pending.add(u);
                task.add("pending_assignee", Json.arr(pending));
                if (!underWay && !"accepted".equals(status)) task.addProperty("status", "new");
            }
        }
        if (c.bool("erase_dates")) {
            task.add("from_date", com.google.gson.JsonNull.INSTANCE);
            task.add("due_date", com.google.gson.JsonNull.INSTANCE);
        }
        Long oldDue = Json.longOrNull(task, "due_date"), oldEstimate = Json.longOrNull(task, "time_estimate");
        applyDates(c, task, "from_date", "erase_from_date");
        applyDates(c, task, "due_date", "erase_due_date");
        applyDates(c, task, "time_estimate", "erase_time_estimate");
        task.add("estimate", task.get("time_estimate").deepCopy());
        long cardId = Json.lng(task, "card_id");
        Long due = Json.longOrNull(task, "due_date"), estimate = Json.longOrNull(task, "time_estimate");
        if (!java.util.Objects.equals(oldDue, due)) {
            note(cardId, me, "task_set_due_date", "due_date", due, "previous_due_date", oldDue,
                    "from_date", Json.longOrNull(task, "from_date"));
        }
        if (!java.util.Objects.equals(oldEstimate, estimate)) note(cardId, me, "task_set_estimation_date", "time_estimate", estimate);
        if (c.has("show_time")) task.addProperty("show_time", c.bool("show_time"));
        return taskChanged(task, me);
    }

    private JsonElement decideAssignee(Call c) {
        long me = c.me();
        JsonObject task = task(c);
        toggle(task, "pending_assignee", me, false);
        toggle(task, "assignee", me, c.bool("val"));
        return taskChanged(task, me);
    }

    private JsonElement block(Call c, boolean blocked) {
        long me = c.me();
        JsonObject task = task(c);
        task.addProperty("is_blocked", blocked);
        task.add("block_reason", Json.of(blocked ? c.need("reason") : null));
        note(Json.lng(task, "card_id"), me, blocked ? "task_blocked" : "task_unblocked", "reason", blocked ? c.str("reason") : null);
        return taskChanged(task, me);
    }

    /** Moves the task to a status, checking the status it must be in (null: any) and, if asked, that the caller is an assignee. */
    private JsonObject moveTo(Call c, String from, String to, boolean assigneeOnly) {
        long me = c.me();
        JsonObject task = task(c);
        if (from != null && !from.equals(Json.str(task, "status"))) {
            throw new Call.ApiError(400, "wrong_status", "Task is " + Json.str(task, "status") + ", not " + from, "status");
        }
        if (assigneeOnly && !Json.longs(task, "assignee").contains(me)) throw Call.forbidden("Only an assignee may do this");
        setStatus(task, to, me, c.str("reason"));
        return taskChanged(task, me);
    }

    private void setStatus(JsonObject task, String status, long me, String reason) {
        String old = Json.str(task, "status");
        task.addProperty("status", status);
        long cardId = Json.lng(task, "card_id");
        if (!status.equals(old)) note(cardId, me, statusNote(old, status), "status", status, "reason", reason);
        if (status.equals("in_progress") && Json.longOrNull(task, "inprogress_date") == null) task.addProperty("inprogress_date", s.now());
        if (status.equals("done")) task.addProperty("done_date", s.now());
        if (!status.equals("done") && !status.equals("accepted")) task.add("done_date", com.google.gson.JsonNull.INSTANCE);
        boolean closed = status.equals("accepted");
        JsonObject card = s.card(cardId);
        if (closed != Json.bool(card, "is_closed") && !status.equals(old)) {
            card.addProperty("is_closed", closed);
            s.publish(s.cardAudience(cardId), "crd", "cl", cardId, Json.lng(card, "chat_id"), me,
                    obj("is_closed", closed), "close_card", obj("card_id", cardId, "is_closed", closed));
        }
    }

    /** The system message type for a status change. */
    private static String statusNote(String from, String to) {
        if ("new".equals(from) && "todo".equals(to)) return "task_accepted";
        if ("done".equals(from) && "accepted".equals(to)) return "task_approved";
        if ("done".equals(from) && "in_progress".equals(to)) return "task_rejected";
        return "card_status_updated";
    }

    private JsonElement movement(Call c, JsonObject task) {
        long cardId = Json.lng(task, "card_id");
        JsonObject bt = s.boardTasks.get(cardId);
        return obj("task", task, "board_task", bt == null ? null : bt.deepCopy());
    }

    private JsonObject step(Call c, int by) {
        JsonObject task = task(c);
        int i = STATUSES.indexOf(Json.str(task, "status")) + by;
        if (i < 0 || i >= STATUSES.size()) throw new Call.ApiError(400, "wrong_status", "No status to move to", "status");
        return moveTo(c, null, STATUSES.get(i), false);
    }

    private JsonElement declineNew(Call c) {
        long me = c.me();
        c.need("reason");
        JsonObject task = task(c);
        if (!"new".equals(Json.str(task, "status"))) throw new Call.ApiError(400, "wrong_status", "Task is not new", "status");
        boolean groupAdmin = groupAdminOfUnheld(task, me);
        if (!groupAdmin && !Json.longs(task, "assignee").contains(me)) throw Call.forbidden("Only an assignee or a group admin may decline");
        toggle(task, "assignee", me, false);
        // Declined by its group, the task is held by nobody: it stands declined (blocked while new) with the reason.
        if (groupAdmin) {
            task.addProperty("is_blocked", true);
            task.add("block_reason", Json.of(c.str("reason")));
        }
        note(Json.lng(task, "card_id"), me, "task_declined", "reason", c.str("reason"));
        return taskChanged(task, me);
    }

    /** A task nobody holds yet may also be taken ("accept to group") or declined by an admin of one of its card's groups. */
    private boolean groupAdminOfUnheld(JsonObject task, long me) {
        return Json.longs(task, "assignee").isEmpty() && Json.longs(s.card(Json.lng(task, "card_id")), "member_groups")
                .stream().anyMatch(g -> s.inGroup(g, me) && "admin".equals(Json.str(s.groupMembersOf(g).get(me), "role")));
    }

    private JsonElement decideIncoming(Call c) {
        long me = c.me();
        JsonObject task = task(c);
        String action = c.need("action");
        if (!groupAdminOfUnheld(task, me) && !Json.longs(task, "assignee").contains(me) && !Json.longs(task, "pending_assignee").contains(me)) {
            throw Call.forbidden("Only an assignee or a group admin may decide");
        }
        if (action.startsWith("accept")) {
            toggle(task, "pending_assignee", me, false);
            toggle(task, "assignee", me, true);
            applyDates(c, task, "from_date", "erase_from_date");
            applyDates(c, task, "due_date", "erase_due_date");
            if (c.has("show_time")) task.addProperty("show_time", c.bool("show_time"));
            if ("new".equals(Json.str(task, "status"))) setStatus(task, "todo", me, null);
        } else if (action.startsWith("decline")) {
            toggle(task, "pending_assignee", me, false);
            toggle(task, "assignee", me, false);
        } else {
            throw new Call.ApiError(400, "invalid", "Unknown action " + action, "action");
        }
        return taskChanged(task, me);
    }

    private JsonElement putToBoard(Call c) {
        long me = c.me();
        JsonObject task = task(c);
        long cardId = Json.lng(task, "card_id");
        long groupId = c.lng("group_id");
        if (!s.inGroup(groupId, me)) throw Call.forbidden("Not a member of group " + groupId);
        JsonObject board = s.boardOfGroup(groupId);
        if (board == null) throw Call.notFound("Board of group " + groupId);
        JsonObject column = s.columnsOf(Json.lng(board, "id")).get(0);
        for (JsonObject col : s.columnsOf(Json.lng(board, "id"))) if (Json.bool(col, "is_default")) column = col;
        JsonObject card = s.card(cardId);
        List<Long> groupIds = Json.longs(card, "member_groups");
        if (!groupIds.contains(groupId)) {
            groupIds.add(groupId);
            card.add("member_groups", Json.arr(groupIds));
            JsonObject members = s.cardMembers(cardId);
            s.publish(s.cardAudience(cardId), "crd", "cm", cardId, Json.lng(card, "chat_id"), me,
                    obj("members", members.get("members"), "followers_count", members.get("followers_count")),
                    "change_card_members", members);
        }
        JsonObject bt = s.placeOnBoard(cardId, Json.lng(column, "id"), 0);
        note(cardId, me, "task_set_board", "group_id", groupId, "column_id", Json.lng(column, "id"),
                "column_title", Json.str(column, "title"));
        s.touchCard(cardId, me);
        s.publishBoardTask(cardId, me, false, bt);
        return bt.deepCopy();
    }

    // ---- subtasks and options ----

    private JsonObject subtask(Call c) {
        long me = c.me();
        long id = c.lng("subtask_id");
        JsonObject st = s.subtasks.get(id);
        if (st == null) throw Call.notFound("Subtask " + id);
        s.requireCard(Json.lng(st, "card_id"), me);
        return st;
    }

    private JsonElement createSubtask(Call c) {
        long me = c.me();
        long cardId = c.lng("card_id");
        s.requireCard(cardId, me);
        long id = s.nextId();
        long now = s.now();
        JsonObject st = obj("id", id, "card_id", cardId, "author_id", me, "status", "new", "title", c.need("title"),
                "description", c.str("description"), "from_date", c.lngOrNull("from_date"),
                "due_date", c.lngOrNull("due_date"), "show_time", c.bool("show_time"),
                "time_estimate", c.lngOrNull("time_estimate"), "done_date", null, "assignee", c.lngOrNull("assignee"),
                "created_at", now, "updated_at", now);
        s.subtasks.put(id, st);
        note(cardId, me, "subtask_added", "title", Json.str(st, "title"));
        JsonObject proxy = s.addComponent(cardId, "subtask", id);
        componentChanged(proxy, me);
        return obj("subtask", st.deepCopy(), "component", proxy.deepCopy());
    }

    private JsonElement editSubtask(Call c) {
        JsonObject st = subtask(c);
        if (c.has("title")) st.addProperty("title", c.need("title"));
        if (c.has("description")) st.addProperty("description", c.str("description"));
        if (c.bool("erase_dates")) {
            st.add("from_date", com.google.gson.JsonNull.INSTANCE);
            st.add("due_date", com.google.gson.JsonNull.INSTANCE);
        }
        applyDates(c, st, "from_date", "erase_from_date");
        applyDates(c, st, "due_date", "erase_due_date");
        if (c.lngOrNull("to_date") != null) st.addProperty("due_date", c.lng("to_date"));
        applyDates(c, st, "time_estimate", "erase_time_estimate");
        if (c.has("show_time")) st.addProperty("show_time", c.bool("show_time"));
        return subtaskChanged(st, c.me());
    }

    private JsonElement setSubtaskAssignee(Call c) {
        JsonObject st = subtask(c);
        long cardId = Json.lng(st, "card_id");
        Long old = Json.longOrNull(st, "assignee");
        if (c.bool("erase_assignee") || c.lngOrNull("assignee") == null) {
            st.add("assignee", com.google.gson.JsonNull.INSTANCE);
            if (old != null) note(cardId, c.me(), "subtask_unassigned", "title", Json.str(st, "title"), "removed_assignee", List.of(old));
        } else {
            long u = c.lng("assignee");
            if (!s.activeInOrg(Json.lng(s.card(cardId), "org_id"), u)) throw Call.notFound("Member " + u);
            st.addProperty("assignee", u);
            note(cardId, c.me(), "subtask_assigned", "title", Json.str(st, "title"), "new_assignee", List.of(u));
        }
        st.addProperty("status", "new");
        return subtaskChanged(st, c.me());
    }

    private JsonElement subtaskChanged(JsonObject st, long me) {
        st.addProperty("updated_at", s.now());
        componentChangedFor("subtask", Json.lng(st, "id"), me);
        return st.deepCopy();
    }

    private JsonObject option(Map<Long, JsonObject> from, Call c, boolean authorOnly) {
        long me = c.me();
        long id = c.lng("option_id");
        JsonObject o = from.get(id);
        if (o == null) throw Call.notFound("Option " + id);
        s.requireCard(Json.lng(o, "card_id"), me);
        if (authorOnly && Json.lng(o, "author_id") != me && Json.lng(s.card(Json.lng(o, "card_id")), "author_id") != me) {
            throw Call.forbidden("Only the author may change option " + id);
        }
        return o;
    }

    private void componentChanged(JsonObject proxy, long me) {
        s.touchCard(Json.lng(proxy, "card_id"), me);
        s.publishComponent(proxy, me, false);
    }

    private void componentChangedFor(String type, long componentId, long me) {
        for (JsonObject p : s.components.values()) {
            if (type.equals(Json.str(p, "type")) && Json.lng(p, "component_id") == componentId) {
                componentChanged(p, me);
                return;
            }
        }
    }

    private void componentGone(String type, long componentId, long cardId, long me) {
        JsonObject proxy = s.removeComponent(type, componentId);
        s.touchCard(cardId, me);
        if (proxy != null) s.publishComponent(proxy, me, true);
    }

    private JsonElement moveComponent(Call c) {
        long me = c.me();
        long cardId = c.lng("card_id");
        s.requireCard(cardId, me);
        String type = c.need("component_type");
        long componentId = c.lng("component_id");
        List<JsonObject> list = new ArrayList<>(s.cardComponents(cardId));
        JsonObject moving = null;
        for (JsonObject p : list) if (type.equals(Json.str(p, "type")) && Json.lng(p, "component_id") == componentId) moving = p;
        if (moving == null) throw Call.notFound("Component " + type + " " + componentId);
        list.remove(moving);
        int at = 0;
        long afterId = c.lngOrNull("order_after_id") == null ? 0 : c.lng("order_after_id");
        String afterType = c.str("order_after_type");
        for (int i = 0; i < list.size(); i++) {
            JsonObject p = list.get(i);
            if (Json.lng(p, "component_id") == afterId && (afterType == null || afterType.equals(Json.str(p, "type")))) at = i + 1;
        }
        list.add(at, moving);
        for (int i = 0; i < list.size(); i++) list.get(i).addProperty("pos", (float) (i + 1));
        componentChanged(moving, me);
        JsonArray out = new JsonArray();
        for (JsonObject p : list) out.add(p.deepCopy());
        return out;
    }

    // ---- boards ----

    private JsonObject boardsResponse(List<Long> boardIds) {
        JsonArray boards = new JsonArray(), cols = new JsonArray();
        for (Long id : boardIds) {
            boards.add(s.boards.get(id).deepCopy());
            for (JsonObject col : s.columnsOf(id)) cols.add(col.deepCopy());
        }
        return obj("boards", boards, "columns", cols);
    }
}
