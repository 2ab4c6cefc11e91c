// Stand-in for the app's REST backend (no such server can be had here): a small in-memory HTTP server on the JDK's
// com.sun.net.httpserver that answers the endpoints the app calls, from its Store and the request. It checks the
// request signature that OkGoUtils adds and answers {"code":0,"msg":...,"data":...} as the app expects.
package com.garnevex.backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BackendServer {

    private static BackendServer running;

    final Store store;
    /** this server's own address, e.g. http://127.0.0.1:18080, for the image links it hands out */
    final String base;
    private final HttpServer http;
    private final Map<String, Route> routes = new HashMap<>();
    private final Gson gson = new Gson();

    /** One handler per endpoint path (without the leading slash). */
    public interface Route {
        Object handle(Call call) throws ApiError;
    }

    /** A refused call: answered as {"code":code,"msg":msg}. */
    public static class ApiError extends Exception {
        final int code;

        public ApiError(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** One request: its merged parameters (query, form or JSON body), its uploaded files and the signed-in user, if any. */
    public static class Call {
        public final String method;
        public final Map<String, Object> params;
        public final Map<String, byte[]> files;
        public final Store.User user;

        Call(String method, Map<String, Object> params, Map<String, byte[]> files, Store.User user) {
            this.method = method;
            this.params = params;
            this.files = files;
            this.user = user;
        }

        public Store.User requireUser() throws ApiError {
            if (user == null) {
                throw new ApiError(401, "请先登录");
            }
            return user;
        }

        public String string(String key) {
            Object v = params.get(key);
            if (v instanceof Double && (Double) v == Math.rint((Double) v)) {
                return String.valueOf(((Double) v).longValue());
            }
            return v == null ? "" : String.valueOf(v);
        }

        public int integer(String key, int def) {
            String s = string(key);
            if (s.isEmpty()) {
                return def;
            }
            return (int) Double.parseDouble(s);
        }

        /** A list parameter of a JSON body, each element as text ("1.0" becomes "1"). */
        public List<String> list(String key) {
            List<String> out = new ArrayList<>();
            Object v = params.get(key);
            if (v instanceof List) {
                for (Object o : (List<?>) v) {
                    out.add(o instanceof Double && (Double) o == Math.rint((Double) o)
                            ? String.valueOf(((Double) o).longValue()) : String.valueOf(o));
                }
            }
            return out;
        }
    }

    /**
     * Starts the server once per JVM on 127.0.0.1:port with the seed data; later calls return the running one.
     */
    public static synchronized BackendServer start(int port) throws IOException {
        if (running == null) {
            running = new BackendServer(port, Store.load());
        }
        return running;
    }

    public static BackendServer get() {
        return running;
    }

    private BackendServer(int port, Store store) throws IOException {
        this.store = store;
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        base = "http://127.0.0.1:" + port;
        http.createContext("/", this::serve);
        http.createContext("/static/", this::serveFile);
        http.setExecutor(Executors.newFixedThreadPool(4));
        Endpoints.register(this);
        http.start();
    }

    public Store store() {
        return store;
    }

    void route(String path, Route route) {
        routes.put(path, route);
    }

    /** A web page that the app's WebViews load (a plain GET, unsigned), answered as HTML. */
    void page(String path, java.util.function.Supplier<String> html) {
        http.createContext("/" + path, exchange -> {
            byte[] bytes = html.get().getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(bytes);
            }
        });
    }

    private void serve(HttpExchange exchange) throws IOException {
        String answer;
        try {
            URI uri = exchange.getRequestURI();
            String path = uri.getPath().substring(1);
            Map<String, String> query = parseQuery(uri.getRawQuery());
            byte[] body = readAll(exchange.getRequestBody());
            String contentType = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
            Map<String, Object> params = new LinkedHashMap<>();
            Map<String, byte[]> files = new HashMap<>();
            boolean json = contentType.startsWith("application/json");
            if (json) {
                Map<String, Object> parsed = gson.fromJson(new String(body, StandardCharsets.UTF_8),
                        new TypeToken<HashMap<String, Object>>() {
                        }.getType());
                if (parsed != null) {
                    params.putAll(parsed);
                }
            } else {
                params.putAll(query);
                if (contentType.startsWith("application/x-www-form-urlencoded")) {
                    params.putAll(parseQuery(new String(body, StandardCharsets.UTF_8)));
                } else if (contentType.startsWith("multipart/form-data")) {
                    parseMultipart(body, contentType.substring(contentType.indexOf("boundary=") + 9), params, files);
                }
            }
            checkSign(query, params, json);
            Route route = routes.get(path);
            if (route == null) {
                throw new ApiError(404, "接口不存在：" + path);
            }
            Store.User user = store.userByToken(exchange.getRequestHeaders().getFirst("Authorization"));
            Object data = route.handle(new Call(exchange.getRequestMethod(), params, files, user));
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("code", 0);
            out.put("msg", data instanceof Message ? ((Message) data).text : "success");
            out.put("data", data instanceof Message ? ((Message) data).data : data);
            answer = gson.toJson(out);
        } catch (ApiError e) {
            // the app looks for "code": 401 with a space to sign the user out
            answer = "{\"code\": " + e.code + ", \"msg\": " + gson.toJson(e.getMessage()) + "}";
        } catch (RuntimeException e) {
            answer = "{\"code\": 500, \"msg\": " + gson.toJson(String.valueOf(e)) + "}";
        }
        byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(bytes);
        }
    }

    /** Uploaded files, then the files under stubs/server/seed/static. */
    private void serveFile(HttpExchange exchange) throws IOException {
        String name = Paths.get(exchange.getRequestURI().getPath()).getFileName().toString();
        Path file = Paths.get("stubs", "server", "seed", "static").resolve(name);
        byte[] bytes = store.uploads.get(name);
        if (bytes == null && !Files.isRegularFile(file)) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        if (bytes == null) {
            bytes = Files.readAllBytes(file);
        }
        String type = URLConnection.guessContentTypeFromName(name);
        exchange.getResponseHeaders().set("Content-Type", type == null ? "application/octet-stream" : type);
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(bytes);
        }
    }

    /** A success answer with a message of its own. */
    public static class Message {
        final String text;
        final Object data;

        public Message(String text, Object data) {
            this.text = text;
            this.data = data;
        }
    }

    /**
     * sign = md5(json(sorted params with timestamp and scene) + "_tpmy"). A JSON body is signed as Gson reads it back
     * (numbers as doubles); query and form values arrive as text, so a value that reads as a number or a boolean may
     * have been signed either way: every combination is tried.
     */
    private void checkSign(Map<String, String> query, Map<String, Object> params, boolean json) throws ApiError {
        String sign = query.get("sign");
        if (sign == null || query.get("timestamp") == null || query.get("scene") == null) {
            throw new ApiError(403, "缺少签名");
        }
        TreeMap<String, Object> signed = new TreeMap<>(params);
        signed.remove("sign");
        signed.put("timestamp", query.get("timestamp"));
        signed.put("scene", query.get("scene"));
        List<String> ambiguous = new ArrayList<>();
        if (!json) {
            for (Map.Entry<String, Object> e : signed.entrySet()) {
                if (!e.getKey().equals("timestamp") && !e.getKey().equals("scene") && typedForm(e.getValue()) != null) {
                    ambiguous.add(e.getKey());
                }
            }
        }
        for (int mask = 0; mask < (1 << ambiguous.size()); mask++) {
            TreeMap<String, Object> trial = new TreeMap<>(signed);
            for (int i = 0; i < ambiguous.size(); i++) {
                if ((mask & (1 << i)) != 0) {
                    trial.put(ambiguous.get(i), typedForm(trial.get(ambiguous.get(i))));
                }
            }
            if (md5(gson.toJson(trial) + "_tpmy").equals(sign)) {
                return;
            }
        }
        throw new ApiError(403, "签名错误");
    }

    private static JsonElement typedForm(Object value) {
        String s = String.valueOf(value);
        if (s.equals("true") || s.equals("false") || s.matches("-?\\d+(\\.\\d+)?")) {
            return JsonParser.parseString(s);
        }
        return null;
    }

    static String md5(String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static Map<String, String> parseQuery(String raw) {
        Map<String, String> out = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) {
            return out;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            out.put(k, v);
        }
        return out;
    }

    /** The parts of a multipart/form-data body: text fields into params, files into files. */
    private static void parseMultipart(byte[] body, String boundary, Map<String, Object> params, Map<String, byte[]> files) {
        byte[] delimiter = ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] data = new byte[body.length + 2];
        data[0] = '\r';
        data[1] = '\n';
        System.arraycopy(body, 0, data, 2, body.length);
        int start = indexOf(data, delimiter, 0);
        while (start >= 0) {
            int headersStart = start + delimiter.length + 2;
            int next = indexOf(data, delimiter, headersStart);
            int headersEnd = indexOf(data, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headersStart);
            if (next < 0 || headersEnd < 0 || headersEnd > next) {
                return;
            }
            String headers = new String(data, headersStart, headersEnd - headersStart, StandardCharsets.UTF_8);
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
            byte[] content = Arrays.copyOfRange(data, headersEnd + 4, next);
            if (name.find()) {
                if (headers.contains("filename=")) {
                    files.put(name.group(1), content);
                } else {
                    params.put(name.group(1), new String(content, StandardCharsets.UTF_8));
                }
            }
            start = next;
        }
    }

    private static int indexOf(byte[] data, byte[] part, int from) {
        outer:
        for (int i = from; i <= data.length - part.length; i++) {
            for (int j = 0; j < part.length; j++) {
                if (data[i + j] != part[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }
}
