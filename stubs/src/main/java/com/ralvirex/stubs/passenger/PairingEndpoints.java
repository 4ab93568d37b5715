// The Pair & Pay part of the passenger API stand-in (see StandInPassengerApiServer), kept in memory. Drivers' street
// bookings are given to it; GET v1/pairing-info finds the open ones by reference; POST v1/pairing-intents opens an
// intent to pair with one and issues a code to the driver (an outbox that tests read); POST
// v1/pairing-intents/{id}/code issues a new code; POST v1/pairing-intents/{id}/validate checks the code and pairs the
// intent, which the passenger's Pair & Pay booking request then names (see BookingEndpoints). The server's pairing codes: BOOKING-PAIRING-SERVICE-16 the driver's
// booking is gone (ended or paired with someone else), -17 the driver's app has not taken the booking yet, -18 the
// intent expired, -19 pairing is disabled.
package com.ralvirex.stubs.passenger;

import com.ralvirex.stubs.passenger.StandInPassengerApiServer.Reply;
import com.ralvirex.stubs.passenger.StandInPassengerApiServer.Request;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class PairingEndpoints {
    private static final long INTENT_LIFETIME_MILLIS = 5 * 60 * 1000;

    private final BookingEndpoints bookings;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Map<String, Object>> driverBookings = new LinkedHashMap<>();
    private final Map<String, Map<String, Object>> intents = new LinkedHashMap<>();
    private final Map<String, String> outbox = new LinkedHashMap<>();
    private boolean enabled = true;

    public PairingEndpoints(StandInPassengerApiServer server, BookingEndpoints bookings) {
        this.bookings = bookings;
        server.route("GET", "v1/pairing-info", this::find);
        server.route("POST", "v1/pairing-intents", this::open);
        server.route("POST", "v1/pairing-intents/([^/]+)/code", request -> resend(request.group(1)));
        server.route("POST", "v1/pairing-intents/([^/]+)/validate", this::validate);
    }

    /** A driver's street booking that a passenger can pair with; [ready] when the driver's app has taken it. */
    public synchronized void addDriverBooking(String reference, String fleetId, String driverName, String plate, boolean ready) {
        Map<String, Object> booking = new LinkedHashMap<>();
        booking.put("reference", reference);
        booking.put("fleetId", fleetId);
        booking.put("driverName", driverName);
        booking.put("plate", plate);
        booking.put("ready", ready);
        booking.put("open", true);
        driverBookings.put(reference, booking);
    }

    /** The driver ends the street booking: no passenger can pair with it any more. */
    public synchronized void endDriverBooking(String reference) {
        driverBookings.get(reference).put("open", false);
    }

    public synchronized void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /** Lets an intent's time run out. */
    public synchronized void expire(String intentId) {
        intents.get(intentId).put("expires", 0L);
    }

    /** The last code issued for the intent, as the driver sees it. */
    public synchronized String code(String intentId) {
        return outbox.get(intentId);
    }

    private Reply find(Request request) {
        if (!enabled) return disabled();
        String reference = request.query.getOrDefault("reference", "").toUpperCase(Locale.ROOT);
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> booking : driverBookings.values()) {
            if ((Boolean) booking.get("open") && booking.get("reference").toString().toUpperCase(Locale.ROOT).startsWith(reference)) {
                found.add(info(booking));
            }
        }
        return Reply.ok(found);
    }

    private Reply open(Request request) {
        if (!enabled) return disabled();
        @SuppressWarnings("unchecked")
        Map<String, Object> body = request.json(Map.class);
        Map<String, Object> booking = body == null ? null : driverBookings.get(String.valueOf(body.get("bookingReferenceId")));
        if (booking == null || !booking.get("fleetId").equals(body.get("fleetId"))) {
            return Reply.error(404, "PAIRING-404", "No driver's booking " + (body == null ? null : body.get("bookingReferenceId")));
        }
        if (!(Boolean) booking.get("open")) return gone();
        String id = "intent-" + (intents.size() + 1);
        Map<String, Object> intent = new LinkedHashMap<>();
        intent.put("reference", booking.get("reference"));
        intents.put(id, intent);
        issueCode(id);
        return Reply.ok(intentReply(id, "PENDING", null));
    }

    private Reply resend(String id) {
        Map<String, Object> intent = intents.get(id);
        Reply refused = refused(id, intent);
        if (refused != null) return refused;
        issueCode(id);
        return new Reply(204, null);
    }

    private Reply validate(Request request) {
        String id = request.group(1);
        Map<String, Object> intent = intents.get(id);
        Reply refused = refused(id, intent);
        if (refused != null) return refused;
        Map<String, Object> driverBooking = driverBookings.get(intent.get("reference").toString());
        if (!(Boolean) driverBooking.get("ready")) {
            return Reply.error(409, "BOOKING-PAIRING-SERVICE-17", "The driver's app has not taken the booking yet");
        }
        @SuppressWarnings("unchecked")
        Map<String, Object> body = request.json(Map.class);
        if (body == null || !outbox.get(id).equals(body.get("code"))) {
            return Reply.error(400, "PAIRING-400", "Wrong pairing code");
        }
        driverBooking.put("open", false);
        intents.remove(id);
        // The passenger is on board the driver's booking; their own booking is made by their Pair & Pay request.
        bookings.paired(id, driverBooking);
        return Reply.ok(intentReply(id, "PAIRED", Map.of("status", BookingEndpoints.ON_BOARD)));
    }

    /** Why the intent can take no code, or null. */
    private Reply refused(String id, Map<String, Object> intent) {
        if (!enabled) return disabled();
        if (intent == null) return Reply.error(404, "PAIRING-404", "No pairing intent " + id);
        if ((Long) intent.get("expires") < System.currentTimeMillis()) {
            return Reply.error(410, "BOOKING-PAIRING-SERVICE-18", "Pairing intent expired");
        }
        if (!(Boolean) driverBookings.get(intent.get("reference").toString()).get("open")) return gone();
        return null;
    }

    private void issueCode(String intentId) {
        outbox.put(intentId, String.format(Locale.ROOT, "%04d", random.nextInt(10000)));
        intents.get(intentId).put("expires", System.currentTimeMillis() + INTENT_LIFETIME_MILLIS);
    }

    private static Map<String, Object> info(Map<String, Object> booking) {
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("bookingReferenceId", booking.get("reference"));
        info.put("fleetId", booking.get("fleetId"));
        Map<String, Object> driver = new LinkedHashMap<>();
        driver.put("name", booking.get("driverName"));
        info.put("driver", driver);
        Map<String, Object> vehicle = new LinkedHashMap<>();
        vehicle.put("plate", booking.get("plate"));
        info.put("vehicle", vehicle);
        return info;
    }

    private static Map<String, Object> intentReply(String id, String status, Map<String, Object> booking) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("id", id);
        reply.put("status", status);
        reply.put("booking", booking);
        return reply;
    }

    private static Reply disabled() {
        return Reply.error(403, "BOOKING-PAIRING-SERVICE-19", "Pairing is disabled");
    }

    private static Reply gone() {
        return Reply.error(409, "BOOKING-PAIRING-SERVICE-16", "The driver's booking is no longer open");
    }
}
