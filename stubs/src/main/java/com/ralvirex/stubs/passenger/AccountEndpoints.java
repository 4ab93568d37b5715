// The account part of the passenger API stand-in (see StandInPassengerApiServer): the signed-in passenger's profile
// (GET v1/me, PUT v2/me, DELETE v1/me), the verification e-mail that a changed address is sent, with its token (sent
// again on POST v1/emails/verify while the address is not verified; the e-mail's link, outside the API, verifies it:
// openVerificationLink), the devices registered for push (POST v2/me/devices), the passenger's settings (GET and PUT
// v1/me/settings: the default tip's defaultTipValue and defaultTipBase), and the Fleet Engine consumer tokens
// of trips (POST v1/google-fleet-engine/token). All kept in memory. The app sends no credentials with its API calls,
// so "me" is the passenger that the run signs in here.
package com.ralvirex.stubs.passenger;

import com.ralvirex.stubs.passenger.StandInPassengerApiServer.Reply;

import java.security.SecureRandom;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;

public class AccountEndpoints {
    private static final long TRIP_TOKEN_LIFETIME_MILLIS = 60 * 60 * 1000;

    private final SecureRandom random = new SecureRandom();
    private final Map<String, String> devices = new LinkedHashMap<>();
    private final Map<String, String> outbox = new LinkedHashMap<>();
    private final Map<String, Object> settings = new LinkedHashMap<>();
    private Map<String, Object> user;

    public AccountEndpoints(StandInPassengerApiServer server) {
        server.route("GET", "v1/me", request -> user == null ? noUser() : Reply.ok(user));
        server.route("PUT", "v2/me", request -> {
            if (user == null) return noUser();
            @SuppressWarnings("unchecked")
            Map<String, Object> changes = request.json(Map.class);
            if (changes == null) return Reply.error(400, "USER-400", "A user body is required");
            Object email = changes.get("email");
            if (email != null && !email.equals(user.get("email"))) {
                user.put("emailVerified", false);
                outbox.put(String.valueOf(email), token());
            }
            for (Map.Entry<String, Object> change : changes.entrySet()) {
                if (change.getValue() != null && !change.getKey().equals("id")) user.put(change.getKey(), change.getValue());
            }
            if (request.query.get("lang") != null) user.put("language", request.query.get("lang"));
            return new Reply(204, null);
        });
        server.route("DELETE", "v1/me", request -> {
            if (user == null) return noUser();
            user = null;
            devices.clear();
            return new Reply(204, null);
        });
        server.route("GET", "v1/me/settings", request -> user == null ? noUser() : Reply.ok(settings));
        server.route("PUT", "v1/me/settings", request -> {
            if (user == null) return noUser();
            @SuppressWarnings("unchecked")
            Map<String, Object> changed = request.json(Map.class);
            if (changed == null) return Reply.error(400, "USER-400", "A settings body is required");
            settings.clear();
            settings.putAll(changed);
            return new Reply(204, null);
        });
        server.route("POST", "v1/emails/verify", request -> {
            if (user == null) return noUser();
            Object email = user.get("email");
            if (email == null || String.valueOf(email).isEmpty() || !Boolean.FALSE.equals(user.get("emailVerified"))) {
                return Reply.error(400, "EMAIL-VERIFICATION-400", "There is no e-mail address to verify");
            }
            outbox.put(String.valueOf(email), token());
            return new Reply(204, null);
        });
        server.route("POST", "v2/me/devices", request -> {
            if (user == null) return noUser();
            Map<?, ?> body = request.json(Map.class);
            Object installationId = body == null ? null : body.get("installationId");
            Object pushToken = body == null ? null : body.get("pushToken");
            if (installationId == null || pushToken == null) {
                return Reply.error(400, "DEVICE-400", "installationId and pushToken are required");
            }
            devices.put(String.valueOf(installationId), String.valueOf(pushToken));
            return new Reply(204, null);
        });
        server.route("POST", "v1/google-fleet-engine/token", request -> {
            String tripId = request.query.get("tripid");
            if (tripId == null || tripId.isEmpty()) return Reply.error(400, "TOKEN-400", "tripid is required");
            Map<String, Object> token = new LinkedHashMap<>();
            token.put("token", token());
            token.put("expirationTimestamp", System.currentTimeMillis() + TRIP_TOKEN_LIFETIME_MILLIS);
            return Reply.ok(token);
        });
    }

    /** Signs a passenger in: "me" from now on. */
    public synchronized void signIn(String id, String firstName, String lastName, String email) {
        user = new LinkedHashMap<>();
        user.put("id", id);
        user.put("firstName", firstName);
        user.put("lastName", lastName);
        user.put("email", email);
        user.put("emailVerified", true);
    }

    /** The signed-in passenger as the API keeps it, or null. */
    public synchronized Map<String, Object> user() {
        return user;
    }

    /** The signed-in passenger's settings (defaultTipValue, defaultTipBase), as a run gives them. */
    public synchronized Map<String, Object> settings() {
        return settings;
    }

    /** The registered devices: installation id to push token. */
    public synchronized Map<String, String> devices() {
        return devices;
    }

    /** The passenger opens the link of the verification e-mail that carried [token]: their address is verified. */
    public synchronized boolean openVerificationLink(String token) {
        Object email = user == null ? null : user.get("email");
        if (email == null || token == null || !token.equals(outbox.get(String.valueOf(email)))) return false;
        outbox.remove(String.valueOf(email));
        user.put("emailVerified", true);
        return true;
    }

    /** The verification token last sent to each changed e-mail address. */
    public synchronized Map<String, String> outbox() {
        return outbox;
    }

    private static Reply noUser() {
        return Reply.error(404, "USER-404", "No passenger is signed in");
    }

    private String token() {
        byte[] bytes = new byte[18];
        random.nextBytes(bytes);
        return Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
    }
}
