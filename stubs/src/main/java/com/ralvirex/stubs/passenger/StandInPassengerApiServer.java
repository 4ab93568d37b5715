// Stand-in for the passenger app's API server, which can't be had here: a small in-memory HTTP server on 127.0.0.1
// (a free port) that the app's API setting (system property passenger.api) points at. It routes each request by method
// and path to a handler; the endpoint classes of this package add their routes and keep their data in memory. Errors
// come back as the API's error body {"code", "message"}; a request no route takes gets 404.
package com.ralvirex.stubs.passenger;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StandInPassengerApiServer implements Closeable {
    /** Answers one request that a route took. */
    public interface Handler {
        Reply handle(Request request) throws IOException;
    }

    /** A request as a handler sees it: the path's groups, the query, the headers and the body. */
    public static final class Request {
        public final String method;
        public final String path;
        public final Matcher match;
        public final Map<String, String> query;
        private final HttpExchange exchange;
        private final String body;

        Request(String method, String path, Matcher match, Map<String, String> query, HttpExchange exchange, String body) {
            this.method = method;
            this.path = path;
            this.match = match;
            this.query = query;
            this.exchange = exchange;
            this.body = body;
        }

        /** The path's regex group number [group]. */
        public String group(int group) {
            return match.group(group);
        }

        public String header(String name) {
            return exchange.getRequestHeaders().getFirst(name);
        }

        public String body() {
            return body;
        }

        /** The JSON body read as [type] (a Map for loose reading), or null without a body. */
        public <T> T json(Class<T> type) {
            return body.isEmpty() ? null : GSON.fromJson(body, type);
        }
    }

    /** The answer: a status, an object written as JSON (none for null) and headers. */
    public static final class Reply {
        final int status;
        final Object body;
        final Map<String, String> headers = new LinkedHashMap<>();

        public Reply(int status, Object body) {
            this.status = status;
            this.body = body;
        }

        public static Reply ok(Object body) {
            return new Reply(200, body);
        }

        /** The API's error body with the server's error code. */
        public static Reply error(int status, String code, String message) {
            Map<String, Object> error = new LinkedHashMap<>();
            error.put("code", code);
            error.put("message", message);
            return new Reply(status, error);
        }

        public Reply header(String name, String value) {
            headers.put(name, value);
            return this;
        }
    }

    private static final class Route {
        final String method;
        final Pattern path;
        final Handler handler;

        Route(String method, Pattern path, Handler handler) {
            this.method = method;
            this.path = path;
            this.handler = handler;
        }
    }

    public static final Gson GSON = new Gson();

    private final HttpServer server;
    private final List<Route> routes = new ArrayList<>();

    public StandInPassengerApiServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** The base URL that the setting passenger.api takes (ending in a slash). */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** Adds a route: [method] and a regex that the whole path (after the base's slash, no query) must match. */
    public synchronized StandInPassengerApiServer route(String method, String pathRegex, Handler handler) {
        routes.add(new Route(method, Pattern.compile(pathRegex), handler));
        return this;
    }

    private void handle(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            reply = answer(exchange);
        } catch (RuntimeException e) {
            reply = Reply.error(400, "BAD-REQUEST", String.valueOf(e.getMessage()));
        }
        byte[] bytes = reply.body == null ? new byte[0] : GSON.toJson(reply.body).getBytes(StandardCharsets.UTF_8);
        if (reply.body != null) {
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        }
        for (Map.Entry<String, String> header : reply.headers.entrySet()) {
            exchange.getResponseHeaders().set(header.getKey(), header.getValue());
        }
        exchange.sendResponseHeaders(reply.status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private synchronized Reply answer(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getPath().substring(1);
        String body = read(exchange.getRequestBody());
        for (Route route : routes) {
            Matcher match = route.path.matcher(path);
            if (route.method.equals(method) && match.matches()) {
                return route.handler.handle(new Request(method, path, match, query(exchange.getRequestURI().getRawQuery()), exchange, body));
            }
        }
        return Reply.error(404, "NOT-FOUND", method + " /" + path);
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> query = new LinkedHashMap<>();
        if (raw == null) return query;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            query.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return query;
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toString(StandardCharsets.UTF_8);
    }

    @Override
    public void close() {
        server.stop(0);
    }
}
