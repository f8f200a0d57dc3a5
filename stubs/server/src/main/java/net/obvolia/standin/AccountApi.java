// Stand-in server (stubs/server): sign-in, devices, users and profiles, organisations and their
// structure (departments, jobs, skills), scores and KPIs, payments (always unpaid).
package net.obvolia.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.Function;
import java.util.logging.Logger;

import static net.obvolia.standin.Json.obj;

/**
 * Answers sign-in, user, organisation and payment requests: register maps each method name to a
 * handler that takes a Call and returns JSON, and every handler reads and changes the one shared
 * Store. Sign-in is a sequence: sendAuthCode keeps a four-digit code per phone, token accepts that
 * code once (or an email and password), makes a user with status need_fill_profile for an unknown
 * phone, and maps fresh random access and refresh tokens to the user; fillProfile then makes the
 * user active. A membership record per organisation and user carries org_status and overrides:
 * apply adds it as on_moderation or active, moderate turns it active or deleted, and evict marks
 * it deleted. Edits to users and memberships are published to the organisation's active members
 * through publish, and users, members and structure items are mostly returned as deep copies, so
 * changes to a result do not reach the Store.
 */
final class AccountApi {
    private static final Logger LOG = Logger.getLogger("standin");
    private static final long TOKEN_LIFETIME_SECONDS = 30L * 24 * 3600;
    private final Store s;
    private final SecureRandom random = new SecureRandom();

    AccountApi(Store store) {
        this.s = store;
    }

    void register(Map<String, Function<Call, JsonElement>> r) {
        r.put("auth.send_auth_code", this::sendAuthCode);
        r.put("oauth.token", this::token);
        r.put("auth.logout", c -> {
            s.tokens.remove(c.token);
            return new JsonObject();
        });
        r.put("device.token", c -> {
            s.deviceTokens.put(c.me(), c.need("token"));
            return new JsonObject();
        });
        r.put("device.get_app_version", c -> obj("required", System.getProperty("standin.requiredVersion", "0"),
                "recommended", System.getProperty("standin.recommendedVersion", "0")));
        r.put("auth.fill_profile", this::fillProfile);
        r.put("user.get", this::getUsers);
        r.put("user.list", this::listUsers);
        r.put("user.edit", this::editUser);
        r.put("user.profile", this::profile);
        r.put("user.get_score", this::score);
        r.put("user.get_kpi", this::kpi);
        r.put("user.settings", c -> {
            c.me();
            return obj("can_delete_timespan", ChatApi.EDIT_WINDOW_SECONDS, "can_update_timespan",
                    ChatApi.EDIT_WINDOW_SECONDS, "max_file_size", ChatApi.MAX_FILE_SIZE);
        });
        r.put("user.set_timezone", c -> {
            s.timezones.put(c.me(), c.need("tzinfo"));
            return new JsonObject();
        });
        r.put("user.quiz", this::quiz);
        r.put("user.delete", this::deleteUser);
        r.put("organization.admin_edit_user", this::adminEditUser);
        r.put("org_structure.create_department", c -> createNamed(c, s.departments, true));
        r.put("org_structure.create_job", c -> createNamed(c, s.jobs, true));
        r.put("org_structure.create_skill", c -> createNamed(c, s.skills, false));
        r.put("org_structure.get_departments", c -> findNamed(c, s.departments, true));
        r.put("org_structure.get_jobs", c -> findNamed(c, s.jobs, true));
        r.put("org_structure.get_skills", c -> findNamed(c, s.skills, false));
        r.put("organization.create", this::createOrg);
        r.put("organization.list", c -> {
            JsonArray out = new JsonArray();
            for (Long id : s.orgsOf(c.me())) if (!Json.bool(s.orgs.get(id), "is_deleted")) out.add(s.orgView(s.orgs.get(id), c.me()));
            return out;
        });
        r.put("organization.get", c -> {
            long orgId = c.lng("org_id");
            if (s.orgStatus(orgId, c.me()) == null) throw Call.forbidden("Not a member of organization " + orgId);
            return s.orgView(s.org(orgId), c.me());
        });
        r.put("organization.get_info", this::orgInfo);
        r.put("organization.evict", this::evict);
        r.put("organization.moderate", this::moderate);
        r.put("organization.edit", this::editOrg);
        r.put("organization.apply", this::apply);
        r.put("payment.plans", c -> obj("basic_plan_id", "basic", "stripe_public_key", "",
                "plans", Json.arr(List.of(plan()))));
        r.put("payment.active_subscription", c -> {
            long orgId = c.lng("org_id");
            s.requireOrg(orgId, c.me());
            if (s.paidOrgs.contains(orgId)) return obj("billing_issue", false, "billing_issue_reason", null, "org_id", orgId,
                    "plan", "basic", "trial_available", false, "plan_object", plan(), "trial", s.trials.get(orgId));
            // No payment can be made here: every organisation is unpaid, but those a test paid. One a test gave a user
            // limit is on the basic plan with it; one a test gave a trial is answered with it (no trial otherwise).
            Integer limit = s.userLimits.get(orgId);
            JsonObject plan = limit == null ? null : plan();
            if (plan != null) plan.addProperty("user_limit", limit);
            return obj("billing_issue", true, "billing_issue_reason", "unpaid", "org_id", orgId,
                    "plan", plan == null ? "none" : "basic", "trial_available", false, "plan_object", plan, "trial", s.trials.get(orgId));
        });
        r.put("payment.create_token", c -> {
            c.me();
            return obj("token", UUID.randomUUID().toString());
        });
    }

    private static JsonObject plan() {
        return obj("id", "basic", "name", "Basic", "price", 0, "currency", "usd", "interval", "month",
                "user_limit", 0, "data_limit", 0, "save", 0, "is_archived", false, "payment_backend", "none");
    }

    // ---- sign-in ----

    private JsonElement sendAuthCode(Call c) {
        String phone = c.need("phone").trim();
        String code = String.format(Locale.ROOT, "%04d", random.nextInt(10_000));
        s.codesByPhone.put(phone, code);
        LOG.info("auth code for " + phone + ": " + code);
        return obj("wait", 60);
    }

    private JsonElement token(Call c) {
        String grant = c.params.getOrDefault("grant_type", "phone");
        Long userId;
        if (grant.equals("password")) {
            String email = c.need("email").trim();
            String password = c.need("password");
            if (!password.equals(s.passwordsByEmail.get(email))) {
                throw new Call.ApiError(400, "invalid_grant", "Wrong email or password");
            }
            userId = findUser(u -> email.equalsIgnoreCase(Json.str(u, "email")));
            if (userId == null) throw new Call.ApiError(400, "invalid_grant", "Wrong email or password");
        } else {
            String phone = c.need("phone").trim();
            String code = c.need("code").trim();
            if (!code.equals(s.codesByPhone.get(phone))) throw new Call.ApiError(400, "invalid_grant", "Wrong code");
            s.codesByPhone.remove(phone);
            userId = findUser(u -> phone.equals(Json.str(u, "phone")) && !"deleted".equals(Json.str(u, "status")));
            if (userId == null) {
                userId = s.nextId();
                // Every account has a username (UserModel.username): the app's @mentions and profiles show it.
                s.users.put(userId, obj("id", userId, "username", "user" + userId, "first_name", null, "last_name", null,
                        "email", null, "phone", phone, "bio", null, "avatar", null, "status", "need_fill_profile",
                        "skill_ids", new JsonArray(), "show_my_phone", false, "registration_date", s.now(),
                        "is_bot", false));
            }
        }
        String access = UUID.randomUUID().toString().replace("-", "");
        String refresh = UUID.randomUUID().toString().replace("-", "");
        s.tokens.put(access, userId);
        s.refreshTokens.put(refresh, userId);
        return obj("access_token", access, "refresh_token", refresh, "expires", TOKEN_LIFETIME_SECONDS,
                "token_type", "bearer");
    }

    private Long findUser(java.util.function.Predicate<JsonObject> p) {
        for (JsonObject u : s.users.values()) if (p.test(u)) return Json.lng(u, "id");
        return null;
    }

    // ---- users ----

    private JsonElement fillProfile(Call c) {
        JsonObject u = s.user(c.me());
        u.addProperty("first_name", c.need("first_name"));
        u.addProperty("last_name", c.need("last_name"));
        Long avatar = c.lngOrNull("avatar_id");
        if (avatar != null) u.add("avatar", s.attachmentJson(avatar));
        u.addProperty("status", "active");
        publishUser(c.me());
        return u.deepCopy();
    }

    private void publishUser(long userId) {
        for (Long orgId : s.orgsOf(userId)) {
            s.publish(s.activeMembers(orgId), "o", "uus", orgId, null, userId,
                    obj("status", s.orgStatus(orgId, userId), "user_id", userId), "user_org_status_updated",
                    obj("org_id", orgId, "user_id", userId, "status", s.orgStatus(orgId, userId)));
        }
    }

    private JsonElement getUsers(Call c) {
        long me = c.me();
        List<Long> ids = c.has("ids") ? c.ids("ids") : List.of(me);
        Set<Long> visible = s.colleagues(me);
        JsonArray out = new JsonArray();
        for (Long id : ids) if (visible.contains(id) && s.users.containsKey(id)) out.add(s.users.get(id).deepCopy());
        return out;
    }

    private JsonObject userInOrg(long userId, long orgId) {
        JsonObject u = s.user(userId).deepCopy();
        JsonObject m = s.members(orgId).get(userId);
        u.addProperty("org_status", m == null ? "deleted" : Json.str(m, "org_status"));
        u.add("overrides", m == null ? com.google.gson.JsonNull.INSTANCE : m.get("overrides").deepCopy());
        return u;
    }

    private JsonElement listUsers(Call c) {
        long me = c.me();
        long orgId = c.lng("org_id");
        s.requireOrg(orgId, me);
        int offset = c.integer("offset", 0), limit = c.integer("limit", 100);
        boolean includeSelf = !c.has("include_self") || c.bool("include_self");
        boolean related = !c.has("include_related") || c.bool("include_related");
        List<Long> ids = new ArrayList<>(s.members(orgId).keySet());
        if (!includeSelf) ids.remove(me);
        JsonArray users = new JsonArray();
        Set<Long> deps = new LinkedHashSet<>(), jobs = new LinkedHashSet<>(), skills = new LinkedHashSet<>();
        for (Long id : ids.subList(Math.min(offset, ids.size()), Math.min(offset + limit, ids.size()))) {
            JsonObject u = userInOrg(id, orgId);
            users.add(u);
            JsonObject o = s.members(orgId).get(id).getAsJsonObject("overrides");
            if (Json.longOrNull(o, "department_id") != null) deps.add(Json.lng(o, "department_id"));
            if (Json.longOrNull(o, "job_id") != null) jobs.add(Json.lng(o, "job_id"));
            skills.addAll(Json.longs(u, "skill_ids"));
        }
        return obj("departments", related ? pick(s.departments, deps) : new JsonArray(),
                "jobs", related ? pick(s.jobs, jobs) : new JsonArray(),
                "skills", related ? pick(s.skills, skills) : new JsonArray(), "users", users);
    }

    private static JsonArray pick(Map<Long, JsonObject> from, Set<Long> ids) {
        JsonArray out = new JsonArray();
        for (Long id : ids) if (from.containsKey(id)) out.add(from.get(id).deepCopy());
        return out;
    }

    private JsonElement editUser(Call c) {
        long me = c.me();
        List<String> fields = c.words("fields");
        if (fields.contains("org_id")) {
            long orgId = c.lng("org_id");
            s.requireOrg(orgId, me);
            JsonObject m = s.members(orgId).get(me);
            editOverrides(c, m.getAsJsonObject("overrides"), fields);
            publishUser(me);
            return m.deepCopy();
        }
        JsonObject u = s.user(me);
        // The edit is refused whole when the email is taken, before any field changes.
        if (fields.contains("email") && !c.bool("erase_email")) requireUniqueEmail(me, c.str("email"));
        for (String f : fields) {
            switch (f) {
                // The profile editor sends no avatar_id when the avatar is unchanged: the avatar stays.
                case "avatar_id" -> { if (c.has("avatar_id")) u.add("avatar", Json.of(s.attachmentOrNull(c.lngOrNull("avatar_id")))); }
                case "first_name", "last_name", "bio" -> u.add(f, Json.of(c.str(f)));
                case "email" -> u.add("email", Json.of(c.bool("erase_email") ? null : c.str("email")));
                case "skill_ids" -> u.add("skill_ids", Json.arr(c.ids("skill_ids")));
                case "show_my_phone" -> u.addProperty("show_my_phone", c.bool("show_my_phone"));
                default -> throw new Call.ApiError(400, "invalid", "Unknown field " + f, "fields");
            }
        }
        publishUser(me);
        return u.deepCopy();
    }

    /** Refuses an email that another person's account has already (compared without case). */
    private void requireUniqueEmail(long me, String email) {
        for (JsonObject other : s.users.values())
            if (Json.lng(other, "id") != me && email != null && !email.isBlank() && email.equalsIgnoreCase(Json.str(other, "email")))
                throw new Call.ApiError(400, "unique_violation", "Email " + email + " is taken", "email");
    }

    /** Sets each listed override from the form; a listed field left out of the form is erased. */
    private void editOverrides(Call c, JsonObject overrides, List<String> fields) {
        for (String f : fields) {
            switch (f) {
                case "org_id" -> { }
                case "department_id", "job_id", "supervisor_id" -> overrides.add(f, Json.of(c.lngOrNull(f)));
                case "email" -> overrides.add("email", Json.of(c.bool("erase_email") ? null : c.str("email")));
                case "show_my_phone" -> overrides.addProperty("show_my_phone", c.bool("show_my_phone"));
                default -> throw new Call.ApiError(400, "invalid", "Unknown field " + f, "fields");
            }
        }
    }

    private JsonElement adminEditUser(Call c) {
        long me = c.me();
        long orgId = c.lng("org_id");
        requireOrgAdmin(orgId, me);
        JsonObject m = s.members(orgId).get(c.lng("user_id"));
        if (m == null) throw Call.notFound("Member " + c.lng("user_id"));
        JsonObject o = m.getAsJsonObject("overrides");
        for (String f : List.of("department_id", "job_id", "supervisor_id")) if (c.has(f)) o.add(f, Json.of(c.lngOrNull(f)));
        if (c.has("email")) o.addProperty("email", c.str("email"));
        publishUser(c.lng("user_id"));
        return m.deepCopy();
    }

    private JsonElement profile(Call c) {
        long me = c.me();
        List<Long> ids = c.has("ids") ? c.ids("ids") : List.of(me);
        Set<Long> visible = s.colleagues(me);
        Set<Long> myOrgs = s.orgsOf(me);
        JsonArray users = new JsonArray(), overrides = new JsonArray(), orgs = new JsonArray();
        Set<Long> deps = new LinkedHashSet<>(), jobs = new LinkedHashSet<>(), skills = new LinkedHashSet<>(),
                orgIds = new LinkedHashSet<>();
        for (Long id : ids) {
            if (!visible.contains(id) || !s.users.containsKey(id)) continue;
            JsonObject u = s.users.get(id);
            users.add(u.deepCopy());
            skills.addAll(Json.longs(u, "skill_ids"));
            for (Long orgId : s.orgsOf(id)) {
                if (!myOrgs.contains(orgId)) continue;
                JsonObject m = s.members(orgId).get(id);
                JsonObject o = m.getAsJsonObject("overrides");
                overrides.add(obj("org_id", orgId, "user_id", id, "org_status", Json.str(m, "org_status"),
                        "overrides", o.deepCopy()));
                if (Json.longOrNull(o, "department_id") != null) deps.add(Json.lng(o, "department_id"));
                if (Json.longOrNull(o, "job_id") != null) jobs.add(Json.lng(o, "job_id"));
                orgIds.add(orgId);
            }
        }
        for (Long orgId : orgIds) orgs.add(s.orgView(s.orgs.get(orgId), me));
        return obj("users", users, "overrides", overrides, "jobs", pick(s.jobs, jobs),
                "departments", pick(s.departments, deps), "skills", pick(s.skills, skills), "organizations", orgs);
    }

    private JsonElement quiz(Call c) {
        long me = c.me();
        long orgId = c.lng("org_id");
        s.requireOrg(orgId, me);
        s.quizAnswers.computeIfAbsent(me, k -> new ArrayList<>()).add(obj("org_id", orgId, "question", c.str("question"),
                "answers", c.str("answers"), "finished", c.has("finished") ? c.bool("finished") : null));
        return new JsonObject();
    }

    private JsonElement deleteUser(Call c) {
        long me = c.me();
        for (Long orgId : s.orgsOf(me)) {
            // The person who pays for an organisation's subscription keeps the account while it runs.
            if (s.paidOrgs.contains(orgId) && Json.lng(s.orgs.get(orgId), "creator_id") == me) {
                throw new Call.ApiError(409, "has_subscription", "Organization " + orgId + " has a subscription");
            }
        }
        JsonObject u = s.user(me);
        u.addProperty("status", "deleted");
        s.tokens.values().removeIf(id -> id == me);
        s.refreshTokens.values().removeIf(id -> id == me);
        return new JsonObject();
    }

    // ---- scores ----

    /** Task cards where the user is an assignee, in the organisation (and group) asked for. */
    private List<JsonObject> tasksOf(long userId, Long orgId, Long groupId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject t : s.tasks.values()) {
            long cardId = Json.lng(t, "card_id");
            JsonObject card = s.cards.get(cardId);
            if (card == null || !Json.longs(t, "assignee").contains(userId)) continue;
            if (orgId != null && Json.lng(card, "org_id") != orgId) continue;
            if (groupId != null && !Json.longs(card, "member_groups").contains(groupId)) continue;
            out.add(t);
        }
        return out;
    }

    private static boolean finished(JsonObject task) {
        String st = Json.str(task, "status");
        return "done".equals(st) || "accepted".equals(st);
    }

    private JsonElement score(Call c) {
        long me = c.me();
        Long userId = c.lngOrNull("user_id");
        long who = userId == null ? me : userId;
        if (!s.colleagues(me).contains(who)) throw Call.forbidden("No access to user " + who);
        List<Long> done = new ArrayList<>(), open = new ArrayList<>(), subDone = new ArrayList<>(), subOpen = new ArrayList<>();
        for (JsonObject t : tasksOf(who, null, null)) (finished(t) ? done : open).add(Json.lng(t, "card_id"));
        for (JsonObject st : s.subtasks.values()) {
            if (Json.longOrNull(st, "assignee") == null || Json.lng(st, "assignee") != who) continue;
            ("completed".equals(Json.str(st, "status")) ? subDone : subOpen).add(Json.lng(st, "id"));
        }
        return obj("score", (long) done.size() * 10 + subDone.size(), "planned_tasks", done.size() + open.size(),
                "completed_tasks", done.size(), "complete_task_ids", done, "incomplete_task_ids", open,
                "planned_subtasks", subDone.size() + subOpen.size(), "completed_subtasks", subDone.size(),
                "incomplete_subtask_ids", subOpen, "complete_subtask_ids", subDone, "thanx", 0L);
    }

    private JsonElement kpi(Call c) {
        long me = c.me();
        long orgId = c.lng("org_id");
        s.requireOrg(orgId, me);
        Long groupId = c.lngOrNull("group_id");
        Long userId = c.lngOrNull("user_id");
        List<Long> who = new ArrayList<>();
        if (userId != null) who.add(userId);
        else if (groupId != null) who.addAll(s.activeGroupMembers(groupId));
        else who.addAll(s.activeMembers(orgId));
        long now = s.now();
        JsonArray out = new JsonArray();
        for (Long u : who) {
            List<Long> done = new ArrayList<>(), planned = new ArrayList<>(), fresh = new ArrayList<>(),
                    noDue = new ArrayList<>(), noEstimate = new ArrayList<>(), overdue = new ArrayList<>(),
                    review = new ArrayList<>();
            long doneTime = 0, plannedTime = 0;
            for (JsonObject t : tasksOf(u, orgId, groupId)) {
                long id = Json.lng(t, "card_id");
                Long estimate = Json.longOrNull(t, "time_estimate");
                Long due = Json.longOrNull(t, "due_date");
                if (due != null && due > 100_000_000_000L) due /= 1000;
                planned.add(id);
                plannedTime += estimate == null ? 0 : estimate;
                if (finished(t)) {
                    done.add(id);
                    doneTime += estimate == null ? 0 : estimate;
                }
                if ("new".equals(Json.str(t, "status"))) fresh.add(id);
                if ("done".equals(Json.str(t, "status"))) review.add(id);
                if (due == null) noDue.add(id);
                if (estimate == null) noEstimate.add(id);
                if (due != null && due < now && !finished(t)) overdue.add(id);
            }
            JsonObject progress = obj("completed", data(done), "planned", data(planned));
            int remarks = fresh.size() + noDue.size() + noEstimate.size() + overdue.size() + review.size();
            JsonObject remarksJson = obj("hidden", 0, "visible", remarks, "new", data(fresh), "no_duedate", data(noDue),
                    "no_estimation", data(noEstimate), "overdue", data(overdue), "review", data(review));
            JsonObject time = obj("completed", obj("hidden", 0, "visible", doneTime, "tasks", done, "subtasks", List.of()),
                    "planned", obj("hidden", 0, "visible", plannedTime, "tasks", planned, "subtasks", List.of()));
            out.add(obj("user_id", u, "progress", progress, "remarks", remarksJson, "time", time));
        }
        return obj("users", out);
    }

    private static JsonObject data(List<Long> ids) {
        return obj("hidden", 0, "visible", ids.size(), "tasks", ids, "subtasks", List.of());
    }

    // ---- organisation structure ----

    private JsonElement createNamed(Call c, Map<Long, JsonObject> into, boolean perOrg) {
        long me = c.me();
        String title = c.str("title");
        if (title == null || title.isBlank()) throw new Call.ApiError(400, "required", "Title is required", "title");
        long id = s.nextId();
        JsonObject o;
        if (perOrg) {
            long orgId = c.lng("org_id");
            s.requireOrg(orgId, me);
            o = obj("id", id, "org_id", orgId, "title", title.trim(), "is_deleted", false);
        } else {
            o = obj("id", id, "title", title.trim());
        }
        into.put(id, o);
        return o.deepCopy();
    }

    private JsonElement findNamed(Call c, Map<Long, JsonObject> from, boolean perOrg) {
        long me = c.me();
        Long orgId = perOrg ? c.lng("org_id") : null;
        if (orgId != null) s.requireOrg(orgId, me);
        String q = c.str("q") == null ? "" : c.str("q").toLowerCase(Locale.ROOT);
        JsonArray out = new JsonArray();
        for (JsonObject o : from.values()) {
            if (orgId != null && Json.lng(o, "org_id") != orgId) continue;
            if (Json.bool(o, "is_deleted")) continue;
            if (Json.str(o, "title").toLowerCase(Locale.ROOT).contains(q)) out.add(o.deepCopy());
        }
        return out;
    }

    private Long findOrCreateNamed(Map<Long, JsonObject> in, long orgId, String title) {
        if (title == null || title.isBlank()) return null;
        for (JsonObject o : in.values()) {
            if (Json.lng(o, "org_id") == orgId && title.trim().equalsIgnoreCase(Json.str(o, "title"))) return Json.lng(o, "id");
        }
        long id = s.nextId();
        in.put(id, obj("id", id, "org_id", orgId, "title", title.trim(), "is_deleted", false));
        return id;
    }

    // ---- organisations ----

    private void requireOrgAdmin(long orgId, long userId) {
        s.requireOrg(orgId, userId);
        if (Json.lng(s.org(orgId), "creator_id") != userId) throw Call.forbidden("Only the organization's admin may do this");
    }

    private JsonObject addMember(long orgId, long userId, String status) {
        JsonObject m = obj("id", s.nextId(), "user_id", userId, "org_id", orgId, "org_status", status,
                "overrides", obj("job_id", null, "email", null, "department_id", null, "show_my_phone", false,
                        "supervisor_id", null));
        s.members(orgId).put(userId, m);
        return m;
    }

    private JsonElement createOrg(Call c) {
        long me = c.me();
        String title = c.need("title").trim();
        if (title.isEmpty()) throw new Call.ApiError(400, "required", "Title is required", "title");
        long id = s.nextId();
        String slug = title.toLowerCase(Locale.ROOT).replaceAll("[^a-z0-9]+", "-").replaceAll("^-|-$", "");
        if (slug.isEmpty()) slug = "org";
        String unique = slug;
        for (int n = 2; slugTaken(unique); n++) unique = slug + "-" + n;
        JsonObject org = obj("id", id, "slug", unique, "title", title, "description", c.str("description"),
                "domain", unique, "is_deleted", false, "last_event_date", s.now(),
                "attachment", s.attachmentOrNull(c.lngOrNull("attachment_id")), "creator_id", me,
                "unread_count", null, "legal_text", null, "welcome_text", null, "welcome_picture", null,
                "apply_by_link", true, "apply_with_moderation", true, "general_chat_id", 0L,
                "email", c.str("email"));
        s.orgs.put(id, org);
        addMember(id, me, "active");
        JsonObject general = s.createChat("channel", id, id, List.of());
        org.addProperty("general_chat_id", Json.lng(general, "id"));
        return s.orgView(org, me);
    }

    private boolean slugTaken(String slug) {
        for (JsonObject o : s.orgs.values()) if (slug.equals(Json.str(o, "slug"))) return true;
        return false;
    }

    private JsonElement orgInfo(Call c) {
        c.me();
        JsonObject org = s.org(c.lng("org_id"));
        JsonObject creator = s.users.get(Json.lng(org, "creator_id"));
        String name = creator == null ? "" : (nz(Json.str(creator, "first_name")) + " " + nz(Json.str(creator, "last_name"))).trim();
        return obj("id", Json.lng(org, "id"), "title", Json.str(org, "title"), "slug", Json.str(org, "slug"),
                "creator_name", name, "attachment", org.get("attachment"));
    }

    private static String nz(String v) {
        return v == null ? "" : v;
    }

    private void publishOrgStatus(long orgId, long userId, String status) {
        Set<Long> to = new LinkedHashSet<>(s.activeMembers(orgId));
        to.add(userId);
        s.publish(to, "o", "uus", orgId, null, userId, obj("status", status, "user_id", userId), "user_org_status_updated",
                obj("org_id", orgId, "user_id", userId, "status", status));
    }

    private JsonElement evict(Call c) {
        long me = c.me();
        long orgId = c.lng("org_id");
        long userId = c.lng("user_id");
        requireOrgAdmin(orgId, me);
        if (userId == me) throw Call.forbidden("The admin cannot evict themselves");
        JsonObject m = s.members(orgId).get(userId);
        if (m == null) throw Call.notFound("Member " + userId);
        Set<Long> to = new LinkedHashSet<>(s.activeMembers(orgId));
        m.addProperty("org_status", "deleted");
        for (Long g : new ArrayList<>(s.groups.keySet())) {
            JsonObject gm = s.groupMembersOf(g).get(userId);
            if (Json.lng(s.groups.get(g), "org_id") == orgId && gm != null) gm.addProperty("status", "deleted");
        }
        s.publish(to, "o", "rf", orgId, null, userId, null, "evict_from_org", obj("org_id", orgId, "user_id", userId));
        return new JsonObject();
    }

    private JsonElement moderate(Call c) {
        long me = c.me();
        long orgId = c.lng("org_id");
        long userId = c.lng("user_id");
        requireOrgAdmin(orgId, me);
        JsonObject m = s.members(orgId).get(userId);
        if (m == null || !"on_moderation".equals(Json.str(m, "org_status"))) throw Call.notFound("Application of " + userId);
        Integer limit = s.userLimits.get(orgId);
        // The plan takes no more members: the application stays as it is.
        if (c.bool("val") && limit != null && s.activeMembers(orgId).size() >= limit) return obj("code", "user_limit_exceeded");
        String status = c.bool("val") ? "active" : "deleted";
        m.addProperty("org_status", status);
        publishOrgStatus(orgId, userId, status);
        return obj("code", c.bool("val") ? "accepted" : "declined");
    }

    private JsonElement editOrg(Call c) {
        long me = c.me();
        long orgId = c.lng("org_id");
        requireOrgAdmin(orgId, me);
        JsonObject org = s.org(orgId);
        org.addProperty("title", c.need("title"));
        if (c.has("description")) org.addProperty("description", c.str("description"));
        if (c.has("attachment_id")) org.add("attachment", s.attachmentJson(c.lng("attachment_id")));
        org.addProperty("last_event_date", s.now());
        return new JsonObject();
    }

    private JsonElement apply(Call c) {
        long me = c.me();
        long orgId = c.lng("org_id");
        JsonObject org = s.org(orgId);
        JsonObject existing = s.members(orgId).get(me);
        if (existing != null && !"deleted".equals(Json.str(existing, "org_status"))) {
            return obj("new_status", Json.str(existing, "org_status"));
        }
        if (!Json.bool(org, "apply_by_link")) throw Call.forbidden("The organization takes no applications");
        String status = Json.bool(org, "apply_with_moderation") ? "on_moderation" : "active";
        JsonObject m = addMember(orgId, me, status);
        JsonObject o = m.getAsJsonObject("overrides");
        o.add("job_id", Json.of(findOrCreateNamed(s.jobs, orgId, c.str("job_title"))));
        o.add("department_id", Json.of(findOrCreateNamed(s.departments, orgId, c.str("department_title"))));
        o.add("email", Json.of(c.str("email")));
        o.addProperty("show_my_phone", c.bool("show_my_phone"));
        publishOrgStatus(orgId, me, status);
        return obj("new_status", status);
    }

    /** A code issued for a phone and not yet used, for tests. */
    String codeFor(String phone) {
        return s.codesByPhone.get(phone);
    }
}
