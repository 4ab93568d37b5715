// Stand-in for the premiumapp3 API server (TaxiProApi.svc), which can't be had here: a small in-memory HTTP server on
// 127.0.0.1 that answers the operations the app's start needs from the data it is given. Other operations get 404.
package com.ralvirex.stubs.premiumapp3;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

public class StandInApiServer implements Closeable {
    private static final String PATH = "/TaxiProApi.svc/";
    private static final int MAX_IMAGE_SIDE = 1024;

    private final Gson gson = new Gson();
    private final HttpServer server;
    private final Map<String, Map<String, Object>> preferences = new LinkedHashMap<>();
    private final List<Map<String, Object>> coverage = new ArrayList<>();
    private long clock;

    public StandInApiServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext(PATH, this::handle);
        server.start();
    }

    /** The base that the app's API setting (system property premiumapp3.api) takes. */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /**
     * Sets one of the operator's app preferences; each change is stamped, so that a client asking
     * for the preferences changed since its last download gets only the newer ones.
     */
    public synchronized void putPreference(String name, Object value, String valueType, int stage) {
        Map<String, Object> preference = new LinkedHashMap<>();
        preference.put("Name", name);
        preference.put("Value", value);
        preference.put("ValueType", valueType);
        preference.put("Stage", stage);
        preference.put("modified", ++clock);
        preferences.put(name, preference);
    }

    /** Adds a circle to the operator's coverage. */
    public synchronized void addCoverage(String id, double latitude, double longitude, int radiusMetres) {
        Map<String, Object> element = new LinkedHashMap<>();
        element.put("Id", id);
        element.put("Latitude", latitude);
        element.put("Longitude", longitude);
        element.put("Radius", radiusMetres);
        coverage.add(element);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String[] path = exchange.getRequestURI().getPath().substring(PATH.length()).split("/");
        try {
            if ("POST".equals(exchange.getRequestMethod()) && path.length == 1) {
                JsonObject request = gson.fromJson(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8), JsonObject.class);
                Object content;
                switch (path[0]) {
                    case "GetAppPreferences":
                        content = preferencesSince(request);
                        break;
                    case "GetCabXOperatorCoverage":
                        synchronized (this) {
                            content = new ArrayList<>(coverage);
                        }
                        break;
                    default:
                        reply(exchange, 404, "text/plain", new byte[0]);
                        return;
                }
                Map<String, Object> result = new LinkedHashMap<>();
                result.put("Info", info());
                result.put("Content", content);
                Map<String, Object> body = new LinkedHashMap<>();
                body.put(path[0] + "Result", result);
                reply(exchange, 200, "application/json", gson.toJson(body).getBytes(StandardCharsets.UTF_8));
            } else if ("GET".equals(exchange.getRequestMethod()) && path.length == 9 && "GetImageForPreferenceName".equals(path[0])) {
                byte[] image = image(path[3], Integer.parseInt(path[5]), Integer.parseInt(path[6]), path[8]);
                reply(exchange, image == null ? 404 : 200, "image/png", image == null ? new byte[0] : image);
            } else {
                reply(exchange, 404, "text/plain", new byte[0]);
            }
        } catch (RuntimeException e) {
            reply(exchange, 400, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static Map<String, Object> info() {
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("Status", "SUCCESS");
        info.put("Messages", new ArrayList<>());
        return info;
    }

    /**
     * The preferences changed after the client's lastModified stamp (all of them for a client that
     * has none), and the stamp to send next time.
     */
    private synchronized Map<String, Object> preferencesSince(JsonObject request) {
        String since = request != null && request.has("lastModified") ? request.get("lastModified").getAsString() : "";
        long after = since.isEmpty() ? 0 : Long.parseLong(since);
        List<Map<String, Object>> changed = new ArrayList<>();
        for (Map<String, Object> preference : preferences.values()) {
            if ((Long) preference.get("modified") > after) {
                Map<String, Object> copy = new LinkedHashMap<>(preference);
                copy.remove("modified");
                changed.add(copy);
            }
        }
        Map<String, Object> content = new LinkedHashMap<>();
        content.put("Preferences", changed);
        content.put("LastModified", String.valueOf(clock));
        return content;
    }

    /**
     * The image of an Image preference at the size asked for (up to 1024 pixels a side): the
     * preference's colour, or the tint when one is given.
     */
    private synchronized byte[] image(String name, int width, int height, String tint) throws IOException {
        Map<String, Object> preference = preferences.get(name);
        if (preference == null || !"Image".equals(preference.get("ValueType"))) {
            return null;
        }
        long tintColour = Long.parseLong(tint, 16);
        int argb = (tintColour >>> 24) != 0 ? (int) tintColour : (int) Long.parseLong(String.valueOf(preference.get("Value")), 16);
        width = Math.max(1, Math.min(width, MAX_IMAGE_SIDE));
        height = Math.max(1, Math.min(height, MAX_IMAGE_SIDE));
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                image.setRGB(x, y, argb);
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        return png.toByteArray();
    }

    private static void reply(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    @Override
    public void close() {
        server.stop(0);
    }
}
