// Stand-in server (stubs/server): the HTTP side. /api/<endpoint> (query and form parameters,
// bearer token, answers as {"data": ...}), /upload/<kind>.upload (multipart part file0, answered bare) and
// /files/<id>/<name> (the uploaded bytes). Errors answer {"message", "code", "data"} with the
// status the app maps (400, 401, 403, 404).
package net.obvolia.standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import jakarta.servlet.http.HttpServlet;
import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.http.Part;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.logging.Level;
import java.util.logging.Logger;

import static net.obvolia.standin.Json.obj;

final class ApiServlet extends HttpServlet {
    private static final Logger LOG = Logger.getLogger("standin");
    private final Store store;
    private final Map<String, Function<Call, JsonElement>> routes;

    ApiServlet(Store store, Map<String, Function<Call, JsonElement>> routes) {
        this.store = store;
        this.routes = routes;
    }

    /** The user a request's Authorization header signs in as, or null. */
    static Long userOf(Store store, Map<String, List<String>> headers) {
        String token = tokenOf(headers);
        if (token == null) return null;
        synchronized (store) {
            return store.tokens.get(token);
        }
    }

    private static String tokenOf(Map<String, List<String>> headers) {
        for (Map.Entry<String, List<String>> e : headers.entrySet()) {
            if (e.getKey() != null && e.getKey().equalsIgnoreCase("Authorization") && !e.getValue().isEmpty()) {
                String v = e.getValue().get(0);
                if (v.regionMatches(true, 0, "Bearer ", 0, 7)) return v.substring(7).trim();
            }
        }
        return null;
    }

    @Override
    protected void service(HttpServletRequest req, HttpServletResponse resp) throws IOException {
        String path = req.getRequestURI();
        if (path.startsWith("/files/")) {
            serveFile(path, resp);
            return;
        }
        String endpoint = path.substring(path.lastIndexOf('/') + 1);
        Function<Call, JsonElement> handler = routes.get(endpoint);
        if (handler == null) {
            answer(resp, 404, obj("message", "Unknown method " + endpoint, "code", "not_found"));
            return;
        }
        Map<String, List<String>> headers = new HashMap<>();
        for (String name : java.util.Collections.list(req.getHeaderNames())) headers.put(name, java.util.Collections.list(req.getHeaders(name)));
        String token = tokenOf(headers);
        Map<String, String> params = new LinkedHashMap<>();
        parse(req.getQueryString(), params);
        Map<String, Call.Upload> parts = new HashMap<>();
        String contentType = req.getContentType() == null ? "" : req.getContentType();
        if (contentType.startsWith("multipart/")) {
            try {
                for (Part p : req.getParts()) {
                    if (p.getSubmittedFileName() == null) {
                        params.put(p.getName(), new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
                    } else {
                        parts.put(p.getName(), new Call.Upload(p.getSubmittedFileName(), p.getContentType(), p.getInputStream().readAllBytes()));
                    }
                }
            } catch (Exception e) {
                answer(resp, 400, obj("message", "Bad multipart body", "code", "invalid"));
                return;
            }
        } else if (contentType.startsWith("application/x-www-form-urlencoded")) {
            parse(new String(req.getInputStream().readAllBytes(), StandardCharsets.UTF_8), params);
        }
        String host = req.getHeader("Host") == null ? req.getServerName() + ":" + req.getServerPort() : req.getHeader("Host");
        JsonElement result;
        int status = 200;
        synchronized (store) {
            Long user = token == null ? null : store.tokens.get(token);
            Call call = new Call(req.getMethod(), endpoint, params, user, token, "https://" + host, parts);
            try {
                // The upload server answers its UploadModel bare ({"status", "data", ...}): the app reads it with a Gson that
                // unwraps no {"data": ...} envelope.
                result = path.startsWith("/upload/") ? handler.apply(call) : obj("data", handler.apply(call));
            } catch (Call.ApiError e) {
                status = e.status;
                result = obj("message", e.getMessage(), "code", e.code,
                        "data", obj("entity", endpoint.substring(0, endpoint.indexOf('.') < 0 ? 0 : endpoint.indexOf('.')),
                                "field", e.field, "error_description", e.getMessage()));
            } catch (RuntimeException e) {
                LOG.log(Level.WARNING, "stand-in failed on " + endpoint, e);
                status = 500;
                result = obj("message", "Internal error: " + e, "code", "internal");
            }
        }
        final int answered = status;
        LOG.fine(() -> req.getMethod() + " " + endpoint + " " + params.keySet() + " -> " + answered);
        answer(resp, status, result);
    }

    private static void parse(String text, Map<String, String> into) {
        if (text == null || text.isEmpty()) return;
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            into.put(k, v);
        }
    }

    private static void answer(HttpServletResponse resp, int status, JsonElement body) throws IOException {
        byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
        resp.setStatus(status);
        resp.setContentType("application/json; charset=utf-8");
        resp.setContentLength(bytes.length);
        resp.getOutputStream().write(bytes);
    }

    private void serveFile(String path, HttpServletResponse resp) throws IOException {
        String[] parts = path.substring("/files/".length()).split("/");
        byte[] bytes;
        String type;
        synchronized (store) {
            long id;
            try {
                id = Long.parseLong(parts[0]);
            } catch (NumberFormatException e) {
                id = -1;
            }
            bytes = store.fileBytes.get(id);
            JsonObject f = store.files.get(id);
            type = f == null ? null : Json.str(f.getAsJsonObject("meta"), "content_type");
        }
        if (bytes == null) {
            answer(resp, 404, obj("message", "No such file", "code", "not_found"));
            return;
        }
        resp.setStatus(200);
        resp.setContentType(type);
        resp.setContentLength(bytes.length);
        resp.getOutputStream().write(bytes);
    }
}
