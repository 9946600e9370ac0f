// Stand-in for the app's PHP backend, written from the app's calls (BlizzardApiService and the
// models it reads), for local runs and tests. This file: the in-memory data, loaded from
// seed.json, and the JSON shapes the app's models expect.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Tables are lists of JsonObject rows, keyed by "id". Not thread-safe: callers lock the store. */
final class Store {
    static final String DEFAULT_SEED = "stubs/server/seed.json";

    final List<JsonObject> users, routes, clients, jobs, services, workOrders, messages,
            supplies, bucketSizes, removals, images;
    /** Uploaded file bytes by relative path ("uploads/..."). */
    final Map<String, byte[]> files = new HashMap<>();
    private final Map<String, Integer> lastIds = new HashMap<>();

    private Store(JsonObject seed) {
        users = table(seed, "users");
        routes = table(seed, "routes");
        clients = table(seed, "clients");
        jobs = table(seed, "jobs");
        services = table(seed, "services");
        workOrders = table(seed, "work_orders");
        messages = table(seed, "messages");
        supplies = table(seed, "supplies");
        bucketSizes = table(seed, "bucket_sizes");
        removals = table(seed, "supply_removals");
        images = table(seed, "client_images");
        int woServiceMax = 0;
        for (JsonObject wo : workOrders) {
            for (JsonElement s : wo.getAsJsonArray("services")) {
                woServiceMax = Math.max(woServiceMax, intv(s.getAsJsonObject(), "id", 0));
            }
        }
        lastIds.put("work_order_services", woServiceMax);
    }

    /** Reads the seed from -Dstandin.seed, else stubs/server/seed.json under the current directory. */
    static Store load() {
        Path path = Path.of(System.getProperty("standin.seed", DEFAULT_SEED));
        if (!Files.isRegularFile(path)) {
            throw new IllegalStateException("Seed file not found: " + path.toAbsolutePath()
                    + " (run from the repo root or set -Dstandin.seed=...)");
        }
        try {
            String text = Files.readString(path, StandardCharsets.UTF_8);
            return new Store(JsonParser.parseString(text).getAsJsonObject());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private List<JsonObject> table(JsonObject seed, String name) {
        List<JsonObject> rows = new ArrayList<>();
        int max = 0;
        if (seed.has(name)) {
            for (JsonElement e : seed.getAsJsonArray(name)) {
                rows.add(e.getAsJsonObject());
                max = Math.max(max, intv(e.getAsJsonObject(), "id", 0));
            }
        }
        lastIds.put(name, max);
        return rows;
    }

    int nextId(String table) {
        return lastIds.merge(table, 1, Integer::sum);
    }

    // ---------- small JSON helpers ----------

    static boolean has(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull();
    }

    static String str(JsonObject o, String key) {
        return has(o, key) ? o.get(key).getAsString() : null;
    }

    static int intv(JsonObject o, String key, int def) {
        return has(o, key) ? o.get(key).getAsInt() : def;
    }

    static double dbl(JsonObject o, String key) {
        return has(o, key) ? o.get(key).getAsDouble() : 0.0;
    }

    /** obj("id", 3, "name", "North") builds {"id":3,"name":"North"}; null values become JSON null. */
    static JsonObject obj(Object... keysAndValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            Object v = keysAndValues[i + 1];
            JsonElement e = v == null ? JsonNull.INSTANCE : v instanceof JsonElement je ? je
                    : v instanceof Number n ? new JsonPrimitive(n) : v instanceof Boolean b ? new JsonPrimitive(b)
                    : new JsonPrimitive(v.toString());
            o.add((String) keysAndValues[i], e);
        }
        return o;
    }

    static JsonArray array(List<JsonObject> rows) {
        JsonArray a = new JsonArray();
        rows.forEach(a::add);
        return a;
    }

    static void copy(JsonObject from, JsonObject to, String... keys) {
        for (String k : keys) {
            if (from.has(k)) to.add(k, from.get(k));
        }
    }

    static String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }

    static double round3(double v) {
        return Math.round(v * 1000.0) / 1000.0;
    }

    // ---------- lookups ----------

    static JsonObject byId(List<JsonObject> table, int id) {
        for (JsonObject row : table) {
            if (intv(row, "id", -1) == id) return row;
        }
        return null;
    }

    JsonObject userByName(String username) {
        for (JsonObject u : users) {
            if (username.equalsIgnoreCase(str(u, "username"))) return u;
        }
        return null;
    }

    JsonObject routeByName(String name) {
        for (JsonObject r : routes) {
            if (name.equalsIgnoreCase(str(r, "route_name"))) return r;
        }
        return null;
    }

    List<JsonObject> sortedRoutes() {
        List<JsonObject> list = new ArrayList<>(routes);
        list.sort(Comparator.comparingInt((JsonObject r) -> intv(r, "sort_order", 0))
                .thenComparingInt(r -> intv(r, "id", 0)));
        return list;
    }

    List<JsonObject> jobsOfClient(int clientId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject j : jobs) {
            if (intv(j, "client_id", 0) == clientId) list.add(j);
        }
        return list;
    }

    List<JsonObject> servicesOfJob(int jobId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject s : services) {
            if (intv(s, "job_id", 0) == jobId) list.add(s);
        }
        return list;
    }

    /** The client's first active job, else its first job, else null (the app's own rule). */
    JsonObject primaryJob(int clientId) {
        List<JsonObject> own = jobsOfClient(clientId);
        for (JsonObject j : own) {
            if (intv(j, "is_active", 1) != 0) return j;
        }
        return own.isEmpty() ? null : own.get(0);
    }

    /** A job's route sort key: routes by sort_order, "No Route" last, then stop order, then id. */
    Comparator<JsonObject> jobOrder() {
        return Comparator.comparingInt((JsonObject j) -> {
                    JsonObject r = has(j, "route") ? routeByName(str(j, "route")) : null;
                    return r == null ? Integer.MAX_VALUE : intv(r, "sort_order", 0);
                })
                .thenComparingInt(j -> intv(j, "route_sort_order", Integer.MAX_VALUE))
                .thenComparingInt(j -> intv(j, "id", 0));
    }

    // ---------- views: the JSON the app's models read ----------

    JsonObject userView(JsonObject u) {
        JsonObject v = new JsonObject();
        copy(u, v, "id", "username", "full_name", "role", "is_active");
        v.addProperty("email", has(u, "email") ? str(u, "email") : "");
        List<String> names = new ArrayList<>();
        for (JsonElement e : u.getAsJsonArray("routes")) names.add(e.getAsString());
        if (!names.isEmpty()) v.addProperty("assigned_routes", String.join(", ", names));
        return v;
    }

    JsonObject routeView(JsonObject r) {
        JsonObject v = r.deepCopy();
        String name = str(r, "route_name");
        long count = clients.stream().filter(c -> {
            for (JsonObject j : jobsOfClient(intv(c, "id", 0))) {
                if (intv(j, "is_active", 1) != 0 && name.equals(str(j, "route"))) return true;
            }
            return false;
        }).count();
        v.addProperty("client_count", count);
        return v;
    }

    /** Job model: job fields, the client's contact fields flattened in, and its services. */
    JsonObject jobView(JsonObject job) {
        int id = intv(job, "id", 0);
        JsonObject v = new JsonObject();
        v.addProperty("id", id);
        v.addProperty("job_id", id);
        JsonObject client = byId(clients, intv(job, "client_id", 0));
        v.add("client_id", job.get("client_id"));
        if (client != null) {
            copy(client, v, "client_name", "first_name", "last_name", "email", "home_phone", "cell_phone");
        }
        copy(job, v, "route", "physical_address", "physical_city", "physical_state", "physical_zip",
                "latitude", "longitude", "map_code", "service_type", "accessibility", "urgency_level",
                "special_requirements", "plowing_notes", "route_sort_order");
        String name = str(job, "job_name");
        v.addProperty("job_name", name != null ? name : client != null ? str(client, "client_name") : null);
        v.addProperty("job_status", has(job, "job_status") ? str(job, "job_status") : "green");
        v.addProperty("is_active", intv(job, "is_active", 1));
        JsonArray list = new JsonArray();
        double quote = 0;
        for (JsonObject s : servicesOfJob(id)) {
            list.add(s.deepCopy());
            if (intv(s, "enabled", 0) != 1) continue;
            String type = str(s, "service_type");
            String priceKey = "invoice_" + type + "_price";
            if (type.equals("plow") || type.equals("deice") || type.equals("shovel")) {
                v.addProperty(type + "_enabled", 1);
                if (has(s, priceKey)) v.add(priceKey, s.get(priceKey));
            }
            quote += has(s, priceKey) ? dbl(s, priceKey) : dbl(s, "estimated_quote");
        }
        for (String type : new String[] {"plow", "deice", "shovel"}) {
            if (!v.has(type + "_enabled")) v.addProperty(type + "_enabled", 0);
        }
        v.add("services", list);
        v.addProperty("estimated_quote", round3(quote));
        return v;
    }

    /**
     * Client model: the client row, with its primary job's fields flattened in (the
     * clients_by_route shape) and, when asked, every job nested under "jobs".
     */
    JsonObject clientView(JsonObject c, boolean withJobs) {
        JsonObject v = c.deepCopy();
        int id = intv(c, "id", 0);
        JsonObject primary = primaryJob(id);
        if (primary != null) {
            JsonObject pj = jobView(primary);
            copy(pj, v, "job_id", "route", "physical_address", "physical_city", "physical_state",
                    "physical_zip", "latitude", "longitude", "accessibility", "urgency_level",
                    "special_requirements", "plowing_notes", "route_sort_order", "job_status",
                    "services", "plow_enabled", "deice_enabled", "shovel_enabled", "invoice_plow_price",
                    "invoice_deice_price", "invoice_shovel_price", "estimated_quote");
        }
        if (withJobs) {
            JsonArray list = new JsonArray();
            for (JsonObject j : jobsOfClient(id)) list.add(jobView(j));
            v.add("jobs", list);
        }
        return v;
    }

    /** ServiceRequest model (get_service_requests). */
    JsonObject serviceRequestView(JsonObject wo) {
        JsonObject v = new JsonObject();
        copy(wo, v, "id", "work_order_number", "status", "started_at", "completed_at", "notes",
                "job_id", "user_id", "is_invoiced");
        JsonObject job = byId(jobs, intv(wo, "job_id", 0));
        if (job != null) {
            JsonObject jv = jobView(job);
            copy(jv, v, "job_name", "physical_address", "physical_city", "physical_state",
                    "physical_zip", "client_id", "client_name", "first_name", "last_name", "email");
        }
        JsonObject user = byId(users, intv(wo, "user_id", 0));
        if (user != null) v.add("created_by_username", user.get("username"));
        double total = 0;
        JsonArray list = new JsonArray();
        for (JsonElement e : wo.getAsJsonArray("services")) {
            JsonObject s = e.getAsJsonObject();
            JsonObject sv = new JsonObject();
            copy(s, sv, "id", "service_id", "amount", "notes");
            sv.add("work_order_id", wo.get("id"));
            sv.add("service_type_name", s.get("service_type"));
            JsonObject service = byId(services, intv(s, "service_id", 0));
            if (service != null) {
                copy(service, sv, "plow_length", "plow_width", "deice_length", "deice_width",
                        "sidewalk_length");
            }
            total += dbl(s, "amount");
            list.add(sv);
        }
        v.addProperty("total_amount", round3(total));
        v.addProperty("service_count", list.size());
        v.add("services", list);
        return v;
    }

    /** WorkOrder model (the "workOrder" of save_work_order); image paths made absolute. */
    JsonObject workOrderView(JsonObject wo, String baseUrl) {
        JsonObject v = new JsonObject();
        copy(wo, v, "id", "work_order_number", "job_id", "started_at", "completed_at", "notes", "status");
        JsonArray list = new JsonArray();
        for (JsonElement e : wo.getAsJsonArray("services")) {
            JsonObject s = e.getAsJsonObject().deepCopy();
            s.add("work_order_id", wo.get("id"));
            list.add(s);
        }
        v.add("services", list);
        JsonArray imgs = new JsonArray();
        for (JsonElement e : wo.getAsJsonArray("images")) imgs.add(baseUrl + e.getAsString());
        v.add("images", imgs);
        return v;
    }

    JsonObject messageView(JsonObject m) {
        JsonObject v = m.deepCopy();
        JsonObject client = byId(clients, intv(m, "client_id", 0));
        if (client != null) {
            JsonObject info = new JsonObject();
            copy(client, info, "client_name", "first_name", "last_name", "email", "home_phone", "cell_phone");
            v.add("client", info);
        }
        return v;
    }

    JsonObject supplyView(JsonObject s) {
        JsonObject v = s.deepCopy();
        JsonObject creator = byId(users, intv(s, "created_by", 0));
        if (creator != null) {
            v.add("created_by_name", creator.has("full_name") ? creator.get("full_name") : creator.get("username"));
        }
        return v;
    }

    JsonObject imageView(JsonObject img, String baseUrl) {
        JsonObject v = img.deepCopy();
        v.addProperty("image_path", baseUrl + str(img, "image_path"));
        return v;
    }
}
