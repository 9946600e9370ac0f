// Stand-in for the app's PHP backend, written from the app's calls (BlizzardApiService and the
// models it reads), for local runs and tests. This file: every api/*.php endpoint the app calls,
// working on the in-memory Store.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import static stubs.server.Store.byId;
import static stubs.server.Store.dbl;
import static stubs.server.Store.has;
import static stubs.server.Store.intv;
import static stubs.server.Store.str;

final class Endpoints {
    private interface Handler {
        Reply handle(Request r);
    }

    private record Op(String method, boolean open, Handler handler) {}

    private static final List<String> JOB_STATUSES = List.of("green", "yellow", "red", "black");
    private static final List<String> ORDER_STATUSES = List.of("pending", "processing", "completed");
    private static final List<String> ROLES = List.of("user", "admin", "superadmin");
    private static final List<String> SERVICE_TYPES = List.of("plow", "deice", "shovel", "storm_cleanup", "other");
    private static final String[] CLIENT_FIELDS = {"client_name", "first_name", "last_name", "email",
        "home_phone", "cell_phone", "account_type", "name_on_invoice", "billing_address", "billing_city",
        "billing_state", "billing_zip", "customer_notes"};
    private static final String[] JOB_FIELDS = {"physical_address", "physical_city", "physical_state",
        "physical_zip", "service_type", "accessibility", "urgency_level", "special_requirements",
        "plowing_notes", "job_name"};
    private static final Pattern COLOR = Pattern.compile("#[0-9A-Fa-f]{6}");
    /** Served for seeded image paths, which have no uploaded bytes: a 1x1 PNG. */
    private static final byte[] PLACEHOLDER_PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAQAAAC1HAwCAAAAC0lEQVR42mNkYAAAAAYAAjCB0C8AAAAASUVORK5CYII=");

    private final Store store;
    private final Auth auth = new Auth();
    private final Map<String, Op> ops = new HashMap<>();

    Endpoints(Store store) {
        this.store = store;
        ops.put("auth/login.php", new Op("POST", true, this::login));
        ops.put("auth/refresh.php", new Op("POST", true, this::refresh));
        post("auth/logout.php", this::logout);
        get("get_routes.php", this::getRoutes);
        post("add_route.php", this::addRoute);
        post("update_route.php", this::updateRoute);
        post("delete_route.php", this::deleteRoute);
        post("reset_route_status.php", this::resetRouteStatus);
        post("update_route_sort.php", this::updateRouteSort);
        post("update_job_sort.php", this::updateJobSort);
        get("get_jobs.php", this::getJobs);
        get("get_job.php", this::getJob);
        post("update_job_status.php", this::updateJobStatus);
        get("get_clients.php", this::getClients);
        post("save_client.php", this::saveClient);
        get("get_service_requests.php", this::getServiceRequests);
        post("save_work_order.php", this::saveWorkOrder);
        post("update_service_request_status.php", this::updateServiceRequestStatus);
        post("upload_work_order_image.php", this::uploadWorkOrderImage);
        get("get_users.php", this::getUsers);
        get("get_active_users.php", this::getActiveUsers);
        post("create_user.php", this::createUser);
        post("update_user.php", this::updateUser);
        post("delete_user.php", this::deleteUser);
        get("get_incoming_messages.php", this::getIncomingMessages);
        post("mark_message_read.php", this::markMessageRead);
        get("get_notification_counts.php", this::getNotificationCounts);
        get("export_client_list.php", this::exportClientList);
        get("export_job_sheets.php", this::exportJobSheets);
        get("export_route_sheet.php", this::exportRouteSheet);
        get("get_supplies.php", this::getSupplies);
        get("get_supply_bucket_sizes.php", this::getSupplyBucketSizes);
        post("log_supply_removal.php", this::logSupplyRemoval);
        post("upload_image.php", this::uploadImage);
        get("get_client_images.php", this::getClientImages);
        post("delete_image.php", this::deleteImage);
    }

    private void get(String name, Handler h) {
        ops.put(name, new Op("GET", false, h));
    }

    private void post(String name, Handler h) {
        ops.put(name, new Op("POST", false, h));
    }

    /** Runs one api call under the store lock; protected calls need a bearer token or the session cookie. */
    Reply dispatch(Request r) {
        Op op = ops.get(r.endpoint);
        if (op == null) return Reply.fail(404, "Unknown endpoint: api/" + r.endpoint);
        if (!op.method().equals(r.method)) {
            return Reply.fail(405, "api/" + r.endpoint + " expects " + op.method()).header("Allow", op.method());
        }
        synchronized (store) {
            if (!op.open()) {
                String problem = authenticate(r);
                if (problem != null) return Reply.fail(401, problem).header("WWW-Authenticate", "Bearer");
            }
            try {
                return op.handler().handle(r);
            } catch (Request.Refusal e) {
                return Reply.fail(200, e.getMessage());
            }
        }
    }

    /** An Authorization header, when sent, decides alone; otherwise the session cookie does. */
    private String authenticate(Request r) {
        String header = r.headers.getFirst("Authorization");
        Auth.Grant grant;
        if (header != null && header.regionMatches(true, 0, "Bearer ", 0, 7)) {
            grant = auth.byAccessToken(header.substring(7).trim());
            if (grant == null) return "Access token is invalid or expired";
        } else {
            String sid = r.cookie(Auth.COOKIE);
            grant = sid == null ? null : auth.bySession(sid);
            if (grant == null) {
                return "Not logged in: send Authorization: Bearer <access_token> or the " + Auth.COOKIE + " cookie";
            }
        }
        JsonObject user = byId(store.users, grant.userId);
        if (user == null || intv(user, "is_active", 1) != 1) return "Account is inactive or deleted";
        r.user = user;
        r.grant = grant;
        return null;
    }

    // ---------- shared helpers ----------

    private static Request.Refusal refuse(String message) {
        return new Request.Refusal(message);
    }

    private static JsonObject need(List<JsonObject> table, int id, String what) {
        JsonObject row = byId(table, id);
        if (row == null) throw refuse(what + " " + id + " not found");
        return row;
    }

    private static int asInt(JsonElement e, String what) {
        try {
            return e.getAsInt();
        } catch (RuntimeException ex) {
            throw refuse(what + " must hold whole numbers, got " + e);
        }
    }

    private static boolean routeMatches(JsonObject job, String route) {
        return route.equals("No Route") ? !has(job, "route") : route.equalsIgnoreCase(str(job, "route"));
    }

    private static boolean matches(JsonObject view, String search, String... keys) {
        String needle = search.toLowerCase();
        for (String k : keys) {
            String v = str(view, k);
            if (v != null && v.toLowerCase().contains(needle)) return true;
        }
        return false;
    }

    private int lastStop(String route) {
        int max = 0;
        for (JsonObject j : store.jobs) {
            if (route != null && route.equals(str(j, "route"))) max = Math.max(max, intv(j, "route_sort_order", 0));
        }
        return max;
    }

    // ---------- auth ----------

    private Reply login(Request r) {
        String username = r.opt("username");
        String password = r.fields.getOrDefault("password", "");
        JsonObject user = username == null ? null : store.userByName(username);
        if (user == null || password.isEmpty() || !password.equals(str(user, "password"))) {
            return Reply.fail(200, "Invalid username or password");
        }
        if (intv(user, "is_active", 1) != 1) {
            return Reply.fail(200, "This account is inactive. Ask an administrator to enable it.");
        }
        Auth.Tokens t = auth.login(intv(user, "id", 0));
        return Reply.ok("message", "Login successful", "user", store.userView(user), "access_token", t.accessToken(),
                        "refresh_token", t.refreshToken(), "expires_in", t.expiresIn())
                .header("Set-Cookie", Auth.COOKIE + "=" + t.sessionId() + "; Path=/; HttpOnly");
    }

    private Reply refresh(Request r) {
        String token = r.opt("refresh_token");
        Auth.Grant grant = token == null ? null : auth.byRefreshToken(token);
        JsonObject user = grant == null ? null : byId(store.users, grant.userId);
        if (user == null || intv(user, "is_active", 1) != 1) {
            if (grant != null) auth.revoke(grant);
            return Reply.fail(401, "Refresh token is invalid, used or revoked; log in again");
        }
        Auth.Tokens t = auth.refresh(token);
        return Reply.ok("message", "Token refreshed", "access_token", t.accessToken(),
                "refresh_token", t.refreshToken(), "expires_in", t.expiresIn());
    }

    private Reply logout(Request r) {
        String token = r.opt("refresh_token");
        Auth.Grant given = token == null ? null : auth.byRefreshToken(token);
        if (given != null && given.userId == r.grant.userId) auth.revoke(given);
        auth.revoke(r.grant);
        return Reply.ok("message", "Logged out").header("Set-Cookie", Auth.COOKIE + "=deleted; Path=/; Max-Age=0");
    }

    // ---------- routes and ordering ----------

    private Reply getRoutes(Request r) {
        return Reply.ok("routes", routesArray());
    }

    private JsonArray routesArray() {
        JsonArray list = new JsonArray();
        for (JsonObject route : store.sortedRoutes()) list.add(store.routeView(route));
        return list;
    }

    private static String checkColor(String color, String fallback) {
        if (color == null) return fallback;
        if (!COLOR.matcher(color).matches()) throw refuse("color must look like #RRGGBB, got " + color);
        return color.toUpperCase();
    }

    private Reply addRoute(Request r) {
        String name = r.need("route_name");
        if (store.routeByName(name) != null || name.equalsIgnoreCase("No Route")) {
            throw refuse("A route named " + name + " already exists");
        }
        int lastOrder = store.routes.stream().mapToInt(x -> intv(x, "sort_order", 0)).max().orElse(0);
        JsonObject route = Store.obj("id", store.nextId("routes"), "route_name", name,
                "color", checkColor(r.opt("color"), "#2196F3"), "sort_order", lastOrder + 1);
        store.routes.add(route);
        return Reply.ok("message", "Route added", "route", store.routeView(route));
    }

    private Reply updateRoute(Request r) {
        JsonObject route = need(store.routes, r.needInt("route_id"), "Route");
        String color = checkColor(r.opt("color"), null);
        String oldName = str(route, "route_name");
        String newName = r.opt("route_name");
        if (newName != null && !newName.equals(oldName)) {
            JsonObject other = store.routeByName(newName);
            if ((other != null && other != route) || newName.equalsIgnoreCase("No Route")) {
                throw refuse("A route named " + newName + " already exists");
            }
            route.addProperty("route_name", newName);
            renameRouteEverywhere(oldName, newName);
        }
        if (color != null) route.addProperty("color", color);
        return Reply.ok("message", "Route updated");
    }

    /** Jobs, users' assigned routes and messages refer to routes by name. */
    private void renameRouteEverywhere(String oldName, String newName) {
        for (JsonObject j : store.jobs) {
            if (oldName.equals(str(j, "route"))) {
                if (newName == null) j.remove("route");
                else j.addProperty("route", newName);
            }
        }
        for (JsonObject m : store.messages) {
            if (oldName.equals(str(m, "route_name"))) m.addProperty("route_name", newName);
        }
        for (JsonObject u : store.users) {
            JsonArray renamed = new JsonArray();
            for (JsonElement e : u.getAsJsonArray("routes")) {
                if (!e.getAsString().equals(oldName)) renamed.add(e);
                else if (newName != null) renamed.add(newName);
            }
            u.add("routes", renamed);
        }
    }

    private Reply deleteRoute(Request r) {
        JsonObject route = need(store.routes, r.needInt("route_id"), "Route");
        String name = str(route, "route_name");
        long moved = store.jobs.stream().filter(j -> name.equals(str(j, "route"))).count();
        renameRouteEverywhere(name, null);
        store.routes.remove(route);
        return Reply.ok("message", "Route " + name + " deleted; " + moved + " job(s) now have no route");
    }

    private Reply resetRouteStatus(Request r) {
        String route = r.need("route");
        int count = 0;
        for (JsonObject j : store.jobs) {
            if (routeMatches(j, route) && "red".equals(str(j, "job_status"))) {
                j.addProperty("job_status", "green");
                count++;
            }
        }
        return Reply.ok("message", count + " job(s) on " + route + " reset to green", "reset_count", count);
    }

    private Reply updateRouteSort(Request r) {
        JsonArray ids = r.optJsonArray("routes");
        if (ids == null) throw refuse("routes is required (JSON array of route ids)");
        List<JsonObject> order = new ArrayList<>();
        for (JsonElement e : ids) order.add(need(store.routes, asInt(e, "routes"), "Route"));
        for (JsonObject route : store.sortedRoutes()) {
            if (!order.contains(route)) order.add(route);
        }
        for (int i = 0; i < order.size(); i++) order.get(i).addProperty("sort_order", i + 1);
        return Reply.ok("message", "Route order saved");
    }

    /** Ids are job ids on that route, else client ids whose job on that route is meant. */
    private Reply updateJobSort(Request r) {
        String route = r.need("route_name");
        JsonArray ids = r.optJsonArray("client_ids");
        if (ids == null) throw refuse("client_ids is required (JSON array)");
        List<JsonObject> order = new ArrayList<>();
        for (JsonElement e : ids) {
            int id = asInt(e, "client_ids");
            JsonObject job = byId(store.jobs, id);
            if (job == null || !routeMatches(job, route)) {
                job = store.jobs.stream()
                        .filter(j -> intv(j, "client_id", 0) == id && routeMatches(j, route))
                        .min(Comparator.comparingInt(j -> intv(j, "is_active", 1) != 0 ? 0 : 1))
                        .orElseThrow(() -> refuse("No job or client " + id + " on route " + route));
            }
            order.add(job);
        }
        List<JsonObject> rest = new ArrayList<>(store.jobs);
        rest.sort(store.jobOrder());
        for (JsonObject job : rest) {
            if (routeMatches(job, route) && !order.contains(job)) order.add(job);
        }
        for (int i = 0; i < order.size(); i++) order.get(i).addProperty("route_sort_order", i + 1);
        return Reply.ok("message", "Job order saved for " + route);
    }

    // ---------- jobs and clients ----------

    private Reply getJobs(Request r) {
        String route = r.opt("route");
        String search = r.opt("search");
        List<JsonObject> rows = new ArrayList<>(store.jobs);
        rows.sort(store.jobOrder());
        JsonArray list = new JsonArray();
        for (JsonObject job : rows) {
            if (route != null && !routeMatches(job, route)) continue;
            JsonObject view = store.jobView(job);
            if (search != null && !matches(view, search, "client_name", "first_name", "last_name", "email",
                    "job_name", "physical_address", "physical_city", "physical_zip", "route", "home_phone", "cell_phone")) {
                continue;
            }
            list.add(view);
        }
        return Reply.ok("jobs", list, "routes", routesArray());
    }

    private Reply getJob(Request r) {
        JsonObject job = need(store.jobs, r.needInt("job_id"), "Job");
        JsonObject client = need(store.clients, intv(job, "client_id", 0), "Client");
        return Reply.ok("job", store.jobView(job), "client", store.clientView(client, false));
    }

    private Reply updateJobStatus(Request r) {
        JsonObject job = need(store.jobs, r.needInt("job_id"), "Job");
        String status = r.need("job_status").toLowerCase();
        if (!JOB_STATUSES.contains(status)) throw refuse("job_status must be one of " + JOB_STATUSES);
        job.addProperty("job_status", status);
        return Reply.ok("message", "Job status updated");
    }

    private Reply getClients(Request r) {
        String search = r.opt("search");
        List<JsonObject> rows = new ArrayList<>(store.clients);
        rows.sort(Comparator.comparing((JsonObject c) -> str(c, "client_name"), String.CASE_INSENSITIVE_ORDER));
        JsonArray list = new JsonArray();
        for (JsonObject c : rows) {
            JsonObject view = store.clientView(c, true);
            if (search != null && !clientMatches(view, search)) continue;
            list.add(view);
        }
        return Reply.ok("clients", list, "highlight_id", r.optInt("highlight"));
    }

    private static boolean clientMatches(JsonObject view, String search) {
        if (matches(view, search, "client_name", "first_name", "last_name", "email", "home_phone", "cell_phone",
                "billing_address", "name_on_invoice")) {
            return true;
        }
        for (JsonElement j : view.getAsJsonArray("jobs")) {
            if (matches(j.getAsJsonObject(), search, "physical_address", "physical_city", "route", "job_name")) return true;
        }
        return false;
    }

    /**
     * Upserts a client. Client fields absent from the form are left as they were (the app omits
     * blank ones). "jobs" upserts by "id", inserts those without one and applies is_active; a
     * job object without "route" gets no route (the app omits it when none is chosen).
     */
    private Reply saveClient(Request r) {
        Integer clientId = r.optInt("client_id");
        JsonObject client = clientId == null ? null : need(store.clients, clientId, "Client");
        String name = r.opt("client_name");
        if (client == null && name == null) {
            name = String.join(" ", r.fields.getOrDefault("first_name", ""), r.fields.getOrDefault("last_name", "")).trim();
            if (name.isEmpty()) throw refuse("client_name is required");
        }
        JsonArray jobsIn = r.optJsonArray("jobs");
        List<JsonObject> jobEdits = new ArrayList<>();
        if (jobsIn != null) {
            for (JsonElement e : jobsIn) jobEdits.add(checkJobEdit(e, clientId));
        }
        if (client == null) {
            client = Store.obj("id", store.nextId("clients"), "is_active", 1);
            store.clients.add(client);
        }
        for (String k : CLIENT_FIELDS) {
            String v = r.opt(k);
            if (v != null) client.addProperty(k, v);
        }
        if (name != null) client.addProperty("client_name", name);
        int id = intv(client, "id", 0);
        for (JsonObject edit : jobEdits) applyJobEdit(edit, id);
        return Reply.ok("message", clientId == null ? "Client created" : "Client saved", "client_id", id,
                "client", store.clientView(client, true));
    }

    /** Checks one job object of save_client before anything is changed. */
    private JsonObject checkJobEdit(JsonElement e, Integer clientId) {
        if (!e.isJsonObject()) throw refuse("jobs must be a JSON array of objects");
        JsonObject edit = e.getAsJsonObject();
        if (has(edit, "id")) {
            int jobId = asInt(edit.get("id"), "jobs[].id");
            JsonObject job = byId(store.jobs, jobId);
            if (job == null || clientId == null || intv(job, "client_id", 0) != clientId) {
                throw refuse("Job " + jobId + " does not belong to this client");
            }
        }
        String route = has(edit, "route") ? edit.get("route").getAsString().trim() : "";
        if (!route.isEmpty() && !route.equals("No Route")) {
            JsonObject known = store.routeByName(route);
            if (known == null) throw refuse("Unknown route: " + route);
            edit.addProperty("route", str(known, "route_name"));
        } else {
            edit.remove("route");
        }
        if (has(edit, "is_active")) {
            int active = asInt(edit.get("is_active"), "jobs[].is_active");
            if (active != 0 && active != 1) throw refuse("jobs[].is_active must be 0 or 1");
        }
        return edit;
    }

    private void applyJobEdit(JsonObject edit, int clientId) {
        JsonObject job = has(edit, "id") ? byId(store.jobs, edit.get("id").getAsInt()) : null;
        boolean isNew = job == null;
        if (isNew) {
            job = Store.obj("id", store.nextId("jobs"), "client_id", clientId, "latitude", 0, "longitude", 0,
                    "job_status", "green", "is_active", 1);
            store.jobs.add(job);
        }
        for (String k : JOB_FIELDS) {
            if (!edit.has(k)) continue;
            String v = edit.get(k).isJsonNull() ? "" : edit.get(k).getAsString().trim();
            if (v.isEmpty()) job.remove(k);
            else job.addProperty(k, v);
        }
        String route = str(edit, "route");
        if (isNew || !java.util.Objects.equals(route, str(job, "route"))) {
            if (route == null) {
                job.remove("route");
                job.remove("route_sort_order");
            } else {
                job.addProperty("route_sort_order", lastStop(route) + 1);
                job.addProperty("route", route);
            }
        }
        if (has(edit, "is_active")) job.addProperty("is_active", edit.get("is_active").getAsInt());
        if (isNew) addDefaultServices(job);
    }

    /**
     * The client form carries no services, but the app hides jobs without any. A new job gets
     * an enabled service for each type named in its service_type text ("plow, deice"), or a
     * plow service when none is named; prices stay empty until set elsewhere.
     */
    private void addDefaultServices(JsonObject job) {
        List<String> types = new ArrayList<>();
        String text = str(job, "service_type");
        for (String word : (text == null ? "" : text.toLowerCase()).split("[^a-z_]+")) {
            if (SERVICE_TYPES.contains(word) && !types.contains(word)) types.add(word);
        }
        if (types.isEmpty()) types.add("plow");
        for (String type : types) {
            store.services.add(Store.obj("id", store.nextId("services"), "job_id", job.get("id"),
                    "service_type", type, "enabled", 1));
        }
    }

    // ---------- service requests / work orders ----------

    private Reply getServiceRequests(Request r) {
        String status = r.opt("status");
        Integer jobId = r.optInt("job_id");
        Integer clientId = r.optInt("client_id");
        String search = r.opt("search");
        List<JsonObject> rows = new ArrayList<>(store.workOrders);
        rows.sort(Comparator.comparingLong((JsonObject w) -> has(w, "started_at") ? w.get("started_at").getAsLong() : 0L)
                .thenComparingInt(w -> intv(w, "id", 0)).reversed());
        JsonArray list = new JsonArray();
        for (JsonObject wo : rows) {
            JsonObject view = store.serviceRequestView(wo);
            if (status != null && !status.equalsIgnoreCase(str(wo, "status"))) continue;
            if (jobId != null && jobId != intv(wo, "job_id", 0)) continue;
            if (clientId != null && clientId != intv(view, "client_id", 0)) continue;
            if (search != null && !matches(view, search, "work_order_number", "client_name", "job_name",
                    "physical_address", "notes", "created_by_username")) {
                continue;
            }
            list.add(view);
        }
        return Reply.ok("work_orders", list);
    }

    /**
     * Creates or updates a work order. With work_order_id it updates that order; a completed
     * save without one is attached to the job's latest open order (Start Work then Complete
     * arrive as two saves); anything else creates a new order.
     */
    private Reply saveWorkOrder(Request r) {
        JsonObject job = need(store.jobs, r.needInt("job_id"), "Job");
        int jobId = intv(job, "id", 0);
        Long startedAt = r.optLong("started_at");
        Long completedAt = r.optLong("completed_at");
        String status = r.opt("status");
        if (status != null) {
            status = status.toLowerCase();
            if (!ORDER_STATUSES.contains(status)) throw refuse("status must be one of " + ORDER_STATUSES);
        }
        JsonArray services = r.fields.containsKey("services") ? checkOrderServices(r.optJsonArray("services"), jobId) : null;

        Integer orderId = r.optInt("work_order_id");
        JsonObject wo = null;
        boolean attached = false;
        if (orderId != null) {
            wo = need(store.workOrders, orderId, "Work order");
            if (intv(wo, "job_id", 0) != jobId) throw refuse("Work order " + orderId + " belongs to another job");
        } else if ("completed".equals(status) || (status == null && completedAt != null)) {
            wo = store.workOrders.stream()
                    .filter(w -> intv(w, "job_id", 0) == jobId && !"completed".equals(str(w, "status")))
                    .max(Comparator.comparingInt(w -> intv(w, "id", 0))).orElse(null);
            attached = wo != null;
        }
        boolean created = wo == null;
        if (created) {
            int id = store.nextId("work_orders");
            wo = Store.obj("id", id, "work_order_number", "WO-" + (1000 + id), "job_id", jobId,
                    "user_id", r.user.get("id"), "status", "pending",
                    "started_at", startedAt != null ? startedAt : System.currentTimeMillis(),
                    "is_invoiced", 0, "services", new JsonArray(), "images", new JsonArray());
            store.workOrders.add(wo);
        } else if (startedAt != null && (!attached || !has(wo, "started_at") || wo.get("started_at").getAsLong() <= 0)) {
            wo.addProperty("started_at", startedAt);
        }
        if (completedAt != null) wo.addProperty("completed_at", completedAt);
        if (r.fields.containsKey("notes") && (r.opt("notes") != null || !attached)) wo.addProperty("notes", r.opt("notes"));
        if (status == null && created) {
            status = completedAt != null ? "completed" : wo.get("started_at").getAsLong() > 0 ? "processing" : "pending";
        } else if (status == null) {
            status = str(wo, "status");
        }
        wo.addProperty("status", status);
        if (status.equals("completed") && !has(wo, "completed_at")) wo.addProperty("completed_at", System.currentTimeMillis());
        if (services != null) wo.add("services", services);

        return Reply.ok("message", created ? "Work order created" : "Work order updated",
                "work_order_id", wo.get("id"), "workOrder", store.workOrderView(wo, r.baseUrl));
    }

    /** Service lines of save_work_order; their "id"/"work_order_id" are the app's local ids and ignored. */
    private JsonArray checkOrderServices(JsonArray in, int jobId) {
        JsonArray out = new JsonArray();
        if (in == null) return out;
        for (JsonElement e : in) {
            if (!e.isJsonObject()) throw refuse("services must be a JSON array of objects");
            JsonObject s = e.getAsJsonObject();
            JsonObject line = Store.obj("id", store.nextId("work_order_services"));
            String type = str(s, "service_type");
            if (has(s, "service_id")) {
                int serviceId = asInt(s.get("service_id"), "services[].service_id");
                JsonObject service = byId(store.services, serviceId);
                if (service == null || intv(service, "job_id", 0) != jobId) {
                    throw refuse("Service " + serviceId + " does not belong to job " + jobId);
                }
                line.addProperty("service_id", serviceId);
                if (type == null) type = str(service, "service_type");
            }
            if (type == null) throw refuse("services[].service_type is required");
            line.addProperty("service_type", type);
            if (has(s, "amount")) line.addProperty("amount", dbl(s, "amount"));
            Store.copy(s, line, "notes");
            out.add(line);
        }
        return out;
    }

    private Reply updateServiceRequestStatus(Request r) {
        JsonObject wo = need(store.workOrders, r.needInt("work_order_id"), "Work order");
        String status = r.need("status").toLowerCase();
        if (!ORDER_STATUSES.contains(status)) throw refuse("status must be one of " + ORDER_STATUSES);
        wo.addProperty("status", status);
        long now = System.currentTimeMillis();
        if (status.equals("completed") && !has(wo, "completed_at")) wo.addProperty("completed_at", now);
        if (status.equals("processing") && (!has(wo, "started_at") || wo.get("started_at").getAsLong() <= 0)) {
            wo.addProperty("started_at", now);
        }
        return Reply.ok("message", "Work order " + str(wo, "work_order_number") + " is now " + status);
    }

    private Reply uploadWorkOrderImage(Request r) {
        JsonObject wo = need(store.workOrders, r.needInt("work_order_id"), "Work order");
        String path = saveUpload(r, "uploads/work_orders/" + intv(wo, "id", 0) + "/");
        wo.getAsJsonArray("images").add(path);
        return Reply.ok("message", "Image uploaded", "image_path", r.baseUrl + path);
    }

    /** Keeps the "image" part's bytes under dir and returns the relative path. */
    private String saveUpload(Request r, String dir) {
        Request.Upload up = r.uploads.get("image");
        if (up == null || up.bytes().length == 0) throw refuse("An image file (multipart part \"image\") is required");
        String name = up.fileName().replaceAll("[^A-Za-z0-9._-]", "_");
        String path = dir + store.nextId("files") + "_" + (name.isEmpty() ? "image.jpg" : name);
        store.files.put(path, up.bytes());
        return path;
    }

    // ---------- users ----------

    private Reply getUsers(Request r) {
        JsonArray names = new JsonArray();
        store.sortedRoutes().forEach(route -> names.add(str(route, "route_name")));
        return Reply.ok("users", usersArray(false), "all_routes", names);
    }

    private Reply getActiveUsers(Request r) {
        return Reply.ok("users", usersArray(true));
    }

    private JsonArray usersArray(boolean activeOnly) {
        JsonArray users = new JsonArray();
        for (JsonObject u : store.users) {
            if (!activeOnly || intv(u, "is_active", 1) == 1) users.add(store.userView(u));
        }
        return users;
    }

    private Reply createUser(Request r) {
        String username = r.need("username");
        checkUsernameFree(username, null);
        String password = r.opt("password");
        if (password == null) throw refuse("A password is required for a new user");
        JsonObject user = Store.obj("id", store.nextId("users"), "username", username, "password", password,
                "role", "user", "is_active", 1, "routes", new JsonArray());
        applyUserFields(r, user);
        store.users.add(user);
        return Reply.ok("message", "User " + username + " created", "user_id", user.get("id"), "user", store.userView(user));
    }

    private Reply updateUser(Request r) {
        JsonObject user = need(store.users, r.needInt("user_id"), "User");
        String username = r.opt("username");
        if (username != null) checkUsernameFree(username, user);
        if (user == r.user && "0".equals(r.opt("is_active"))) throw refuse("You cannot deactivate your own account");
        applyUserFields(r, user);
        if (username != null) user.addProperty("username", username);
        String password = r.opt("password");
        if (password != null) user.addProperty("password", password);
        if (intv(user, "is_active", 1) != 1) auth.revokeUser(intv(user, "id", 0));
        return Reply.ok("message", "User " + str(user, "username") + " updated", "user", store.userView(user));
    }

    private void checkUsernameFree(String username, JsonObject self) {
        JsonObject other = store.userByName(username);
        if (other != null && other != self) throw refuse("Username " + username + " is already taken");
    }

    /** email, full_name, role, is_active and routes (JSON array of route names), when sent. */
    private void applyUserFields(Request r, JsonObject user) {
        String role = r.opt("role");
        if (role != null && !ROLES.contains(role)) throw refuse("role must be one of " + ROLES);
        String active = r.opt("is_active");
        if (active != null && !active.equals("0") && !active.equals("1")) throw refuse("is_active must be 0 or 1");
        JsonArray routesIn = r.optJsonArray("routes");
        JsonArray routes = new JsonArray();
        if (routesIn != null) {
            for (JsonElement e : routesIn) {
                JsonObject route = store.routeByName(e.isJsonPrimitive() ? e.getAsString() : "");
                if (route == null) throw refuse("Unknown route: " + e);
                if (!routes.contains(route.get("route_name"))) routes.add(route.get("route_name"));
            }
            user.add("routes", routes);
        }
        if (role != null) user.addProperty("role", role);
        if (active != null) user.addProperty("is_active", Integer.parseInt(active));
        if (r.opt("email") != null) user.addProperty("email", r.opt("email"));
        if (r.opt("full_name") != null) user.addProperty("full_name", r.opt("full_name"));
    }

    private Reply deleteUser(Request r) {
        JsonObject user = need(store.users, r.needInt("user_id"), "User");
        if (user == r.user) throw refuse("You cannot delete your own account");
        store.users.remove(user);
        auth.revokeUser(intv(user, "id", 0));
        return Reply.ok("message", "User " + str(user, "username") + " deleted");
    }

    // ---------- messages and notifications ----------

    private Reply getIncomingMessages(Request r) {
        String status = r.opt("status");
        String type = r.opt("type");
        Integer limit = r.optInt("limit");
        Integer offset = r.optInt("offset");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject m : store.messages) {
            if (status != null && !status.equalsIgnoreCase(str(m, "status"))) continue;
            if (type != null && !type.equalsIgnoreCase(str(m, "message_type"))) continue;
            rows.add(m);
        }
        rows.sort(Comparator.comparing((JsonObject m) -> str(m, "received_at"))
                .thenComparingInt(m -> intv(m, "id", 0)).reversed());
        int from = Math.min(rows.size(), Math.max(0, offset == null ? 0 : offset));
        int to = Math.min(rows.size(), from + Math.max(0, limit == null ? 100 : limit));
        JsonArray list = new JsonArray();
        for (JsonObject m : rows.subList(from, to)) list.add(store.messageView(m));
        return Reply.ok("messages", list, "total", rows.size());
    }

    private Reply markMessageRead(Request r) {
        int id = r.needInt("message_id");
        String type = r.opt("message_type");
        JsonObject message = byId(store.messages, id);
        if (message == null || (type != null && !type.equalsIgnoreCase(str(message, "message_type")))) {
            throw refuse("Message " + id + (type == null ? "" : " of type " + type) + " not found");
        }
        if ("received".equals(str(message, "status"))) {
            message.addProperty("status", "read");
            message.addProperty("read_at", Store.now());
        }
        return Reply.ok("message", "Message marked as read");
    }

    private Reply getNotificationCounts(Request r) {
        long unread = store.messages.stream().filter(m -> "received".equals(str(m, "status"))).count();
        long pending = store.workOrders.stream().filter(w -> "pending".equals(str(w, "status"))).count();
        return Reply.ok("new_messages", unread, "pending_service_requests", pending, "total_notifications", unread + pending);
    }

    // ---------- exports (CSV) ----------

    private Reply exportClientList(Request r) {
        String route = r.opt("route");
        List<List<String>> rows = new ArrayList<>();
        rows.add(List.of("Client ID", "Client Name", "First Name", "Last Name", "Email", "Home Phone", "Cell Phone",
                "Account Type", "Routes", "Billing Address", "Billing City", "Billing State", "Billing Zip"));
        List<JsonObject> clients = new ArrayList<>(store.clients);
        clients.sort(Comparator.comparing((JsonObject c) -> str(c, "client_name"), String.CASE_INSENSITIVE_ORDER));
        for (JsonObject c : clients) {
            List<JsonObject> own = store.jobsOfClient(intv(c, "id", 0));
            if (route != null && own.stream().noneMatch(j -> routeMatches(j, route))) continue;
            List<String> routes = own.stream().map(j -> has(j, "route") ? str(j, "route") : "No Route").distinct().toList();
            rows.add(List.of(text(c, "id"), text(c, "client_name"), text(c, "first_name"), text(c, "last_name"),
                    text(c, "email"), text(c, "home_phone"), text(c, "cell_phone"), text(c, "account_type"),
                    String.join("; ", routes), text(c, "billing_address"), text(c, "billing_city"),
                    text(c, "billing_state"), text(c, "billing_zip")));
        }
        return Reply.csv(fileName("client_list", route), csv(rows));
    }

    private Reply exportJobSheets(Request r) {
        String route = r.opt("route");
        List<List<String>> rows = new ArrayList<>();
        rows.add(List.of("Job ID", "Route", "Stop", "Client", "Address", "City", "State", "Zip", "Phone", "Status",
                "Services", "Accessibility", "Urgency", "Special Requirements", "Plowing Notes"));
        for (JsonObject job : activeJobs(route)) {
            JsonObject v = store.jobView(job);
            rows.add(List.of(text(v, "id"), text(v, "route"), text(v, "route_sort_order"), text(v, "client_name"),
                    text(v, "physical_address"), text(v, "physical_city"), text(v, "physical_state"),
                    text(v, "physical_zip"), phone(v), text(v, "job_status"), serviceSummary(job),
                    text(v, "accessibility"), text(v, "urgency_level"), text(v, "special_requirements"),
                    text(v, "plowing_notes")));
        }
        return Reply.csv(fileName("job_sheets", route), csv(rows));
    }

    private Reply exportRouteSheet(Request r) {
        String route = r.opt("route");
        if (route == null) return Reply.text(400, "Missing required parameter: route");
        if (!route.equals("No Route") && store.routeByName(route) == null) return Reply.text(404, "Unknown route: " + route);
        List<List<String>> rows = new ArrayList<>();
        rows.add(List.of("Stop", "Client", "Address", "City", "Phone", "Services", "Status", "Accessibility", "Notes", "Done"));
        for (JsonObject job : activeJobs(route)) {
            JsonObject v = store.jobView(job);
            rows.add(List.of(text(v, "route_sort_order"), text(v, "client_name"), text(v, "physical_address"),
                    text(v, "physical_city"), phone(v), serviceSummary(job), text(v, "job_status"),
                    text(v, "accessibility"), text(v, "plowing_notes"), ""));
        }
        return Reply.csv(fileName("route_sheet", route), csv(rows));
    }

    private List<JsonObject> activeJobs(String route) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject j : store.jobs) {
            if (intv(j, "is_active", 1) != 0 && (route == null || routeMatches(j, route))) list.add(j);
        }
        list.sort(store.jobOrder());
        return list;
    }

    private static String text(JsonObject row, String key) {
        return has(row, key) ? str(row, key) : "";
    }

    private static String phone(JsonObject v) {
        return has(v, "cell_phone") ? str(v, "cell_phone") : text(v, "home_phone");
    }

    private String serviceSummary(JsonObject job) {
        List<String> parts = new ArrayList<>();
        for (JsonObject s : store.servicesOfJob(intv(job, "id", 0))) {
            if (intv(s, "enabled", 0) != 1) continue;
            String type = str(s, "service_type");
            String price = "invoice_" + type + "_price";
            parts.add(has(s, price) ? String.format("%s $%.2f", type, dbl(s, price)) : type);
        }
        return String.join("; ", parts);
    }

    private static String csv(List<List<String>> rows) {
        StringBuilder sb = new StringBuilder();
        for (List<String> row : rows) {
            for (int i = 0; i < row.size(); i++) {
                String cell = row.get(i);
                if (i > 0) sb.append(',');
                if (cell.contains(",") || cell.contains("\"") || cell.contains("\n")) {
                    cell = "\"" + cell.replace("\"", "\"\"") + "\"";
                }
                sb.append(cell);
            }
            sb.append("\r\n");
        }
        return sb.toString();
    }

    private static String fileName(String base, String route) {
        return route == null ? base + ".csv" : base + "_" + route.replaceAll("[^A-Za-z0-9]+", "_") + ".csv";
    }

    // ---------- supplies ----------

    private Reply getSupplies(Request r) {
        String type = r.opt("supply_type");
        JsonArray list = new JsonArray();
        for (JsonObject s : store.supplies) {
            if (type == null || type.equalsIgnoreCase(str(s, "supply_type"))) list.add(store.supplyView(s));
        }
        return Reply.ok("supplies", list);
    }

    private Reply getSupplyBucketSizes(Request r) {
        List<JsonObject> rows = new ArrayList<>(store.bucketSizes);
        rows.sort(Comparator.comparingInt(b -> intv(b, "display_order", 0)));
        return Reply.ok("bucket_sizes", Store.array(rows));
    }

    private Reply logSupplyRemoval(Request r) {
        JsonObject supply = need(store.supplies, r.needInt("supply_id"), "Supply");
        JsonObject bucket = need(store.bucketSizes, r.needInt("bucket_size_id"), "Bucket size");
        int count = r.needInt("bucket_count");
        if (count < 1) throw refuse("bucket_count must be at least 1");
        JsonObject user = need(store.users, r.needInt("user_id"), "User");
        double tons = Store.round3(dbl(bucket, "tons_per_bucket") * count);
        double onHand = dbl(supply, "current_inventory_tons");
        if (tons > onHand + 1e-9) {
            throw refuse(String.format("Only %.2f tons on hand at %s; cannot remove %.2f", onHand, str(supply, "location_name"), tons));
        }
        supply.addProperty("current_inventory_tons", Store.round3(onHand - tons));
        supply.addProperty("total_removed_tons", Store.round3(dbl(supply, "total_removed_tons") + tons));
        String date = r.opt("removal_date") != null ? r.opt("removal_date") : LocalDate.now().toString();
        JsonObject removal = Store.obj("id", store.nextId("supply_removals"), "supply_id", supply.get("id"),
                "removal_date", date, "removal_time", r.opt("removal_time"), "bucket_size_id", bucket.get("id"),
                "bucket_count", count, "tons_removed", tons, "user_id", user.get("id"), "notes", r.opt("notes"),
                "created_at", Store.now());
        store.removals.add(removal);
        return Reply.ok("message", "Removal logged", "removal_id", removal.get("id"), "tons_removed", tons,
                "supply", store.supplyView(supply), "user", store.userView(user));
    }

    // ---------- client images ----------

    private Reply uploadImage(Request r) {
        JsonObject client = need(store.clients, r.needInt("client_id"), "Client");
        String path = saveUpload(r, "uploads/clients/" + intv(client, "id", 0) + "/");
        String type = r.opt("image_type") != null ? r.opt("image_type") : "general";
        JsonObject image = Store.obj("id", store.nextId("client_images"), "client_id", client.get("id"),
                "image_path", path, "image_type", type, "description", r.opt("description"), "uploaded_at", Store.now());
        store.images.add(image);
        return Reply.ok("message", "Image uploaded", "image_id", image.get("id"), "image_path", r.baseUrl + path);
    }

    private Reply getClientImages(Request r) {
        JsonObject client = need(store.clients, r.needInt("client_id"), "Client");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject img : store.images) {
            if (intv(img, "client_id", 0) == intv(client, "id", 0)) rows.add(store.imageView(img, r.baseUrl));
        }
        rows.sort(Comparator.comparing((JsonObject i) -> str(i, "uploaded_at")).thenComparingInt(i -> intv(i, "id", 0)).reversed());
        return Reply.ok("images", Store.array(rows));
    }

    private Reply deleteImage(Request r) {
        Integer id = r.optInt("image_id");
        String path = r.opt("image_path");
        if (id == null && path == null) throw refuse("image_id is required");
        JsonObject image = id != null ? byId(store.images, id)
                : store.images.stream().filter(i -> path.endsWith(str(i, "image_path"))).findFirst().orElse(null);
        if (image == null) throw refuse("Image " + (id != null ? id : path) + " not found");
        store.images.remove(image);
        store.files.remove(str(image, "image_path"));
        return Reply.ok("message", "Image deleted");
    }

    /** GET .../uploads/...: uploaded bytes (no login needed, so image loaders can fetch them). */
    Reply serveFile(String path) {
        byte[] bytes;
        synchronized (store) {
            bytes = store.files.get(path);
            if (bytes == null && store.images.stream().anyMatch(i -> path.equals(str(i, "image_path")))) {
                bytes = PLACEHOLDER_PNG;
            }
        }
        if (bytes == null) return Reply.text(404, "No such file: " + path);
        String lower = path.toLowerCase();
        String type = lower.endsWith(".png") ? "image/png" : lower.endsWith(".jpg") || lower.endsWith(".jpeg") ? "image/jpeg"
                : lower.endsWith(".gif") ? "image/gif" : lower.endsWith(".webp") ? "image/webp" : "application/octet-stream";
        return new Reply(200, type, bytes);
    }
}
