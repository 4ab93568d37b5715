// The bookings part of the passenger API stand-in (see StandInPassengerApiServer), kept in memory: a booking request
// (POST v2/bookings/request, or v2/bookings/pair/request for Pair & Pay) waits for its confirm call (POST
// v1/bookings/[pair/]{id}/confirm); one paid by a card needing authorization (payingWith) is BOOKED while its payment
// waits for that authorization (SECOND_AUTHORIZATION_REQUIRED while it waits for a second one), ALLOCATED once it is
// authorized until its confirm call, then BOOKED (a test's onBoard:
// POB); a change (PATCH v1/bookings/{id}/request) is applied by its confirm (PATCH
// v1/bookings/{id}/confirm); cancel (POST v1/bookings/{id}/cancel), the tip (PATCH v1/bookings/{id}/tip) and its payment
// (POST v1/bookings/{id}/tip-payment), a booking as it is now (GET v1/bookings/{id}, whatever its status), the rating of a completed ride (POST v1/bookings/{id}/rating) with the feedback
// choices of its fleet (GET v1/fleets/{fleetId}/rating-feedback, as a run gives them), the cancellation reasons (GET
// v1/cancellation-reasons, as a run gives them) and the one a cancelled booking is given (POST
// v1/bookings/{id}/cancellation-reason), the active bookings
// (GET v2/bookings/active/me) and the passenger's bookings for the history (GET v2/bookings/me: filter upcoming,
// active or past, 50 a page). Every change raises the
// booking's version, which the replies send as the etag header ("version" in quotes); an active booking's replies carry
// its cancellation (the cancel's path) while it may still be cancelled; a booking that a driver has taken gets a share
// link (GET share/{token}: the ride as whom the passenger sends it to sees it, while it lasts).
package com.ralvirex.stubs.passenger;

import com.ralvirex.stubs.passenger.StandInPassengerApiServer.Reply;
import com.ralvirex.stubs.passenger.StandInPassengerApiServer.Request;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class BookingEndpoints {
    static final String AWAITING_CONFIRMATION = "REQUIRES_BOOKING_CONFIRMATION";
    static final String ALLOCATED = "ALLOCATED";
    static final String BOOKED = "BOOKED";
    static final String SECOND_AUTHORIZATION_REQUIRED = "SECOND_AUTHORIZATION_REQUIRED";
    static final String UPCOMING = "UPCOMING_BOOKING";
    static final String ACCEPTED = "ACCEPTED";
    static final String CANCELLED = "CANCELLED";
    static final String ON_BOARD = "POB";
    static final String COMPLETED = "COMPLETED";
    static final String DRIVER_NOT_FOUND = "DRIVER_NOT_FOUND";

    private final Map<String, Map<String, Object>> bookings = new LinkedHashMap<>();
    private final Map<String, Map<String, Object>> pendingChanges = new LinkedHashMap<>();
    private final Map<String, Map<String, Object>> pairedIntents = new LinkedHashMap<>();
    private final Map<String, List<Map<String, Object>>> feedback = new LinkedHashMap<>();
    private final List<String> cancellationReasons = new ArrayList<>();
    private String driverWait;
    private final OfferEndpoints offers;
    private PaymentEndpoints payments;
    private final Map<String, String> sharedRides = new LinkedHashMap<>();
    private final String baseUrl;

    public BookingEndpoints(StandInPassengerApiServer server) {
        this(server, null);
    }

    /** With the [offers] that bookings name (offerId): a booking then keeps its offer's fleet. */
    public BookingEndpoints(StandInPassengerApiServer server, OfferEndpoints offers) {
        this.offers = offers;
        this.baseUrl = server.baseUrl();
        server.route("GET", "share/([^/]+)", request -> sharedRide(request.group(1)));
        server.route("POST", "v2/bookings/request", request -> create(request, false));
        server.route("POST", "v2/bookings/pair/request", request -> create(request, true));
        server.route("POST", "v1/bookings/([^/]+)/confirm", request -> confirm(request.group(1), false));
        server.route("POST", "v1/bookings/pair/([^/]+)/confirm", request -> confirm(request.group(1), true));
        server.route("PATCH", "v1/bookings/([^/]+)/request", this::change);
        server.route("PATCH", "v1/bookings/([^/]+)/confirm", request -> confirmChange(request.group(1)));
        server.route("POST", "v1/bookings/([^/]+)/cancel", request -> cancel(request.group(1)));
        server.route("GET", "v1/cancellation-reasons", request -> Reply.ok(cancellationReasons()));
        server.route("POST", "v1/bookings/([^/]+)/cancellation-reason", this::cancellationReason);
        server.route("PATCH", "v1/bookings/([^/]+)/tip", this::tip);
        server.route("POST", "v1/bookings/([^/]+)/tip-payment", this::tipPayment);
        server.route("GET", "v1/bookings/([^/]+)", request -> current(request.group(1)));
        server.route("GET", "v2/bookings/active/me", this::active);
        server.route("GET", "v2/bookings/me", this::history);
        server.route("POST", "v1/bookings/([^/]+)/rating", this::rate);
        server.route("GET", "v1/fleets/([^/]+)/rating-feedback", request -> Reply.ok(feedbackOf(request.group(1))));
    }

    /** With the [payments] that bookings are paid by: a booking paid by a card needing authorization waits for it. */
    public BookingEndpoints payingWith(PaymentEndpoints payments) {
        this.payments = payments;
        return this;
    }

    /** The booking as the server keeps it (status, version, pickup, payment, amount, offer, tip ...), or null. */
    public synchronized Map<String, Object> booking(String id) {
        Map<String, Object> booking = bookings.get(id);
        return booking == null ? null : new LinkedHashMap<>(booking);
    }

    /** Ends a ride, as the driver would: it is no longer active. */
    public synchronized void complete(String id) {
        Map<String, Object> booking = bookings.get(id);
        booking.put("status", COMPLETED);
        booking.put("completedAt", java.time.OffsetDateTime.now().toString());
        raiseVersion(booking);
    }

    /** The feedback choices (id, then the text shown) a fleet offers when its rides are rated. */
    public synchronized void feedback(String fleetId, String... idsAndTexts) {
        List<Map<String, Object>> options = new ArrayList<>();
        for (int i = 0; i + 1 < idsAndTexts.length; i += 2) options.add(Map.of("id", idsAndTexts[i], "value", idsAndTexts[i + 1]));
        feedback.put(fleetId, options);
    }

    private synchronized List<Map<String, Object>> feedbackOf(String fleetId) {
        return feedback.getOrDefault(fleetId, List.of());
    }

    /** A completed ride's rating (1 to 5 stars, a comment, the chosen feedback ids), kept on the booking once. */
    private Reply rate(Request request) {
        String id = request.group(1);
        Map<String, Object> booking = bookings.get(id);
        if (booking == null) return notFound(id);
        if (!COMPLETED.equals(booking.get("status")) || booking.containsKey("rating")) {
            return Reply.error(409, "BOOKING-409", "Booking " + id + " can't be rated");
        }
        @SuppressWarnings("unchecked")
        Map<String, Object> body = request.json(Map.class);
        Object stars = body == null ? null : body.get("rating");
        if (!(stars instanceof Number) || ((Number) stars).doubleValue() < 1 || ((Number) stars).doubleValue() > 5) {
            return Reply.error(400, "BOOKING-400", "A rating of 1 to 5 is required");
        }
        booking.put("rating", body);
        raiseVersion(booking);
        return new Reply(204, null).header("etag", etag(booking));
    }

    /**
     * How long the fleet expects a booking confirmed from now on to wait for a driver ("ASSIGNING_DRIVER_SHORT_WAIT" or
     * "ASSIGNING_DRIVER_LONG_WAIT"), which the booking's replies tell while it waits; none (null) by default.
     */
    public synchronized void expectDriverWait(String waitState) {
        driverWait = waitState;
    }

    /** A driver takes a booking, as the driver's app would: the driver is on the way. */
    public synchronized void accept(String id) {
        accept(id, null);
    }

    /** The driver named [driverName] takes a booking: its replies then carry the driver. */
    public synchronized void accept(String id, String driverName) {
        accept(id, driverName, null, null, null, null);
    }

    /** The driver named [driverName], whose phone is [phoneNumber], takes a booking in their vehicle (its make, model, plate). */
    public synchronized void accept(String id, String driverName, String phoneNumber, String make, String model, String plate) {
        Map<String, Object> booking = bookings.get(id);
        booking.put("status", ACCEPTED);
        Map<String, Object> driver = new LinkedHashMap<>();
        if (driverName != null) driver.put("name", driverName);
        if (phoneNumber != null) driver.put("phoneNumber", phoneNumber);
        if (!driver.isEmpty()) booking.put("driver", driver);
        Map<String, Object> vehicle = new LinkedHashMap<>();
        if (make != null) vehicle.put("make", make);
        if (model != null) vehicle.put("model", model);
        if (plate != null) vehicle.put("plate", plate);
        if (!vehicle.isEmpty()) booking.put("vehicle", vehicle);
        String token = java.util.UUID.randomUUID().toString();
        sharedRides.put(token, id);
        booking.put("shareUrl", baseUrl + "share/" + token);
        raiseVersion(booking);
    }

    /** The fleet charges a fee for a late cancel, as its billing would: the booking's prices carry it. */
    public synchronized void chargeCancellationFee(String id, double fee) {
        bookings.get(id).put("cancellationFees", fee);
        raiseVersion(bookings.get(id));
    }

    /** The driver picks the passenger up: they are on board. */
    public synchronized void onBoard(String id) {
        Map<String, Object> booking = bookings.get(id);
        booking.put("status", ON_BOARD);
        raiseVersion(booking);
    }

    /** The ride behind a share link: its status, driver and vehicle while it is on. */
    private synchronized Reply sharedRide(String token) {
        Map<String, Object> booking = bookings.get(sharedRides.get(token));
        if (booking == null || !isActive(booking)) return Reply.error(404, "SHARE-404", "No ride shared as " + token);
        Map<String, Object> ride = new LinkedHashMap<>();
        ride.put("status", booking.get("status"));
        if (booking.get("driver") != null) ride.put("driver", booking.get("driver"));
        if (booking.get("vehicle") != null) ride.put("vehicle", booking.get("vehicle"));
        return Reply.ok(ride);
    }

    /** The fleet found no driver for a booking, as its dispatch would tell. */
    public synchronized void driverNotFound(String id) {
        Map<String, Object> booking = bookings.get(id);
        booking.put("status", DRIVER_NOT_FOUND);
        raiseVersion(booking);
    }

    /** A passenger paired with a driver's booking through the intent [intentId] (see PairingEndpoints): their Pair & Pay request names it. */
    synchronized void paired(String intentId, Map<String, Object> driverBooking) {
        pairedIntents.put(intentId, driverBooking);
    }

    private synchronized Reply create(Request request, boolean pairing) {
        @SuppressWarnings("unchecked")
        Map<String, Object> body = request.json(Map.class);
        // A Pair & Pay request books the driver's booking of a paired intent (the passenger is on board: no pickup),
        // paid as it says.
        Map<String, Object> driverBooking = pairing && body != null ? pairedIntents.remove(String.valueOf(body.get("pairingIntentId"))) : null;
        if (pairing && driverBooking == null) return Reply.error(404, "BOOKING-404", "No paired intent in the request");
        if (pairing && !(body.get("payment") instanceof Map)) return Reply.error(400, "BOOKING-400", "A payment is required");
        Reply invalid = pairing ? null : invalid(body);
        if (invalid != null) return invalid;
        Map<String, Object> booking = newBooking(pairing);
        booking.put("status", AWAITING_CONFIRMATION);
        booking.putAll(body);
        if (driverBooking != null) {
            booking.put("fleetId", driverBooking.get("fleetId"));
            booking.put("reference", driverBooking.get("reference"));
        }
        Object fleet = offers == null ? null : offers.fleetOf(String.valueOf(body.get("offerId")));
        if (fleet != null) booking.put("fleetId", fleet);
        // Booked on an offer without an amount of its own: the offer's price from the pickup.
        Map<?, ?> pickup = (Map<?, ?>) body.get("pickup");
        Double price = offers == null || body.get("amount") != null ? null : offers.priceOf(String.valueOf(body.get("offerId")),
                ((Number) pickup.get("latitude")).doubleValue(), ((Number) pickup.get("longitude")).doubleValue());
        if (price != null) booking.put("amount", Map.of("amount", price));
        // A card that needs the passenger's authorization: the booking is booked, its payment waiting for it.
        Object payment = body.get("payment");
        String id = (String) booking.get("id");
        String secret = payments == null || !(payment instanceof Map) ? null
                : payments.openPaymentIntent(((Map<?, ?>) payment).get("paymentMethodId"), () -> paymentAuthorized(id),
                        () -> secondAuthorizationRequired(id));
        if (secret != null) {
            booking.put("status", BOOKED);
            booking.put("paymentSecret", secret);
            booking.put("paymentAuthorization", "REQUIRED");
        }
        return Reply.ok(requested(booking));
    }

    private synchronized void paymentAuthorized(String id) {
        Map<String, Object> booking = bookings.get(id);
        if (booking != null && "REQUIRED".equals(booking.get("paymentAuthorization"))) {
            booking.put("paymentAuthorization", "AUTHORIZED");
            booking.put("status", ALLOCATED);
            raiseVersion(booking);
        }
    }

    private synchronized void secondAuthorizationRequired(String id) {
        Map<String, Object> booking = bookings.get(id);
        if (booking != null && "REQUIRED".equals(booking.get("paymentAuthorization"))) {
            booking.put("status", SECOND_AUTHORIZATION_REQUIRED);
            raiseVersion(booking);
        }
    }

    private Reply confirm(String id, boolean pairing) {
        Map<String, Object> booking = bookings.get(id);
        if (booking == null || pairing != (Boolean) booking.get("pairing")) return notFound(id);
        boolean authorized = ALLOCATED.equals(booking.get("status")) && "AUTHORIZED".equals(booking.get("paymentAuthorization"));
        if (!AWAITING_CONFIRMATION.equals(booking.get("status")) && !authorized) {
            return Reply.error(409, "BOOKING-409", "Booking " + id + " is " + booking.get("status"));
        }
        // A booking for later (one with a pickup time) waits as upcoming.
        booking.put("status", booking.get("pickupTime") != null ? UPCOMING : BOOKED);
        if (driverWait != null) booking.put("waitState", driverWait);
        raiseVersion(booking);
        return Reply.ok(confirmed(booking)).header("etag", etag(booking));
    }

    private Reply change(Request request) {
        String id = request.group(1);
        Map<String, Object> booking = bookings.get(id);
        if (booking == null) return notFound(id);
        if (!isActive(booking)) return Reply.error(409, "BOOKING-409", "Booking " + id + " is " + booking.get("status"));
        @SuppressWarnings("unchecked")
        Map<String, Object> body = request.json(Map.class);
        Reply invalid = invalid(body);
        if (invalid != null) return invalid;
        pendingChanges.put(id, body);
        return Reply.ok(requested(booking));
    }

    private Reply confirmChange(String id) {
        Map<String, Object> booking = bookings.get(id);
        Map<String, Object> change = pendingChanges.remove(id);
        if (booking == null) return notFound(id);
        if (change == null) return Reply.error(409, "BOOKING-409", "Booking " + id + " has no change to confirm");
        for (Map.Entry<String, Object> field : change.entrySet()) {
            if (field.getValue() != null) booking.put(field.getKey(), field.getValue());
        }
        raiseVersion(booking);
        return Reply.ok(confirmed(booking)).header("etag", etag(booking));
    }

    private Reply cancel(String id) {
        Map<String, Object> booking = bookings.get(id);
        if (booking == null) return notFound(id);
        if (!isActive(booking)) return Reply.error(409, "BOOKING-409", "Booking " + id + " is " + booking.get("status"));
        booking.put("status", CANCELLED);
        raiseVersion(booking);
        return new Reply(204, null).header("etag", etag(booking));
    }

    /** The reasons (WAIT_TIME, BOOKING_UPDATE, ALTERNATIVE_OPTION, OTHER ...) a passenger may give for a cancel, in order. */
    public synchronized void cancellationReasons(String... reasons) {
        cancellationReasons.clear();
        cancellationReasons.addAll(List.of(reasons));
    }

    private synchronized List<String> cancellationReasons() {
        return new ArrayList<>(cancellationReasons);
    }

    /** A cancelled booking's reason (cancellationReasonType, one the server lists, and its commentText), kept on it. */
    private synchronized Reply cancellationReason(Request request) {
        String id = request.group(1);
        Map<String, Object> booking = bookings.get(id);
        if (booking == null) return notFound(id);
        if (!CANCELLED.equals(booking.get("status"))) return Reply.error(409, "BOOKING-409", "Booking " + id + " is not cancelled");
        @SuppressWarnings("unchecked")
        Map<String, Object> body = request.json(Map.class);
        if (body == null || !cancellationReasons.contains(body.get("cancellationReasonType"))) {
            return Reply.error(400, "BOOKING-400", "A listed cancellation reason is required");
        }
        booking.put("cancellationReason", body);
        raiseVersion(booking);
        return new Reply(204, null).header("etag", etag(booking));
    }

    private Reply tip(Request request) {
        String id = request.group(1);
        Map<String, Object> booking = bookings.get(id);
        if (booking == null) return notFound(id);
        @SuppressWarnings("unchecked")
        Map<String, Object> body = request.json(Map.class);
        Object amount = body == null ? null : body.get("monetaryAmount");
        if (!(amount instanceof Map) || !(((Map<?, ?>) amount).get("amount") instanceof Number)) {
            return Reply.error(400, "BOOKING-400", "A tip amount is required");
        }
        booking.put("tip", amount);
        raiseVersion(booking);
        return new Reply(204, null).header("etag", etag(booking));
    }

    private Reply tipPayment(Request request) {
        String id = request.group(1);
        Map<String, Object> booking = bookings.get(id);
        if (booking == null) return notFound(id);
        @SuppressWarnings("unchecked")
        Map<String, Object> body = request.json(Map.class);
        Object tip = body == null ? null : body.get("tip");
        if (body == null || body.get("payment") == null || !(tip instanceof Map)) {
            return Reply.error(400, "BOOKING-400", "A payment and a tip are required");
        }
        booking.put("tip", tip);
        booking.put("tipPayment", body.get("payment"));
        raiseVersion(booking);
        Map<String, Object> captured = new LinkedHashMap<>();
        captured.put("capturedTip", tip);
        return Reply.ok(captured);
    }

    private Reply active(Request request) {
        String limit = request.query.get("limit");
        int max = limit == null ? Integer.MAX_VALUE : Integer.parseInt(limit);
        List<Map<String, Object>> active = new ArrayList<>();
        for (Map<String, Object> booking : bookings.values()) {
            if (active.size() < max && isActive(booking)) active.add(confirmed(booking));
        }
        return Reply.ok(active);
    }

    /**
     * The bookings of one history list, in the order they were made, a page of 50 at a time: upcoming (placed and
     * waiting for a driver), active (a driver has taken them) or past (completed or cancelled), each with its pickup and
     * its price (the amount it was booked for). The filter may name several lists (comma-separated); pageSize, sort
     * "-completedAt" (the latest completed first) and fromCompletedAt (those completed since) are kept where given.
     */
    private Reply history(Request request) {
        List<String> filter = List.of(String.valueOf(request.query.get("filter")).split(","));
        String page = request.query.get("page");
        String size = request.query.get("pageSize");
        String from = request.query.get("fromCompletedAt");
        int pageSize = size == null ? 50 : Integer.parseInt(size);
        int first = pageSize * (page == null ? 0 : Integer.parseInt(page));
        List<Map<String, Object>> listed = new ArrayList<>();
        for (Map<String, Object> booking : bookings.values()) {
            Object status = booking.get("status");
            String list = !isActive(booking) ? "past"
                : BOOKED.equals(status) || UPCOMING.equals(status) ? "upcoming" : AWAITING_CONFIRMATION.equals(status) ? null : "active";
            if (list == null || !filter.contains(list)) continue;
            Object completedAt = booking.get("completedAt");
            if (from != null && (completedAt == null || java.time.OffsetDateTime.parse((String) completedAt).isBefore(java.time.OffsetDateTime.parse(from)))) continue;
            listed.add(booking);
        }
        if ("-completedAt".equals(request.query.get("sort"))) {
            listed.sort((a, b) -> String.valueOf(b.get("completedAt")).compareTo(String.valueOf(a.get("completedAt"))));
        }
        List<Map<String, Object>> replies = new ArrayList<>();
        for (Map<String, Object> booking : listed.subList(Math.min(first, listed.size()), Math.min(first + pageSize, listed.size()))) {
            replies.add(listed(booking));
        }
        return Reply.ok(replies);
    }

    /** A booking as the passenger's bookings give it: as confirmed, with its pickup, its date for later and its price. */
    private static Map<String, Object> listed(Map<String, Object> booking) {
        Map<String, Object> reply = confirmed(booking);
        reply.put("pickup", booking.get("pickup"));
        if (booking.get("pickupTime") != null) reply.put("pickupTime", booking.get("pickupTime"));
        Object amount = booking.get("amount");
        Map<String, Object> pricing = new LinkedHashMap<>();
        if (amount instanceof Map) pricing.put("totalPrice", ((Map<?, ?>) amount).get("amount"));
        if (booking.get("cancellationFees") != null) pricing.put("cancellationFees", booking.get("cancellationFees"));
        if (!pricing.isEmpty()) reply.put("pricing", pricing);
        if (booking.get("tip") != null) reply.put("tip", booking.get("tip"));
        if (booking.get("completedAt") != null) reply.put("completedAt", booking.get("completedAt"));
        return reply;
    }

    private synchronized Reply current(String id) {
        Map<String, Object> booking = bookings.get(id);
        return booking == null ? notFound(id) : Reply.ok(listed(booking));
    }

    private Map<String, Object> newBooking(boolean pairing) {
        Map<String, Object> booking = new LinkedHashMap<>();
        String id = "booking-" + (bookings.size() + 1);
        booking.put("id", id);
        booking.put("version", 1);
        booking.put("pairing", pairing);
        bookings.put(id, booking);
        return booking;
    }

    private static Reply invalid(Map<String, Object> body) {
        if (body == null || !(body.get("pickup") instanceof Map)) {
            return Reply.error(400, "BOOKING-400", "A pickup is required");
        }
        Map<?, ?> pickup = (Map<?, ?>) body.get("pickup");
        if (!(pickup.get("latitude") instanceof Number) || !(pickup.get("longitude") instanceof Number)) {
            return Reply.error(400, "BOOKING-400", "The pickup needs its point");
        }
        return null;
    }

    private static boolean isActive(Map<String, Object> booking) {
        return !CANCELLED.equals(booking.get("status")) && !COMPLETED.equals(booking.get("status"));
    }

    private static void raiseVersion(Map<String, Object> booking) {
        booking.put("version", (Integer) booking.get("version") + 1);
    }

    private static String etag(Map<String, Object> booking) {
        return "\"" + booking.get("version") + "\"";
    }

    private static Map<String, Object> requested(Map<String, Object> booking) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("bookingId", booking.get("id"));
        // Whether its payment must be authorized before the booking is confirmed, and that payment's secret.
        boolean required = "REQUIRED".equals(booking.get("paymentAuthorization"));
        reply.put("requiresConfirmation", required);
        if (required) reply.put("confirmationId", booking.get("paymentSecret"));
        return reply;
    }

    private static Map<String, Object> confirmed(Map<String, Object> booking) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("id", booking.get("id"));
        reply.put("status", booking.get("status"));
        reply.put("version", booking.get("version"));
        // The offer it was booked on, and the offer's fleet.
        if (booking.get("offerId") != null) reply.put("offerId", booking.get("offerId"));
        if (booking.get("fleetId") != null) reply.put("fleetId", booking.get("fleetId"));
        // The driver who took it.
        if (booking.get("driver") != null) reply.put("driver", booking.get("driver"));
        if (booking.get("vehicle") != null) reply.put("vehicle", booking.get("vehicle"));
        if (isActive(booking) && booking.get("shareUrl") != null) reply.put("shareUrl", booking.get("shareUrl"));
        // While the booking may still be cancelled, its cancel's path.
        if (isActive(booking)) reply.put("cancellation", Map.of("href", "v1/bookings/" + booking.get("id") + "/cancel"));
        // While it waits for its driver, how long, and that the wait began with its confirmation.
        if (BOOKED.equals(booking.get("status")) && booking.containsKey("waitState")) {
            reply.put("waitState", booking.get("waitState"));
            reply.put("waitDetails", Map.of("status", "BOOKING_CONFIRMED"));
        }
        return reply;
    }

    private static Reply notFound(String id) {
        return Reply.error(404, "BOOKING-404", "No booking " + id);
    }
}
