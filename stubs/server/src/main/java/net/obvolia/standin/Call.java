// Stand-in server (stubs/server): one API request as the handlers see it (caller, parameters,
// uploaded parts), and the error an endpoint answers with.
package net.obvolia.standin;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

final class Call {
    final String method;
    final String endpoint;
    final Map<String, String> params;
    final Long userId;
    final String token;
    /** Host the client reached us by (used to build the URLs of uploads and files). */
    final String baseUrl;
    final Map<String, Upload> parts;

    record Upload(String fileName, String contentType, byte[] bytes) {
    }

    Call(String method, String endpoint, Map<String, String> params, Long userId, String token, String baseUrl,
         Map<String, Upload> parts) {
        this.method = method;
        this.endpoint = endpoint;
        this.params = params;
        this.userId = userId;
        this.token = token;
        this.baseUrl = baseUrl;
        this.parts = parts;
    }

    long me() {
        if (userId == null) throw new ApiError(401, "unauthorized", "Token is missing or expired");
        return userId;
    }

    boolean has(String name) {
        return params.containsKey(name);
    }

    String str(String name) {
        return params.get(name);
    }

    String need(String name) {
        String v = params.get(name);
        if (v == null) throw new ApiError(400, "required", "Field " + name + " is required", name);
        return v;
    }

    long lng(String name) {
        try {
            return Long.parseLong(need(name).trim());
        } catch (NumberFormatException e) {
            throw new ApiError(400, "invalid", "Field " + name + " must be a number", name);
        }
    }

    Long lngOrNull(String name) {
        String v = params.get(name);
        if (v == null || v.isBlank() || v.equals("null")) return null;
        try {
            return Long.parseLong(v.trim());
        } catch (NumberFormatException e) {
            throw new ApiError(400, "invalid", "Field " + name + " must be a number", name);
        }
    }

    int integer(String name, int fallback) {
        Long v = lngOrNull(name);
        return v == null ? fallback : v.intValue();
    }

    boolean bool(String name) {
        String v = params.get(name);
        return v != null && (v.equalsIgnoreCase("true") || v.equals("1"));
    }

    /** A caller-joined list of ids ("1,2" or "1, 2"); empty when absent. */
    List<Long> ids(String name) {
        List<Long> out = new ArrayList<>();
        String v = params.get(name);
        if (v == null) return out;
        for (String s : v.split(",")) {
            String t = s.trim().replace("[", "").replace("]", "");
            if (t.isEmpty()) continue;
            try {
                out.add(Long.parseLong(t));
            } catch (NumberFormatException e) {
                throw new ApiError(400, "invalid", "Field " + name + " must hold ids", name);
            }
        }
        return out;
    }

    List<String> words(String name) {
        String v = params.get(name);
        if (v == null) return List.of();
        return Arrays.stream(v.split(",")).map(String::trim).filter(s -> !s.isEmpty()).toList();
    }

    static final class ApiError extends RuntimeException {
        final int status;
        final String code;
        final String field;

        ApiError(int status, String code, String message) {
            this(status, code, message, null);
        }

        ApiError(int status, String code, String message, String field) {
            super(message);
            this.status = status;
            this.code = code;
            this.field = field;
        }
    }

    static ApiError notFound(String what) {
        return new ApiError(404, "not_found", what + " not found");
    }

    static ApiError forbidden(String what) {
        return new ApiError(403, "forbidden", what);
    }
}
