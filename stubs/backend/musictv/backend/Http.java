// Part of the backend replacement (test scope, never in the app): one parsed HTTP request and the
// response helpers the routes use.
package musictv.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.ByteArrayOutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

/**
 * Turns a request that MockWebServer recorded into a Req and builds the responses the routes send
 * back. parse makes an absolute HttpUrl from the request line: an http or https target is kept, a
 * ws or wss target is read as http, and a bare path gets the Host header with a scheme chosen by
 * the tls flag. Req's constructor then fills the fields from a form body, and fills both the
 * fields and the files from a multipart body. param looks in the query before the body fields. The
 * static helpers wrap values as JSON, raw bytes or a 404, and shape status maps and offset/limit
 * pages.
 */
final class Http {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    /** One part of a multipart body; filename is null for a plain field. */
    static final class Part {
        final String name;
        final String filename;
        final String contentType;
        final byte[] bytes;

        Part(String name, String filename, String contentType, byte[] bytes) {
            this.name = name;
            this.filename = filename;
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    static final class Req {
        final String method;
        final HttpUrl url;
        final Headers headers;
        final byte[] body;
        final Map<String, String> fields = new LinkedHashMap<>();
        final Map<String, Part> files = new LinkedHashMap<>();

        Req(String method, HttpUrl url, Headers headers, byte[] body) {
            this.method = method;
            this.url = url;
            this.headers = headers;
            this.body = body;
            String type = headers.get("Content-Type");
            if (type == null || body.length == 0) return;
            String lower = type.toLowerCase(Locale.US);
            if (lower.startsWith("application/x-www-form-urlencoded")) {
                parseForm(new String(body, StandardCharsets.UTF_8));
            } else if (lower.startsWith("multipart/")) {
                parseMultipart(type);
            }
        }

        String host() {
            return url.host();
        }

        String path() {
            return url.encodedPath();
        }

        /** A query parameter or, failing that, a body field. */
        String param(String name) {
            String value = url.queryParameter(name);
            return value != null ? value : fields.get(name);
        }

        String param(String name, String fallback) {
            String value = param(name);
            return value == null ? fallback : value;
        }

        int intParam(String name, int fallback) {
            try {
                return Integer.parseInt(param(name).trim());
            } catch (RuntimeException e) {
                return fallback;
            }
        }

        String bearer() {
            String auth = headers.get("Authorization");
            if (auth == null || !auth.startsWith("Bearer")) return "";
            return auth.substring("Bearer".length()).trim();
        }

        private void parseForm(String text) {
            for (String pair : text.split("&")) {
                if (pair.isEmpty()) continue;
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                fields.put(decode(key), decode(value));
            }
        }

        private void parseMultipart(String contentType) {
            String boundary = null;
            for (String piece : contentType.split(";")) {
                piece = piece.trim();
                if (piece.toLowerCase(Locale.US).startsWith("boundary=")) {
                    boundary = unquote(piece.substring("boundary=".length()));
                }
            }
            if (boundary == null) return;
            byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
            int pos = indexOf(body, delimiter, 0);
            while (pos >= 0) {
                int start = pos + delimiter.length;
                if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
                start = skipLine(start);
                int next = indexOf(body, delimiter, start);
                if (next < 0) break;
                int end = next;
                if (end >= 2 && body[end - 2] == '\r' && body[end - 1] == '\n') end -= 2;
                readPart(start, end);
                pos = next;
            }
        }

        private void readPart(int start, int end) {
            String name = null;
            String filename = null;
            String type = null;
            int pos = start;
            while (pos < end) {
                int lineEnd = indexOf(body, new byte[]{'\r', '\n'}, pos);
                if (lineEnd < 0 || lineEnd > end) lineEnd = end;
                String line = new String(body, pos, lineEnd - pos, StandardCharsets.UTF_8);
                pos = Math.min(lineEnd + 2, end);
                if (line.isEmpty()) break;
                int colon = line.indexOf(':');
                if (colon < 0) continue;
                String header = line.substring(0, colon).trim().toLowerCase(Locale.US);
                String value = line.substring(colon + 1).trim();
                if (header.equals("content-disposition")) {
                    for (String piece : value.split(";")) {
                        piece = piece.trim();
                        if (piece.startsWith("name=")) name = unquote(piece.substring(5));
                        else if (piece.startsWith("filename=")) filename = unquote(piece.substring(9));
                    }
                } else if (header.equals("content-type")) {
                    type = value;
                }
            }
            if (name == null) return;
            byte[] bytes = new byte[Math.max(0, end - pos)];
            System.arraycopy(body, pos, bytes, 0, bytes.length);
            if (filename == null) {
                fields.put(name, new String(bytes, StandardCharsets.UTF_8));
            } else {
                files.put(name, new Part(name, filename, type, bytes));
            }
        }

        private int skipLine(int pos) {
            int lineEnd = indexOf(body, new byte[]{'\r', '\n'}, pos);
            return lineEnd < 0 ? body.length : lineEnd + 2;
        }
    }

    /**
     * Reads a request as MockWebServer recorded it. A proxy-style request carries the absolute URL
     * in its request line; one inside a TLS tunnel carries the path and a Host header.
     */
    static Req parse(RecordedRequest recorded, boolean tls) {
        String line = recorded.getRequestLine();
        String[] parts = line.split(" ");
        String method = parts[0];
        String target = parts.length > 1 ? parts[1] : "/";
        HttpUrl url;
        if (target.startsWith("http://") || target.startsWith("https://")) {
            url = HttpUrl.parse(target);
        } else if (target.startsWith("ws://") || target.startsWith("wss://")) {
            url = HttpUrl.parse(target.replaceFirst("^ws", "http"));
        } else {
            String host = recorded.getHeader("Host");
            url = HttpUrl.parse((tls ? "https://" : "http://") + (host == null ? "localhost" : host)
                    + (target.startsWith("/") ? target : "/" + target));
        }
        if (url == null) url = HttpUrl.parse("http://localhost/");
        Buffer body = recorded.getBody();
        byte[] bytes = body == null ? new byte[0] : body.readByteArray();
        return new Req(method, url, recorded.getHeaders(), bytes);
    }

    static MockResponse json(Object value) {
        return json(200, value);
    }

    static MockResponse json(int code, Object value) {
        return new MockResponse().setResponseCode(code)
                .setHeader("Content-Type", "application/json; charset=utf-8")
                .setBody(GSON.toJson(value));
    }

    static MockResponse bytes(byte[] data, String contentType) {
        return new MockResponse().setResponseCode(200)
                .setHeader("Content-Type", contentType)
                .setBody(new Buffer().write(data));
    }

    static MockResponse notFound() {
        return new MockResponse().setResponseCode(404)
                .setHeader("Content-Type", "text/plain")
                .setBody("not found");
    }

    /** DataResponse: {"status":int,"message":...,"data":...}. */
    static Map<String, Object> dr(int status, String message, Object data) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("status", status);
        map.put("message", message);
        if (data != null) map.put("data", data);
        return map;
    }

    static Map<String, Object> ok(Object data) {
        return dr(1, "success", data);
    }

    static Map<String, Object> fail(String message) {
        return dr(0, message, null);
    }

    /** DataResponseBoolean: {"status":bool,"message":...,"data":...,"token":...}. */
    static Map<String, Object> drb(boolean status, String message, Object data, String token) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("status", status);
        map.put("message", message);
        if (data != null) map.put("data", data);
        if (token != null) map.put("token", token);
        return map;
    }

    /** DataItemList page of all items from offset, at most limit of them. */
    static <T> Map<String, Object> page(List<T> all, int offset, int limit) {
        Map<String, Object> map = new LinkedHashMap<>();
        int from = Math.max(0, Math.min(offset, all.size()));
        int to = limit <= 0 ? all.size() : Math.min(all.size(), from + limit);
        map.put("items", new ArrayList<>(all.subList(from, to)));
        map.put("total", String.valueOf(all.size()));
        map.put("limit", String.valueOf(limit <= 0 ? all.size() : limit));
        map.put("offset", String.valueOf(from));
        return map;
    }

    static String decode(String text) {
        try {
            return URLDecoder.decode(text, "UTF-8");
        } catch (Exception e) {
            return text;
        }
    }

    private static String unquote(String text) {
        text = text.trim();
        if (text.length() >= 2 && text.startsWith("\"") && text.endsWith("\"")) {
            return text.substring(1, text.length() - 1);
        }
        return text;
    }

    static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) continue outer;
            }
            return i;
        }
        return -1;
    }

    static byte[] concat(byte[]... chunks) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] chunk : chunks) out.write(chunk, 0, chunk.length);
        return out.toByteArray();
    }

    private Http() {
    }
}
