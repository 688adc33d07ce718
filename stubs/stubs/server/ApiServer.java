// Stand-in for the app's comic API server (com/dratedor/oversea/comic/api/ApiService.kt), which cannot be
// had: a JDK HttpServer on the loopback address and an ephemeral port. Every call is a form POST answered
// with ApiResult JSON {"code":200,"msg":"...","data":...} from the data set in stubs/data; what the app
// sends (users, coupons, gold) is kept in memory. Placeholder images are served from stubs/data/img.
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class ApiServer {
    /** The system property RetrofitClient reads its base URL from. */
    public static final String URL_PROPERTY = "comic.api.url";

    /** One endpoint: reads the call and returns the reply's data, which Gson writes. */
    public interface Endpoint {
        Object answer(Call call);
    }

    private final Gson gson = new GsonBuilder().serializeNulls().create();
    private final Map<String, Endpoint> endpoints = new HashMap<>();
    private final Set<String> failing = ConcurrentHashMap.newKeySet();
    private final Map<String, Integer> counts = new ConcurrentHashMap<>();
    private HttpServer http;
    private volatile Headers lastHeaders;
    private ApiData data;

    /** Starts the server, loads the data set and points {@link #URL_PROPERTY} at it; returns the base URL. */
    public String start() {
        try {
            http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        String baseUrl = "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":"
                + http.getAddress().getPort() + "/";
        data = new ApiData(baseUrl);
        AccountEndpoints.register(this, data);
        HomeEndpoints.register(this, data);
        ChapterEndpoints.register(this, data);
        BrowseEndpoints.register(this, data);
        SupportEndpoints.register(this, data);
        WalletEndpoints.register(this, data);
        LibraryEndpoints.register(this, data);
        ReaderEndpoints.register(this, data);
        IssueEndpoints.register(this, data);
        ChatEndpoints.register(this, data);
        http.createContext("/", this::handle);
        http.createContext("/checkout/", CheckoutPage::handle);
        http.start();
        System.setProperty(URL_PROPERTY, baseUrl);
        return baseUrl;
    }

    public void stop() {
        http.stop(0);
        System.clearProperty(URL_PROPERTY);
    }

    /** From now on the endpoint (path as in ApiService, with or without its leading "/") answers HTTP 500. */
    public void failAlways(String path) {
        failing.add(trim(path));
    }

    /** The endpoint answers again (undoes {@link #failAlways}). */
    public void answerAgain(String path) {
        failing.remove(trim(path));
    }

    /** How many requests the endpoint or image path has had. */
    public int count(String path) {
        return counts.getOrDefault(trim(path), 0);
    }

    /** The header of the last request the server got (null when it had none). */
    public String lastHeader(String name) {
        return lastHeaders == null ? null : lastHeaders.getFirst(name);
    }

    /** The data set and the accounts, for tests that read or set the server's state. */
    public ApiData data() {
        return data;
    }

    void on(String path, Endpoint endpoint) {
        endpoints.put(path, endpoint);
    }

    private static String trim(String path) {
        return path.replaceFirst("^/+", "");
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = trim(exchange.getRequestURI().getPath());
        lastHeaders = exchange.getRequestHeaders();
        try {
            Endpoint endpoint = endpoints.get(path);
            if (path.startsWith("img/")) {
                image(exchange, path);
            } else if (path.endsWith(".html")) {
                page(exchange, path);
            } else if (failing.contains(path)) {
                send(exchange, 500, result(500, "failing on purpose", null));
            } else if (endpoint == null) {
                send(exchange, 404, result(404, "no such endpoint: " + path, null));
            } else {
                Call call = new Call(exchange.getRequestHeaders(),
                        form(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
                JsonObject reply;
                try {
                    synchronized (data) {
                        reply = result(200, "success", endpoint.answer(call));
                    }
                } catch (ApiError error) {
                    reply = result(error.code, error.getMessage(), error.data);
                }
                send(exchange, 200, reply);
            }
        } catch (RuntimeException bug) {
            bug.printStackTrace();
            send(exchange, 500, result(500, String.valueOf(bug), null));
        } finally {
            // Counted once answered, so a test that sees the count sees the request's effect.
            counts.merge(path, 1, Integer::sum);
            exchange.close();
        }
    }

    private JsonObject result(int code, String msg, Object value) {
        JsonObject result = new JsonObject();
        result.addProperty("code", code);
        result.addProperty("msg", msg);
        result.add("data", gson.toJsonTree(value));
        return result;
    }

    private void send(HttpExchange exchange, int status, JsonObject body) throws IOException {
        byte[] bytes = gson.toJson(body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        exchange.getResponseBody().write(bytes);
    }

    private void image(HttpExchange exchange, String path) throws IOException {
        try (InputStream in = ApiData.resource(path)) {
            if (in == null) {
                exchange.sendResponseHeaders(404, -1);
                return;
            }
            byte[] bytes = in.readAllBytes();
            exchange.getResponseHeaders().set("Content-Type", "image/png");
            exchange.sendResponseHeaders(200, bytes.length);
            exchange.getResponseBody().write(bytes);
        }
    }

    /** The legal pages (stubs/data/pages), as the about screen links them. */
    private void page(HttpExchange exchange, String path) throws IOException {
        try (InputStream in = ApiData.resource("pages/" + path)) {
            byte[] bytes = in == null ? new byte[0] : in.readAllBytes();
            exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
            exchange.sendResponseHeaders(in == null ? 404 : 200, in == null ? -1 : bytes.length);
            if (in != null) exchange.getResponseBody().write(bytes);
        }
    }

    /** A form's fields, or a JSON object's members (an object or array member as its JSON text). */
    private static Map<String, String> form(String body) {
        Map<String, String> fields = new HashMap<>();
        if (body.startsWith("{")) {
            JsonParser.parseString(body).getAsJsonObject().entrySet().forEach(member -> fields.put(member.getKey(),
                    member.getValue().isJsonPrimitive() ? member.getValue().getAsString() : member.getValue().toString()));
            return fields;
        }
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            fields.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return fields;
    }

    /** One request: its form fields and headers, and the account its token header names. */
    public final class Call {
        private final Headers headers;
        private final Map<String, String> fields;

        Call(Headers headers, Map<String, String> fields) {
            this.headers = headers;
            this.fields = fields;
        }

        /** The form field, or null when the app did not send it. */
        public String field(String name) {
            return fields.get(name);
        }

        public int intField(String name, int fallback) {
            String value = fields.get(name);
            try {
                return value == null ? fallback : Integer.parseInt(value.trim());
            } catch (NumberFormatException e) {
                return fallback;
            }
        }

        public String header(String name) {
            String value = headers.getFirst(name);
            return value == null ? "" : value;
        }

        /** The signed-in account of the token header; without one the call answers code 401. */
        public ApiData.Account account() {
            ApiData.Account account = data.account(header("token"));
            if (account == null) throw new ApiError(401, "Please sign in again");
            return account;
        }
    }

    /** Thrown by an endpoint to answer with a non-200 code and this message (HTTP 200, data null unless given). */
    public static final class ApiError extends RuntimeException {
        final int code;
        final Object data;

        public ApiError(int code, String message) {
            this(code, message, null);
        }

        public ApiError(int code, String message, Object data) {
            super(message);
            this.code = code;
            this.data = data;
        }
    }
}
