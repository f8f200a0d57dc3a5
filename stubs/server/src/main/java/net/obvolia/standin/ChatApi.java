// Stand-in server (stubs/server): chats, messages (create, edit, delete, read, mentions, media
// lists), attachments with their upload server, and the feed.
package net.obvolia.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static net.obvolia.standin.Json.obj;

final class ChatApi {
    static final long EDIT_WINDOW_SECONDS = 24L * 3600;
    static final long MAX_FILE_SIZE = 50L * 1024 * 1024;
    private static final int FEED_PAGE = 100;
    private static final Pattern MENTION = Pattern.compile("@([\\w.+-]+(?:@[\\w-]+(?:\\.[\\w-]+)+)?)");
    private static final Pattern LINK = Pattern.compile("https?://[^\\s<>\"]+");
    private final Store s;

    ChatApi(Store store) {
        this.s = store;
    }

    void register(Map<String, Function<Call, JsonElement>> r) {
        r.put("chat.list", this::listChats);
        r.put("chat.get", c -> {
            long me = c.me();
            JsonArray out = new JsonArray();
            for (Long id : c.ids("chat_ids")) if (s.chats.containsKey(id) && s.chatMembers(id).contains(me)) out.add(s.chatView(id, me));
            return out;
        });
        r.put("chat.mute", this::mute);
        r.put("chat.get_private", this::privateChat);
        r.put("message.get", c -> {
            long me = c.me();
            List<JsonObject> found = new ArrayList<>();
            for (Long id : c.ids("message_ids")) {
                JsonObject m = s.messages.get(id);
                if (m != null && s.chatMembers(Json.lng(m, "chat_id")).contains(me)) found.add(m);
            }
            return s.composite(found, me);
        });
        r.put("message.read", this::read);
        r.put("message.create", this::create);
        r.put("message.delete", this::delete);
        r.put("message.update", this::update);
        r.put("message.list", c -> list(c, m -> true, true));
        r.put("message.list_with_links", c -> list(c, ChatApi::hasLinks, false));
        r.put("message.list_with_attachments", c -> {
            String type = c.need("type");
            return list(c, m -> type.equals(kindOf(m)), false);
        });
        r.put("message.get_mentions", this::mentions);
        r.put("message.get_by_image_seq", c -> {
            long me = c.me();
            long chatId = c.lng("chat_id");
            s.requireChat(chatId, me);
            int seq = c.integer("seq_number", 0);
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject m : s.chatMessages(chatId)) {
                Long n = Json.longOrNull(m.getAsJsonObject("extra"), "number_image_seq");
                if (n != null && n == seq && !Json.bool(m, "is_deleted")) found.add(m);
            }
            return s.composite(found, me);
        });
        r.put("message.get_last_in_image_seq", c -> {
            long me = c.me();
            long chatId = c.lng("chat_id");
            s.requireChat(chatId, me);
            JsonObject last = null;
            for (JsonObject m : s.chatMessages(chatId)) {
                if (!Json.bool(m, "is_deleted") && Json.longOrNull(m.getAsJsonObject("extra"), "number_image_seq") != null) last = m;
            }
            return s.composite(last == null ? List.of() : List.of(last), me);
        });
        r.put("attachment.create", c -> {
            long me = c.me();
            String token = UUID.randomUUID().toString().replace("-", "");
            s.uploadTokens.put(token, me);
            return obj("upload_server", c.baseUrl + "/upload/", "upload_token", token);
        });
        r.put("image.upload", c -> upload(c, "image"));
        r.put("file.upload", c -> upload(c, "file"));
        r.put("voice.upload", c -> upload(c, "voice"));
        r.put("video.upload", c -> upload(c, "video"));
        r.put("attachment.by_organization", this::byOrganization);
        r.put("attachment.get_preview", this::preview);
        r.put("feed.get", this::feed);
    }

    // ---- chats ----

    private JsonElement listChats(Call c) {
        long me = c.me();
        long orgId = c.lng("org_id");
        s.requireOrg(orgId, me);
        List<String> types = c.words("type");
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject chat : s.chats.values()) {
            long id = Json.lng(chat, "id");
            if (Json.lng(chat, "org_id") != orgId || Json.bool(chat, "is_deleted")) continue;
            if (!types.isEmpty() && !types.contains(Json.str(chat, "type"))) continue;
            if (s.chatMembers(id).contains(me)) mine.add(chat);
        }
        int offset = c.integer("offset", 0), limit = c.integer("limit", 100);
        JsonArray out = new JsonArray();
        for (JsonObject chat : mine.subList(Math.min(offset, mine.size()), Math.min(offset + limit, mine.size()))) {
            out.add(s.chatView(Json.lng(chat, "id"), me));
        }
        return out;
    }

    private JsonElement mute(Call c) {
        long me = c.me();
        long chatId = c.lng("chat_id");
        s.requireChat(chatId, me);
        boolean mute = c.integer("is_mute", 0) != 0;
        Set<Long> muted = s.mutedBy.computeIfAbsent(chatId, k -> new LinkedHashSet<>());
        if (mute) muted.add(me);
        else muted.remove(me);
        JsonObject answer = obj("chat_id", chatId, "is_mute", mute);
        s.publish(List.of(me), "c", "mt_umt", chatId, chatId, me, obj("is_mute", mute), "mute_chat", answer.deepCopy());
        return answer;
    }

    private JsonElement privateChat(Call c) {
        long me = c.me();
        long orgId = c.lng("org_id");
        long other = c.lng("user_id");
        s.requireOrg(orgId, me);
        if (!s.activeInOrg(orgId, other)) throw Call.notFound("Member " + other);
        for (JsonObject chat : s.chats.values()) {
            if ("private".equals(Json.str(chat, "type")) && Json.lng(chat, "org_id") == orgId) {
                List<Long> members = Json.longs(chat, "members");
                if (members.contains(me) && members.contains(other) && (me != other || members.size() == 1)) {
                    return s.chatView(Json.lng(chat, "id"), me);
                }
            }
        }
        Set<Long> members = new LinkedHashSet<>(List.of(me, other));
        JsonObject chat = s.createChat("private", orgId, 0L, members);
        long chatId = Json.lng(chat, "id");
        s.publish(members, "c", "cr", chatId, chatId, me, null, null, null);
        s.sendEach(members, "create_chat", u -> s.chatView(chatId, u));
        return s.chatView(chatId, me);
    }

    // ---- messages ----

    private JsonElement read(Call c) {
        long me = c.me();
        long chatId = c.lng("chat_id");
        s.requireChat(chatId, me);
        Long upTo = c.lngOrNull("message_id");
        if (upTo == null) {
            List<JsonObject> all = s.chatMessages(chatId);
            upTo = all.isEmpty() ? 0L : Json.lng(all.get(all.size() - 1), "id");
        }
        markRead(chatId, me, upTo);
        JsonObject view = s.chatView(chatId, me);
        JsonObject answer = obj("unread_count", view.get("unread_count"), "first_unread_msg_id", view.get("first_unread_msg_id"));
        JsonObject event = answer.deepCopy();
        event.addProperty("chat_id", chatId);
        s.publish(List.of(me), "c", "r", chatId, chatId, me, null, "read_message", event);
        return answer;
    }

    private void markRead(long chatId, long userId, long upTo) {
        Map<Long, Long> read = s.readUpTo.computeIfAbsent(chatId, k -> new java.util.HashMap<>());
        read.merge(userId, upTo, Math::max);
    }

    private JsonElement create(Call c) {
        long me = c.me();
        long chatId = c.lng("chat_id");
        s.requireChat(chatId, me);
        String body = c.str("body");
        String type = c.str("message_type");
        String attachment = c.str("attachment_id");
        JsonObject extra = c.has("extra") ? parseExtra(c.str("extra")) : null;
        List<JsonObject> made = new ArrayList<>();
        if ("forward".equals(type)) {
            List<Long> ids = c.ids("attachment_id");
            if (ids.isEmpty()) throw new Call.ApiError(400, "required", "Nothing to forward", "attachment_id");
            for (int i = 0; i < ids.size(); i++) {
                JsonObject original = visibleMessage(ids.get(i), me);
                made.add(newMessage(chatId, me, i == 0 ? body : null, "forward", null, Json.lng(original, "id"), null, extra));
            }
        } else if ("reply".equals(type)) {
            JsonObject parent = visibleMessage(c.lng("attachment_id"), me);
            made.add(newMessage(chatId, me, body, "reply", null, Json.lng(parent, "id"), null, extra));
        } else if ("card".equals(type)) {
            long cardId = c.lng("attachment_id");
            s.requireCard(cardId, me);
            made.add(newMessage(chatId, me, body, "card", null, cardId, null, extra));
        } else if ("user".equals(type)) {
            long userId = c.lng("attachment_id");
            if (!s.colleagues(me).contains(userId)) throw Call.notFound("User " + userId);
            made.add(newMessage(chatId, me, body, "attachment", "user", userId, null, extra));
        } else if (attachment != null) {
            long fileId = c.lng("attachment_id");
            JsonObject file = s.file(fileId);
            made.add(newMessage(chatId, me, body, "attachment", "file", fileId, file, extra));
        } else {
            if (body == null || body.isBlank()) throw new Call.ApiError(400, "required", "Message is empty", "body");
            made.add(newMessage(chatId, me, body, type == null ? "text" : type, null, null, null, extra));
        }
        markRead(chatId, me, Json.lng(made.get(made.size() - 1), "id"));
        Set<Long> members = s.chatMembers(chatId);
        for (JsonObject m : made) {
            long id = Json.lng(m, "id");
            s.publish(members, "c", "nm", chatId, chatId, me, obj("message_id", id), null, null);
        }
        s.sendEach(members, "new_message", u -> s.composite(made, u));
        return s.composite(made, me);
    }

    private JsonObject parseExtra(String text) {
        try {
            JsonElement e = JsonParser.parseString(text);
            if (e.isJsonObject()) return e.getAsJsonObject();
        } catch (RuntimeException ignored) {
            // not JSON: fall through to the error below
        }
        throw new Call.ApiError(400, "invalid", "extra must be a JSON object", "extra");
    }

    private JsonObject visibleMessage(long id, long me) {
        JsonObject m = s.messages.get(id);
        if (m == null || Json.bool(m, "is_deleted") || !s.chatMembers(Json.lng(m, "chat_id")).contains(me)) {
            throw Call.notFound("Message " + id);
        }
        return m;
    }

    private JsonObject newMessage(long chatId, long author, String body, String type, String attachmentType,
                                  Long attachmentId, JsonObject file, JsonObject sentExtra) {
        JsonObject extra = sentExtra == null ? new JsonObject() : sentExtra.deepCopy();
        if (file != null && isImage(file)) {
            int seq = 0;
            for (JsonObject m : s.chatMessages(chatId)) if (Json.longOrNull(m.getAsJsonObject("extra"), "number_image_seq") != null) seq++;
            extra.addProperty("number_image_seq", seq + 1);
        }
        return s.addMessage(chatId, author, body, type, attachmentType, attachmentId,
                file == null ? null : s.attachmentJson(attachmentId), extra, mentions(chatId, body), links(body));
    }

    private static boolean isImage(JsonObject file) {
        return "image".equals(Json.str(file, "method_type"));
    }

    private static String kindOf(JsonObject m) {
        JsonElement a = m.get("attachment");
        if (Json.bool(m, "is_deleted") || a == null || a.isJsonNull()) return null;
        return Json.str(a.getAsJsonObject(), "method_type");
    }

    private static boolean hasLinks(JsonObject m) {
        return !Json.bool(m, "is_deleted") && m.get("links").isJsonArray() && m.getAsJsonArray("links").size() > 0;
    }

    /** Users of the chat named as @username, @email or @the part of the email before the @. */
    private List<Long> mentions(long chatId, String body) {
        Set<Long> out = new LinkedHashSet<>();
        if (body == null) return new ArrayList<>();
        Matcher m = MENTION.matcher(body);
        Set<Long> members = s.chatMembers(chatId);
        while (m.find()) {
            String token = m.group(1).toLowerCase(Locale.ROOT);
            for (Long u : members) {
                JsonObject user = s.users.get(u);
                if (user == null) continue;
                String username = lower(Json.str(user, "username"));
                String email = lower(Json.str(user, "email"));
                if (token.equals(username) || token.equals(email)
                        || (email != null && email.contains("@") && token.equals(email.substring(0, email.indexOf('@'))))) {
                    out.add(u);
                }
            }
        }
        return new ArrayList<>(out);
    }

    private static String lower(String v) {
        return v == null ? null : v.toLowerCase(Locale.ROOT);
    }

    private static List<String> links(String body) {
        List<String> out = new ArrayList<>();
        if (body == null) return out;
        Matcher m = LINK.matcher(body);
        while (m.find()) out.add(m.group());
        return out;
    }

    private JsonObject ownRecent(long messageId, long me) {
        JsonObject m = visibleMessage(messageId, me);
        if (Json.lng(m, "author_id") != me) throw Call.forbidden("Only the author may change message " + messageId);
        if (s.now() - Json.lng(m, "created") > EDIT_WINDOW_SECONDS) {
            throw Call.forbidden("Message " + messageId + " is too old to change");
        }
        return m;
    }

    private JsonElement delete(Call c) {
        long me = c.me();
        List<Long> deleted = new ArrayList<>();
        for (Long id : c.ids("message_ids")) {
            JsonObject m = ownRecent(id, me);
            m.addProperty("is_deleted", true);
            m.add("body", com.google.gson.JsonNull.INSTANCE);
            m.add("attachment", com.google.gson.JsonNull.INSTANCE);
            m.add("links", new JsonArray());
            deleted.add(id);
        }
        for (Long id : deleted) {
            long chatId = Json.lng(s.messages.get(id), "chat_id");
            s.publish(s.chatMembers(chatId), "m", "d", id, chatId, me, null, "delete_message",
                    obj("deleted_message_ids", List.of(id)));
        }
        return obj("deleted_message_ids", deleted);
    }

    private JsonElement update(Call c) {
        long me = c.me();
        JsonObject m = ownRecent(c.lng("message_id"), me);
        String body = c.need("body");
        long chatId = Json.lng(m, "chat_id");
        m.addProperty("body", body);
        m.addProperty("is_edited", true);
        m.add("mention", Json.arr(mentions(chatId, body)));
        m.add("links", Json.arr(links(body)));
        long id = Json.lng(m, "id");
        Set<Long> members = s.chatMembers(chatId);
        s.publish(members, "m", "e", id, chatId, me, null, null, null);
        s.sendEach(members, "update_message", u -> s.composite(List.of(m), u));
        return s.composite(List.of(m), me);
    }

    /** A page of a chat's messages: backward (older than from), forward (newer) or middle (around from). */
    private JsonElement list(Call c, Predicate<JsonObject> filter, boolean withDeleted) {
        long me = c.me();
        long chatId = c.lng("chat_id");
        s.requireChat(chatId, me);
        int limit = Math.max(1, c.integer("limit", 50));
        Long from = c.lngOrNull("from_message");
        String direction = c.params.getOrDefault("direction", "backward");
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject m : s.chatMessages(chatId)) if ((withDeleted || !Json.bool(m, "is_deleted")) && filter.test(m)) all.add(m);
        List<JsonObject> page = new ArrayList<>();
        if (from == null) {
            page.addAll(all.subList(Math.max(0, all.size() - limit), all.size()));
        } else if (direction.equals("forward")) {
            for (JsonObject m : all) if (Json.lng(m, "id") > from && page.size() < limit) page.add(m);
        } else if (direction.equals("middle")) {
            List<JsonObject> before = new ArrayList<>(), after = new ArrayList<>();
            for (JsonObject m : all) (Json.lng(m, "id") < from ? before : after).add(m);
            int half = limit / 2;
            page.addAll(before.subList(Math.max(0, before.size() - half), before.size()));
            page.addAll(after.subList(0, Math.min(after.size(), limit - page.size())));
        } else {
            List<JsonObject> before = new ArrayList<>();
            for (JsonObject m : all) if (Json.lng(m, "id") < from) before.add(m);
            page.addAll(before.subList(Math.max(0, before.size() - limit), before.size()));
        }
        if (c.bool("read_message") && !page.isEmpty()) markRead(chatId, me, Json.lng(page.get(page.size() - 1), "id"));
        return s.composite(page, me);
    }

    private JsonElement mentions(Call c) {
        long me = c.me();
        long orgId = c.lng("org_id");
        s.requireOrg(orgId, me);
        int limit = c.integer("limit", 50), offset = c.integer("offset", 0);
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject m : s.messages.values()) {
            if (Json.bool(m, "is_deleted") || !Json.longs(m, "mention").contains(me)) continue;
            long chatId = Json.lng(m, "chat_id");
            if (Json.lng(s.chat(chatId), "org_id") == orgId && s.chatMembers(chatId).contains(me)) found.add(m);
        }
        Collections.reverse(found);
        List<JsonObject> page = found.subList(Math.min(offset, found.size()), Math.min(offset + limit, found.size()));
        JsonObject out = s.composite(page, me);
        out.addProperty("total", found.size());
        // Which of them the person has not read yet (past their read mark in that chat).
        JsonArray unread = new JsonArray();
        for (JsonObject m : page) {
            long read = s.readUpTo.getOrDefault(Json.lng(m, "chat_id"), Map.of()).getOrDefault(me, 0L);
            if (Json.lng(m, "id") > read) unread.add(Json.lng(m, "id"));
        }
        out.add("unread_messages", unread);
        // The titles the list names each chat by, as the app reads them: a card chat's card under the chat's id, a
        // group chat's group under the group's id (the chat's parent).
        JsonArray cardTitles = new JsonArray(), groupTitles = new JsonArray();
        for (long chatId : page.stream().map(m -> Json.lng(m, "chat_id")).distinct().toList()) {
            JsonObject chat = s.chat(chatId);
            long parent = Json.lng(chat, "parent_id");
            if ("card".equals(Json.str(chat, "type")) && s.cards.containsKey(parent)) {
                cardTitles.add(obj("chat_id", chatId, "title", Json.str(s.cards.get(parent), "title")));
            } else if ("group".equals(Json.str(chat, "type")) && s.groups.containsKey(parent)) {
                groupTitles.add(obj("chat_id", parent, "title", Json.str(s.groups.get(parent), "title")));
            }
        }
        out.add("card_titles", cardTitles);
        out.add("group_titles", groupTitles);
        return out;
    }

    // ---- attachments ----

    private JsonElement upload(Call c, String method) {
        String token = c.need("upload_token");
        Long owner = s.uploadTokens.remove(token);
        if (owner == null) throw new Call.ApiError(403, "invalid_token", "Upload token is unknown or used");
        Call.Upload part = c.parts.get("file0");
        if (part == null || part.bytes().length == 0) {
            return obj("status", "error", "data", new JsonArray(), "code", "file_empty", "message", "No file0 part");
        }
        if (part.bytes().length > MAX_FILE_SIZE) {
            return obj("status", "error", "data", new JsonArray(), "code", "file_too_large", "message", "File is too large");
        }
        long id = s.nextId();
        String name = part.fileName() == null || part.fileName().isBlank() ? "file" : part.fileName();
        String url = c.baseUrl + "/files/" + id + "/" + java.net.URLEncoder.encode(name, java.nio.charset.StandardCharsets.UTF_8).replace("+", "%20");
        String contentType = part.contentType() == null ? "application/octet-stream" : part.contentType();
        JsonObject meta = obj("file", name, "nbytes", part.bytes().length, "content_type", contentType);
        JsonArray alternatives = new JsonArray();
        if (method.equals("image")) {
            try {
                BufferedImage img = ImageIO.read(new ByteArrayInputStream(part.bytes()));
                if (img != null) {
                    meta.addProperty("width", img.getWidth());
                    meta.addProperty("height", img.getHeight());
                }
            } catch (java.io.IOException | RuntimeException ignored) {
                // not an image the JDK reads: no size in meta
            }
            alternatives.add(obj("content_type", contentType, "url", url, "nbytes", part.bytes().length, "preview_url", url));
        }
        // Only where there are some: the app takes any alternatives list, even an empty one, for a voice note's.
        if (alternatives.size() > 0) meta.add("alternatives", alternatives);
        JsonObject file = obj("id", id, "created", s.now(), "url", url, "meta", meta, "method_type", method);
        s.files.put(id, file);
        s.fileBytes.put(id, part.bytes());
        s.fileOwner.put(id, owner);
        return obj("status", "ok", "data", Json.arr(List.of(file.deepCopy())));
    }

    private JsonElement byOrganization(Call c) {
        long me = c.me();
        long orgId = c.lng("org_id");
        s.requireOrg(orgId, me);
        String type = c.need("type");
        int limit = Math.max(1, c.integer("limit", 50));
        int offset = 0;
        if (c.str("iterkey") != null && !c.str("iterkey").isBlank()) offset = Integer.parseInt(c.str("iterkey").trim());
        List<JsonObject> items = new ArrayList<>();
        Set<Long> seen = new LinkedHashSet<>();
        List<JsonObject> newestFirst = new ArrayList<>(s.messages.values());
        Collections.reverse(newestFirst);
        for (JsonObject m : newestFirst) {
            long chatId = Json.lng(m, "chat_id");
            if (Json.bool(m, "is_deleted") || Json.lng(s.chat(chatId), "org_id") != orgId || !s.chatMembers(chatId).contains(me)) continue;
            if (type.equals("link")) {
                for (JsonElement l : m.getAsJsonArray("links")) items.add(obj("url", l.getAsString()));
            } else if ("file".equals(Json.str(m, "attachment_type")) && typeMatches(type, kindOf(m))
                    && seen.add(Json.lng(m, "attachment_id"))) {
                items.add(s.files.get(Json.lng(m, "attachment_id")).deepCopy());
            }
        }
        if (!type.equals("link")) {
            for (JsonObject card : s.cards.values()) {
                if (Json.lng(card, "org_id") != orgId || !s.cardAudience(Json.lng(card, "id")).contains(me)) continue;
                for (JsonElement a : card.getAsJsonArray("attachments")) {
                    long id = Json.lng(a.getAsJsonObject(), "id");
                    JsonObject f = s.files.get(id);
                    if (f != null && typeMatches(type, Json.str(f, "method_type")) && seen.add(id)) items.add(f.deepCopy());
                }
            }
        }
        List<JsonObject> page = items.subList(Math.min(offset, items.size()), Math.min(offset + limit, items.size()));
        String next = offset + limit < items.size() ? String.valueOf(offset + limit) : null;
        return type.equals("link")
                ? obj("attachments", new JsonArray(), "links", Json.arr(page), "iterkey", next)
                : obj("attachments", Json.arr(page), "links", new JsonArray(), "iterkey", next);
    }

    private static boolean typeMatches(String asked, String method) {
        if (method == null) return false;
        if (asked.equals("media")) return method.equals("image") || method.equals("video");
        return asked.equals(method);
    }

    private JsonElement preview(Call c) {
        c.me();
        String url = c.need("url");
        int at = url.indexOf("/files/");
        if (at >= 0) {
            String[] parts = url.substring(at + "/files/".length()).split("/");
            try {
                JsonObject f = s.files.get(Long.parseLong(parts[0]));
                if (f != null) {
                    JsonObject self = obj("meta", f.get("meta").deepCopy(), "urls", List.of(Json.str(f, "url")));
                    return obj("url", url, "response_status", 200,
                            "mime_type", Json.str(f.getAsJsonObject("meta"), "content_type"),
                            "title", Json.str(f.getAsJsonObject("meta"), "file"), "description", null, "icon", null,
                            "selfhost", self, "og", null);
                }
            } catch (NumberFormatException ignored) {
                // not one of our files
            }
            return obj("url", url, "response_status", 404, "mime_type", null, "title", null, "description", null,
                    "icon", null, "selfhost", null, "og", null);
        }
        // The stand-in has no network beyond this machine: other pages can't be fetched.
        return obj("url", url, "response_status", 502, "mime_type", null, "title", null, "description", null,
                "icon", null, "selfhost", null, "og", null);
    }

    // ---- feed ----

    private JsonElement feed(Call c) {
        long me = c.me();
        long fromEvent = c.lngOrNull("from_event") == null ? 0L : c.lng("from_event");
        Long fromSerial = c.lngOrNull("from_serial");
        JsonArray events = new JsonArray();
        Long last = null;
        for (Store.FeedRecord r : s.feed) {
            if (!r.audience().contains(me)) continue;
            JsonObject e = r.event();
            if (Json.lng(e, "created") < fromEvent) continue;
            if (fromSerial != null && Json.lng(e, "serial") <= fromSerial) continue;
            events.add(e.deepCopy());
            last = Json.lng(e, "created");
            if (events.size() == FEED_PAGE) break;
        }
        return obj("feed", events, "current_timestamp", s.now(), "last_event_timestamp", last);
    }
}
