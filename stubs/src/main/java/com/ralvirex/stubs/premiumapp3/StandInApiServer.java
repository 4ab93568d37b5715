// Stand-in for the premiumapp3 API server (TaxiProApi.svc), which can't be had here: a small in-memory HTTP server on
// 127.0.0.1 that answers the operations the app's start and account need from the data it is given: settings, coverage,
// accounts (log in, register, profile, password), validation codes and devices for push; AddressEndpoints answers the
// map and address operations, BookingEndpoints the bookings, WalletEndpoints the payment methods. Other operations get
// 404.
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
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import javax.imageio.ImageIO;

public class StandInApiServer implements Closeable {
    private static final String PATH = "/TaxiProApi.svc/";
    private static final int MAX_IMAGE_SIDE = 1024;

    private final Gson gson = new Gson();
    private final HttpServer server;
    private final Map<String, Map<String, Object>> preferences = new LinkedHashMap<>();
    private final List<Map<String, Object>> coverage = new ArrayList<>();
    final List<Map<String, Object>> paymentMethods = new ArrayList<>();
    private final Map<String, Map<String, Object>> accounts = new LinkedHashMap<>();
    private final Map<String, Map<String, Object>> sessions = new LinkedHashMap<>();
    private final Map<String, String> codes = new LinkedHashMap<>();
    private final Set<String> validated = new java.util.HashSet<>();
    private final Map<String, String> outbox = new LinkedHashMap<>();
    private final SecureRandom random = new SecureRandom();
    private String minimumAppVersion = "0";
    private String storeUrl;
    private long clock;
    /** The map and address operations, on the addresses, cars and flights a run gives them. */
    public final AddressEndpoints addresses;
    /** Quotes, bookings, cars, events and ratings (BookingEndpoints). */
    public final BookingEndpoints bookings = new BookingEndpoints(this);
    /** Each account's payment methods (WalletEndpoints). */
    public final WalletEndpoints wallet = new WalletEndpoints(this);

    public StandInApiServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext(PATH, this::handle);
        addresses = new AddressEndpoints(this, server, PATH);
        server.createContext("/3ds/", bookings::threeDSecure);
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

    /** Adds a way to pay that the operator offers every account (type as the app numbers them: 1 cash, 2 card, ...). */
    public synchronized void offerPaymentMethod(int type, String description) {
        Map<String, Object> method = new LinkedHashMap<>();
        method.put("Id", paymentMethods.size() + 1);
        method.put("Type", type);
        Map<String, Object> entry = new LinkedHashMap<>();
        entry.put("PaymentMethod", method);
        entry.put("Description", description);
        entry.put("IsDefault", paymentMethods.isEmpty());
        entry.put("IsInUse", false);
        paymentMethods.add(entry);
    }

    /** Adds a way to pay that every account has in use, to book with (the first one added is the default). */
    public synchronized void usePaymentMethod(int type, String description) {
        offerPaymentMethod(type, description);
        paymentMethods.get(paymentMethods.size() - 1).put("IsInUse", true);
    }

    /** Opens an account as a registration would (the password hash as the app makes it). */
    public synchronized void addAccount(String email, String password, String firstName, String lastName, String telephone) {
        Map<String, Object> profile = new LinkedHashMap<>();
        profile.put("UserId", accounts.size() + 1);
        profile.put("UserName", email);
        profile.put("FirstName", firstName);
        profile.put("LastName", lastName);
        profile.put("Telephone", telephone);
        profile.put("CountryCode", "44");
        Map<String, Object> account = new LinkedHashMap<>();
        account.put("profile", profile);
        account.put("password", md5(password));
        account.put("devices", new java.util.LinkedHashSet<String>());
        accounts.put(email.toLowerCase(), account);
    }

    /** The account's profile as saved, or null. */
    public synchronized Map<String, Object> profile(String email) {
        Map<String, Object> account = accounts.get(email.toLowerCase());
        return account == null ? null : new LinkedHashMap<>((Map<String, Object>) account.get("profile"));
    }

    /** Whether a log in with this password would succeed. */
    public synchronized boolean passwordMatches(String email, String password) {
        Map<String, Object> account = accounts.get(email.toLowerCase());
        return account != null && md5(password).equals(account.get("password"));
    }

    /** The devices registered for push on the account. */
    public synchronized Set<String> devices(String email) {
        return new java.util.LinkedHashSet<>((Set<String>) accounts.get(email.toLowerCase()).get("devices"));
    }

    /** The last message sent to an e-mail address or phone number (validation code, password e-mail), or null. */
    public synchronized String lastMessageTo(String address) {
        return outbox.get(address);
    }

    /** Log ins from app versions below this one are refused with the store's address. */
    public synchronized void requireAppVersion(String version, String url) {
        minimumAppVersion = version;
        storeUrl = url;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String[] path = exchange.getRequestURI().getPath().substring(PATH.length()).split("/");
        try {
            if ("POST".equals(exchange.getRequestMethod()) && path.length == 1) {
                JsonObject request = gson.fromJson(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8), JsonObject.class);
                Map<String, Object> booked = bookings.answer(path[0], request);
                booked = booked != null ? booked : wallet.answer(path[0], request);
                if (booked != null) {
                    reply(exchange, 200, "application/json", gson.toJson(java.util.Collections.singletonMap(path[0] + "Result", booked)).getBytes(StandardCharsets.UTF_8));
                    return;
                }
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
                    case "Login":
                    case "Register":
                    case "SendPasswordEmail":
                    case "SendValidationCode":
                    case "ConfirmValidationCode":
                    case "SaveProfile":
                    case "RegisterDeviceForNotifications":
                    case "UnRegisterDeviceForNotifications":
                        Map<String, Object> answer = account(path[0], request);
                        reply(exchange, 200, "application/json", gson.toJson(java.util.Collections.singletonMap(path[0] + "Result", answer)).getBytes(StandardCharsets.UTF_8));
                        return;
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

    static Map<String, Object> result(Object content) {
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("Info", info());
        result.put("Content", content);
        return result;
    }

    static Map<String, Object> error(String code, String details, String url) {
        Map<String, Object> message = new LinkedHashMap<>();
        message.put("Code", code);
        message.put("Details", details);
        message.put("Url", url);
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("Status", "ERROR");
        info.put("Messages", java.util.Collections.singletonList(message));
        return java.util.Collections.singletonMap("Info", info);
    }

    static String text(JsonObject request, String name) {
        return request.has(name) && !request.get(name).isJsonNull() ? request.get(name).getAsString() : "";
    }

    /** The account operations, done on the in-memory accounts from the request's values. */
    @SuppressWarnings("unchecked")
    private synchronized Map<String, Object> account(String operation, JsonObject request) {
        Map<String, Object> session = sessions.get(text(request, "token"));
        switch (operation) {
            case "Login": {
                if (storeUrl != null && compareVersions(text(request, "appVersion"), minimumAppVersion) < 0) {
                    return error("login002", "This version of the app is out of date", storeUrl);
                }
                Map<String, Object> account = accounts.get(text(request, "userName").toLowerCase());
                if (account == null || !account.get("password").equals(text(request, "password"))) {
                    return error("login001", "The e-mail address or password is incorrect", null);
                }
                return signIn(account);
            }
            case "SendPasswordEmail": {
                String email = text(request, "email");
                if (!accounts.containsKey(email.toLowerCase())) {
                    return error("password001", "No account has this e-mail address", null);
                }
                outbox.put(email, "Password reminder for " + email);
                return result(true);
            }
            case "SendValidationCode": {
                String address = text(request, "telephone").isEmpty() ? text(request, "email") : text(request, "telephone");
                if (address.isEmpty()) {
                    return error("validation002", "No phone number or e-mail address", null);
                }
                String code = String.format("%04d", random.nextInt(10000));
                codes.put(address, code);
                outbox.put(address, code);
                return result(true);
            }
            case "ConfirmValidationCode": {
                String address = text(request, "telephone").isEmpty() ? text(request, "email") : text(request, "telephone");
                if (!text(request, "code").equals(codes.get(address))) {
                    return error("error001", "The code is incorrect", null);
                }
                codes.remove(address);
                String validationToken = UUID.randomUUID().toString();
                validated.add(validationToken);
                return result(validationToken);
            }
            case "Register": {
                String email = text(request, "email");
                if (email.isEmpty() || accounts.containsKey(email.toLowerCase())) {
                    return error("register001", "An account with this e-mail address exists", null);
                }
                String validationToken = text(request, "validationToken");
                if (!validationToken.isEmpty() && !validated.remove(validationToken)) {
                    return error("register002", "The validation has expired", null);
                }
                String[] names = text(request, "fullName").trim().split("\\s+", 2);
                addAccount(email, "", names[0], names.length > 1 ? names[1] : "", text(request, "phoneNo"));
                Map<String, Object> account = accounts.get(email.toLowerCase());
                account.put("password", text(request, "password"));
                ((Map<String, Object>) account.get("profile")).put("CountryCode", text(request, "countrycode"));
                Map<String, Object> signedIn = signIn(account);
                Map<String, Object> content = (Map<String, Object>) signedIn.get("Content");
                content.put("UserProfile", content.remove("Profile"));
                return signedIn;
            }
            default:
                break;
        }
        if (session == null) {
            return error("session001", "Not signed in", null);
        }
        Map<String, Object> profile = (Map<String, Object>) session.get("profile");
        switch (operation) {
            case "SaveProfile":
                if (request.has("clearPassword")) {
                    if (!session.get("password").equals(text(request, "password"))) {
                        return error("password002", "The password is incorrect", null);
                    }
                    session.put("password", md5(text(request, "clearPassword")));
                    return result(true);
                }
                String validationToken = text(request, "validationToken");
                boolean contactChanged = !text(request, "telephone").equals(profile.get("Telephone"))
                        || !text(request, "userName").equalsIgnoreCase(String.valueOf(profile.get("UserName")));
                if (contactChanged && !validated.remove(validationToken)) {
                    return error("profile001", "A new phone number or e-mail address needs a validation code", null);
                }
                String email = text(request, "userName");
                if (!email.equalsIgnoreCase(String.valueOf(profile.get("UserName")))) {
                    if (accounts.containsKey(email.toLowerCase())) {
                        return error("profile002", "An account with this e-mail address exists", null);
                    }
                    accounts.remove(String.valueOf(profile.get("UserName")).toLowerCase());
                    accounts.put(email.toLowerCase(), session);
                }
                profile.put("UserName", email);
                profile.put("FirstName", text(request, "firstName"));
                profile.put("LastName", text(request, "lastName"));
                profile.put("Telephone", text(request, "telephone"));
                profile.put("CountryCode", text(request, "countrycode"));
                return result(true);
            case "RegisterDeviceForNotifications":
                ((Set<String>) session.get("devices")).add(text(request, "deviceToken"));
                return result(true);
            default:
                return result(((Set<String>) session.get("devices")).remove(text(request, "deviceToken")));
        }
    }

    /** The signed-in account of a session token, or null. */
    synchronized Map<String, Object> session(String token) {
        return sessions.get(token);
    }

    private Map<String, Object> signIn(Map<String, Object> account) {
        String token = UUID.randomUUID().toString();
        sessions.put(token, account);
        Map<String, Object> content = new LinkedHashMap<>();
        content.put("Token", token);
        content.put("Profile", account.get("profile"));
        return result(content);
    }

    private static int compareVersions(String version, String other) {
        String[] a = version.split("\\."), b = other.split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int x = i < a.length && !a[i].isEmpty() ? Integer.parseInt(a[i]) : 0, y = i < b.length && !b[i].isEmpty() ? Integer.parseInt(b[i]) : 0;
            if (x != y) {
                return Integer.compare(x, y);
            }
        }
        return 0;
    }

    private static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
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
