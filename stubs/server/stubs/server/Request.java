// Stand-in for the app's PHP backend, written from the app's calls (BlizzardApiService and the
// models it reads), for local runs and tests. This file: one parsed request (query, form or
// multipart fields) and the helpers that read and check its fields.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import okhttp3.MediaType;
import okhttp3.MultipartReader;
import okio.Okio;

import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Request {
    /** A refused call: becomes HTTP 200 {"success":false,"message":...}. */
    static final class Refusal extends RuntimeException {
        Refusal(String message) {
            super(message);
        }
    }

    record Upload(String fileName, String contentType, byte[] bytes) {}

    private static final Pattern DISPOSITION_PARAM = Pattern.compile("(name|filename)=\"([^\"]*)\"");

    final String method;
    /** Path after ".../api/", e.g. "get_jobs.php" or "auth/login.php". */
    final String endpoint;
    /** "http://host:port/prefix/" as the client addressed us; image URLs are built on it. */
    final String baseUrl;
    final Headers headers;
    final Map<String, String> fields = new HashMap<>();
    final Map<String, Upload> uploads = new HashMap<>();
    /** The signed-in user row and login grant, set by the dispatcher for protected endpoints. */
    JsonObject user;
    Auth.Grant grant;

    private Request(String method, String endpoint, String baseUrl, Headers headers) {
        this.method = method;
        this.endpoint = endpoint;
        this.baseUrl = baseUrl;
        this.headers = headers;
    }

    static Request parse(HttpExchange ex, String endpoint, String baseUrl) throws IOException {
        Request r = new Request(ex.getRequestMethod().toUpperCase(), endpoint, baseUrl, ex.getRequestHeaders());
        parseUrlEncoded(ex.getRequestURI().getRawQuery(), r.fields);
        String type = r.headers.getFirst("Content-Type");
        try (InputStream in = ex.getRequestBody()) {
            if (type != null && type.toLowerCase().startsWith("multipart/form-data")) {
                r.readMultipart(in, type);
            } else {
                parseUrlEncoded(new String(in.readAllBytes(), StandardCharsets.UTF_8), r.fields);
            }
        }
        return r;
    }

    private static void parseUrlEncoded(String text, Map<String, String> into) {
        if (text == null || text.isEmpty()) return;
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    private void readMultipart(InputStream in, String contentType) throws IOException {
        MediaType mediaType = MediaType.parse(contentType);
        String boundary = mediaType == null ? null : mediaType.parameter("boundary");
        if (boundary == null) throw new Refusal("Multipart body without a boundary");
        try (MultipartReader reader = new MultipartReader(Okio.buffer(Okio.source(in)), boundary)) {
            MultipartReader.Part part;
            while ((part = reader.nextPart()) != null) {
                String name = null;
                String fileName = null;
                String disposition = part.headers().get("Content-Disposition");
                Matcher m = DISPOSITION_PARAM.matcher(disposition == null ? "" : disposition);
                while (m.find()) {
                    if (m.group(1).equals("name")) name = m.group(2);
                    else fileName = m.group(2);
                }
                byte[] bytes = part.body().readByteArray();
                if (name == null) continue;
                if (fileName != null) {
                    uploads.put(name, new Upload(fileName, part.headers().get("Content-Type"), bytes));
                } else {
                    fields.put(name, new String(bytes, StandardCharsets.UTF_8));
                }
            }
        }
    }

    // ---------- field readers; the ones named need* refuse the call when the field is bad ----------

    /** The trimmed field, or null when absent or blank. */
    String opt(String key) {
        String v = fields.get(key);
        return v == null || v.isBlank() ? null : v.trim();
    }

    String need(String key) {
        String v = opt(key);
        if (v == null) throw new Refusal(key + " is required");
        return v;
    }

    Integer optInt(String key) {
        String v = opt(key);
        return v == null ? null : toInt(key, v);
    }

    int needInt(String key) {
        return toInt(key, need(key));
    }

    Long optLong(String key) {
        String v = opt(key);
        if (v == null) return null;
        try {
            return (long) Double.parseDouble(v);
        } catch (NumberFormatException e) {
            throw new Refusal(key + " must be a number (epoch milliseconds)");
        }
    }

    private static int toInt(String key, String v) {
        try {
            return Integer.parseInt(v);
        } catch (NumberFormatException e) {
            throw new Refusal(key + " must be a whole number");
        }
    }

    /** A field that holds a JSON array, e.g. routes=["North","East"]; null when absent. */
    JsonArray optJsonArray(String key) {
        String v = opt(key);
        if (v == null) return null;
        try {
            JsonElement e = JsonParser.parseString(v);
            if (e.isJsonArray()) return e.getAsJsonArray();
        } catch (RuntimeException ignored) {
            // refused below
        }
        throw new Refusal(key + " must be a JSON array");
    }

    String cookie(String name) {
        for (String header : headers.getOrDefault("Cookie", java.util.List.of())) {
            for (String part : header.split(";")) {
                String p = part.trim();
                if (p.startsWith(name + "=")) return p.substring(name.length() + 1);
            }
        }
        return null;
    }
}
