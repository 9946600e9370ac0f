// Stand-in for the app's PHP backend, written from the app's calls (BlizzardApiService and the
// models it reads), for local runs and tests. This file: one HTTP answer (JSON, CSV or bytes).
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

final class Reply {
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    final int status;
    final String contentType;
    final byte[] body;
    final Map<String, String> headers = new LinkedHashMap<>();

    Reply(int status, String contentType, byte[] body) {
        this.status = status;
        this.contentType = contentType;
        this.body = body;
    }

    static Reply json(int status, JsonObject body) {
        return new Reply(status, "application/json; charset=utf-8", GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    /** HTTP 200 {"success":true, ...keysAndValues}; see Store.obj. */
    static Reply ok(Object... keysAndValues) {
        JsonObject body = Store.obj("success", true);
        Store.obj(keysAndValues).entrySet().forEach(e -> body.add(e.getKey(), e.getValue()));
        return json(200, body);
    }

    /** {"success":false,"message":...} with the given status (200 for a refused call). */
    static Reply fail(int status, String message) {
        return json(status, Store.obj("success", false, "message", message));
    }

    static Reply text(int status, String text) {
        return new Reply(status, "text/plain; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
    }

    static Reply csv(String fileName, String csv) {
        Reply r = new Reply(200, "text/csv; charset=utf-8", csv.getBytes(StandardCharsets.UTF_8));
        r.headers.put("Content-Disposition", "attachment; filename=\"" + fileName + "\"");
        return r;
    }

    Reply header(String name, String value) {
        headers.put(name, value);
        return this;
    }
}
