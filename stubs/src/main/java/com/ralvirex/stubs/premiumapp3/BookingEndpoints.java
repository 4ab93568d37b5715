// Part of the premiumapp3 API stand-in (StandInApiServer): quotes and offers computed from the request (distance,
// vehicle type, the promotion codes and loyalty balances it holds), bookings and their states (confirm with duplicate
// detection, list, details, release, cancel), the car sent to each booking and its position, events for the user's
// bookings, ratings, loyalty top-ups and gifts by card with their transactions, and plain 3-D Secure pages. Time moves only when step() is called: each step sends, moves and
// finishes the cars of the active bookings.
package com.ralvirex.stubs.premiumapp3;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class BookingEndpoints {
    private static final double BASE_FARE = 3.0, FARE_PER_KM = 1.6, CAR_START_KM = 2.0;
    private static final String[] STATES = {"Confirmed", "Dispatched", "VehicleArrived", "PassengerOnBoard", "Completed"};
    private static final String[] EVENTS = {null, "BookingDispatched", "VehicleArrived", "PassengerOnBoard", "BookingCompleted"};

    private final StandInApiServer server;
    private final Map<String, Double> promotions = new LinkedHashMap<>();
    private final Map<String, Double> loyalty = new LinkedHashMap<>();
    private final Map<String, List<Map<String, Object>>> loyaltyTransactions = new LinkedHashMap<>();
    private final Map<Integer, Object[]> pendingTopUps = new LinkedHashMap<>();
    private final Map<Integer, Map<String, Object>> offers = new LinkedHashMap<>();
    private final Map<Integer, Map<String, Object>> bookings = new LinkedHashMap<>();
    private final List<Map<String, Object>> events = new ArrayList<>();
    private final Map<String, Integer> eventsSeen = new LinkedHashMap<>();
    private int freeCars = 1;
    private boolean threeDSecure;
    private int nextId = 100;

    BookingEndpoints(StandInApiServer server) {
        this.server = server;
    }

    /** A promotion code that takes this amount off a quote. */
    public synchronized void addPromotion(String code, double discount) {
        promotions.put(code.toUpperCase(), discount);
    }

    /** The loyalty balance of an account. */
    public synchronized void setLoyaltyBalance(String email, double balance) {
        loyalty.put(email.toLowerCase(), balance);
    }

    public synchronized double loyaltyBalance(String email) {
        return loyalty.getOrDefault(email.toLowerCase(), 0.0);
    }

    /** Adds to (or, paying, takes from) the loyalty balance of an account, with a transaction dated now. */
    private void credit(String email, double amount, String description) {
        loyalty.put(email, loyaltyBalance(email) + amount);
        Map<String, Object> transaction = new LinkedHashMap<>();
        transaction.put("Date", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", java.util.Locale.UK).format(new java.util.Date()));
        transaction.put("Description", description);
        transaction.put("Amount", amount);
        loyaltyTransactions.computeIfAbsent(email, key -> new ArrayList<>()).add(0, transaction);
    }

    /** How many cars are free to take a booking now (none: now bookings are refused). */
    public synchronized void setFreeCars(int cars) {
        freeCars = cars;
    }

    /** Whether card bookings and loyalty top-ups need 3-D Secure before they are placed. */
    public synchronized void requireThreeDSecure(boolean required) {
        threeDSecure = required;
    }

    /** The bookings of an account, as the server keeps them. */
    public synchronized List<Map<String, Object>> bookings(String email) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> booking : bookings.values()) {
            if (booking.get("account").equals(email.toLowerCase())) {
                list.add(new LinkedHashMap<>(booking));
            }
        }
        return list;
    }

    /**
     * One step of the server's clock: a confirmed booking for now (or a released one) gets a car 2 km from its pickup, the car
     * covers half the way left each step and arrives within 50 m, the passenger gets on, and the
     * journey is completed; each change is an event for the account.
     */
    public synchronized void step() {
        for (Map<String, Object> booking : bookings.values()) {
            int state = java.util.Arrays.asList(STATES).indexOf(booking.get("Status"));
            if (state < 0 || state == STATES.length - 1 || Boolean.TRUE.equals(booking.get("pending")) || !Boolean.TRUE.equals(booking.get("PickUpASAP"))) {
                continue;
            }
            double[] car = (double[]) booking.get("car"), pickup = position((Map<String, Object>) booking.get("FromAddress"));
            if (state == 0) {
                booking.put("car", new double[]{pickup[0] + CAR_START_KM / 111.0, pickup[1]});
            } else if (state == 1 && kilometres(car, pickup) > 0.05) {
                booking.put("car", new double[]{(car[0] + pickup[0]) / 2, (car[1] + pickup[1]) / 2});
                continue;
            }
            booking.put("Status", STATES[state + 1]);
            booking.put("StatusLabel", STATES[state + 1]);
            event(booking, EVENTS[state + 1]);
        }
    }

    /** Answers one of its operations, or null when the operation is not one of them. */
    @SuppressWarnings("unchecked")
    synchronized Map<String, Object> answer(String operation, JsonObject request) {
        if (!java.util.Arrays.asList("SearchBestOfferPapp3", "AppConfirmOffer", "GetAppBookingListForUser", "GetAppBookingById",
                "ReleaseBooking", "AppCancelBooking", "GetCarDetails", "GetCarLocation", "GetAppEventsForUser", "RateJourney",
                "GetLoyaltyCardTransactionsFromDate", "TopUpLoyaltyWithCreditCardTransaction").contains(operation)) {
            return null;
        }
        Map<String, Object> account = server.session(StandInApiServer.text(request, "token"));
        if (account == null) {
            return StandInApiServer.error("session001", "Not signed in", null);
        }
        Map<String, Object> profile = (Map<String, Object>) account.get("profile");
        String email = String.valueOf(profile.get("UserName")).toLowerCase();
        Map<String, Object> booking = request.has("bookingId") ? bookings.get(request.get("bookingId").getAsInt()) : null;
        if (booking != null && !booking.get("account").equals(email)) {
            booking = null;
        }
        switch (operation) {
            case "SearchBestOfferPapp3":
                return quote(request, email);
            case "AppConfirmOffer":
                return confirm(request, email, profile);
            case "GetAppBookingListForUser":
                List<Map<String, Object>> list = new ArrayList<>();
                for (Map<String, Object> each : bookings(email)) {
                    list.add(visible(each));
                }
                return StandInApiServer.result(list);
            case "GetLoyaltyCardTransactionsFromDate":
                // the page asked for of the transactions up to the date, newest first
                List<Map<String, Object>> page = new ArrayList<>();
                int size = request.get("pageSize").getAsInt(), skip = request.get("page").getAsInt() * size;
                for (Map<String, Object> transaction : loyaltyTransactions.getOrDefault(email, new ArrayList<>())) {
                    if (String.valueOf(transaction.get("Date")).compareTo(StandInApiServer.text(request, "toDate")) <= 0 && skip-- <= 0 && page.size() < size) {
                        page.add(transaction);
                    }
                }
                Map<String, Object> content = new LinkedHashMap<>();
                content.put("Balance", loyaltyBalance(email));
                content.put("Transactions", page);
                return StandInApiServer.result(content);
            case "TopUpLoyaltyWithCreditCardTransaction":
                return topUp(request, email);
            case "GetAppEventsForUser":
                List<Map<String, Object>> news = new ArrayList<>();
                int seen = eventsSeen.getOrDefault(email, 0);
                for (Map<String, Object> event : events.subList(seen, events.size())) {
                    if (event.get("account").equals(email)) {
                        Map<String, Object> copy = new LinkedHashMap<>(event);
                        copy.remove("account");
                        news.add(copy);
                    }
                }
                eventsSeen.put(email, events.size());
                Map<String, Object> answer = new LinkedHashMap<>();
                answer.put("Events", news);
                answer.put("LastEvent", events.size());
                return StandInApiServer.result(answer);
            default:
                break;
        }
        if (booking == null) {
            return StandInApiServer.error("booking001", "No such booking", null);
        }
        String status = String.valueOf(booking.get("Status"));
        switch (operation) {
            case "GetAppBookingById":
                return StandInApiServer.result(visible(booking));
            case "ReleaseBooking":
                if (!"Confirmed".equals(status) || Boolean.TRUE.equals(booking.get("PickUpASAP"))) {
                    return StandInApiServer.error("booking002", "Only a booking held for later can be released", null);
                }
                booking.put("PickUpASAP", true);
                return StandInApiServer.result(true);
            case "AppCancelBooking":
                if (!"Confirmed".equals(status) && !"Dispatched".equals(status)) {
                    return StandInApiServer.error("booking003", "The booking can no longer be cancelled", null);
                }
                booking.put("Status", "Cancelled");
                booking.put("StatusLabel", "Cancelled");
                event(booking, "BookingCancelled");
                return StandInApiServer.result(true);
            case "RateJourney":
                int rating = request.get("rating").getAsInt();
                if (!"Completed".equals(status) && !"PassengerOnBoard".equals(status) || rating < 1 || rating > 5) {
                    return StandInApiServer.error("rating001", "This journey can't be rated", null);
                }
                booking.put("VendorRating", rating);
                booking.put("Feedback", StandInApiServer.text(request, "feedback"));
                return StandInApiServer.result(true);
            case "GetCarDetails":
            case "GetCarLocation":
                double[] car = (double[]) booking.get("car");
                if (car == null) {
                    return StandInApiServer.error("car001", "No car has been sent yet", null);
                }
                return StandInApiServer.result(car(booking, operation.equals("GetCarDetails")));
            default:
                return null;
        }
    }

    /** The car sent to a booking and its driver, where it is and how far away, as the car details (or its location) answer them. */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> car(Map<String, Object> booking, boolean carDetails) {
        double[] car = (double[]) booking.get("car"), pickup = position((Map<String, Object>) booking.get("FromAddress"));
        long eta = Math.round(kilometres(car, pickup) / 30.0 * 3600);
        Map<String, Object> details = new LinkedHashMap<>();
        details.put("BookingId", booking.get("BookingId"));
        details.put("BookingReference", booking.get("BookingReference"));
        details.put("CabExchangeVendorId", booking.get("CabExchangeVendorId"));
        details.put("DriverCallSign", "D" + booking.get("BookingId"));
        details.put("VehicleCallSign", "C" + booking.get("BookingId"));
        details.put("DriverForename", "Sam");
        details.put("DriverSurname", "Reid");
        details.put("DriverTelephoneNumber", "01632 960456");
        details.put("VehicleMake", "Skoda");
        details.put("VehicleModel", "Octavia");
        details.put("VehicleColour", "Silver");
        details.put("VehicleRegistrationNumber", "NE19 ABC");
        details.put("EtaSeconds", eta);
        details.put("Heading", Math.toDegrees(Math.atan2(pickup[1] - car[1], pickup[0] - car[0])));
        details.put(carDetails ? "LocationLatitude" : "Latitude", car[0]);
        details.put(carDetails ? "LocationLongitude" : "Longitude", car[1]);
        details.put("Callsign", "C" + booking.get("BookingId"));
        return details;
    }

    /** A quote from the pickup, destination, vehicle type, promotion code and payment; kept as an offer to confirm. */
    @SuppressWarnings("unchecked")
    private Map<String, Object> quote(JsonObject request, String email) {
        double[] from = position(request.getAsJsonObject("pickupAddress"));
        double[] to = request.has("destinationAddress") && request.get("destinationAddress").isJsonObject()
                ? position(request.getAsJsonObject("destinationAddress")) : null;
        int vehicle = request.has("vehicleSpecification") ? request.get("vehicleSpecification").getAsInt() : 0;
        double price = Math.round((BASE_FARE + FARE_PER_KM * (to == null ? 0 : kilometres(from, to))) * (1 + 0.25 * vehicle) * 100) / 100.0;
        Map<String, Object> content = new LinkedHashMap<>();
        String code = StandInApiServer.text(request, "loyaltyCardNumber").trim().toUpperCase();
        double discount = 0;
        if (!code.isEmpty()) {
            if (!promotions.containsKey(code)) {
                content.put("FailureCode", "70");
                content.put("FailureReason", "The promotion code is not valid");
                content.put("IsAvailable", true);
                return StandInApiServer.result(content);
            }
            discount = Math.min(price, promotions.get(code));
            price -= discount;
        }
        int offerId = ++nextId;
        Map<String, Object> offer = new LinkedHashMap<>();
        offer.put("account", email);
        offer.put("from", request.getAsJsonObject("pickupAddress"));
        offer.put("to", to == null ? null : request.getAsJsonObject("destinationAddress"));
        offer.put("price", price);
        offer.put("discount", discount);
        offer.put("pickUpDate", StandInApiServer.text(request, "pickUpDate"));
        offer.put("bookingType", request.has("bookingType") ? request.get("bookingType").getAsInt() : 0);
        offer.put("payment", request.getAsJsonObject("paymentType"));
        offer.put("note", StandInApiServer.text(request, "driverNote"));
        offer.put("loyalty", "true".equals(StandInApiServer.text(request, "useLoyalty")));
        offer.put("vehicle", vehicle);
        offers.put(offerId, offer);
        content.put("OfferId", offerId);
        content.put("IsAvailable", freeCars > 0);
        content.put("Price", price);
        content.put("PreAuthPrice", price);
        content.put("PromotionCodeDiscount", discount);
        content.put("Currency", "GBP");
        content.put("PricingMethod", to == null ? "estimated" : "fixed");
        content.put("CabExchangeVendorId", "75938");
        content.put("VendorName", "Riverside Cars");
        return StandInApiServer.result(content);
    }

    /**
     * Confirms an offer: refused when it is a now booking and no car is free, warned when the
     * account already has an active booking from the same pickup (unless the check is off), sent
     * to 3-D Secure for a card when that is required, else booked.
     */
    @SuppressWarnings("unchecked")
    private Map<String, Object> confirm(JsonObject request, String email, Map<String, Object> profile) {
        Map<String, Object> offer = offers.get(request.get("offerId").getAsInt());
        if (offer == null || !offer.get("account").equals(email)) {
            return StandInApiServer.error("Err012", "The offer has expired", null);
        }
        JsonObject from = (JsonObject) offer.get("from");
        boolean prebook = ((Integer) offer.get("bookingType") & 3) == 0;
        if (!prebook && freeCars <= 0) {
            return StandInApiServer.error("Err007", "No cars are available", null);
        }
        if (request.has("detectDuplicateBookings") && request.get("detectDuplicateBookings").getAsBoolean()) {
            for (Map<String, Object> other : bookings.values()) {
                if (other.get("account").equals(email) && !"Completed".equals(other.get("Status")) && !"Cancelled".equals(other.get("Status"))
                        && kilometres(position((Map<String, Object>) other.get("FromAddress")), position(from)) < 0.1) {
                    Map<String, Object> warning = StandInApiServer.error("warning003", "You already have a booking from this pickup", null);
                    ((Map<String, Object>) warning.get("Info")).put("Status", "WARNING");
                    return warning;
                }
            }
        }
        JsonObject payment = (JsonObject) offer.get("payment");
        boolean card = payment != null && payment.has("Type") && payment.get("Type").getAsInt() == 2;
        int id = ++nextId;
        double price = (Double) offer.get("price");
        boolean useLoyalty = (Boolean) offer.get("loyalty") && loyaltyBalance(email) >= price;
        if (useLoyalty) {
            credit(email, -price, "Ride V1-A1-" + id);
        }
        Map<String, Object> booking = new LinkedHashMap<>();
        booking.put("account", email);
        booking.put("BookingId", id);
        booking.put("BookingReference", "V1-A1-" + id);
        booking.put("Status", "Confirmed");
        booking.put("StatusLabel", "Confirmed");
        booking.put("FromAddress", address(from));
        booking.put("ToAddress", offer.get("to") == null ? null : address((JsonObject) offer.get("to")));
        booking.put("Price", price);
        booking.put("PromotionCodeDiscount", offer.get("discount"));
        booking.put("Currency", "GBP");
        booking.put("PricingMethod", offer.get("to") == null ? "estimated" : "fixed");
        booking.put("PaymentMethod", payment);
        booking.put("PickUpDate", offer.get("pickUpDate"));
        booking.put("LocalPickupDate", offer.get("pickUpDate"));
        booking.put("BookingDate", offer.get("pickUpDate"));
        booking.put("PickUpASAP", !prebook);
        booking.put("FlightNumber", request.has("flightDetails") ? StandInApiServer.text(request.getAsJsonObject("flightDetails"), "FlightNumber") : null);
        booking.put("HasLoyalty", useLoyalty);
        booking.put("HasPromo", (Double) offer.get("discount") > 0);
        booking.put("DriverNote", offer.get("note"));
        booking.put("CabExchangeVendorId", "75938");
        booking.put("VendorName", "Riverside Cars");
        booking.put("VendorPhone", "01632 960123");
        booking.put("VehicleSpecification", String.valueOf(offer.get("vehicle")));
        booking.put("Gratuity", request.has("gratuity") ? request.get("gratuity") : null);
        booking.put("Passenger", profile.get("FirstName") + " " + profile.get("LastName"));
        bookings.put(id, booking);
        offers.remove(request.get("offerId").getAsInt());
        if (card && threeDSecure) {
            booking.put("pending", true);
            booking.put("BookingReference", "pendingauthorisation");
            Map<String, Object> secure = new LinkedHashMap<>();
            secure.put("AcsUrl", server.baseUrl() + "/3ds/acs");
            secure.put("PaReq", "booking-" + id);
            secure.put("ThreeDSecurePostPage", server.baseUrl() + "/3ds/post");
            Map<String, Object> content = visible(booking);
            content.put("ThreeDAuthResult", secure);
            Map<String, Object> answer = StandInApiServer.error("Err3DS", "The card needs 3-D Secure", null);
            answer = new LinkedHashMap<>(answer);
            answer.put("Content", content);
            return answer;
        }
        return StandInApiServer.result(visible(booking));
    }

    /**
     * Tops up the loyalty card of the account, or of the friend whose e-mail is given, paid with a
     * card that the account has; when 3-D Secure is required the card's bank must first authorise it.
     */
    private Map<String, Object> topUp(JsonObject request, String email) {
        String friend = StandInApiServer.text(request, "friendsEmail").trim().toLowerCase();
        double amount = request.get("amount").getAsDouble();
        Map<?, ?> card = null;
        for (Map<String, Object> each : server.wallet.paymentMethods(email)) {
            card = String.valueOf(((Map<?, ?>) each.get("PaymentMethod")).get("Id")).equals(StandInApiServer.text(request, "creditCardId")) ? each : card;
        }
        if (card == null || !Integer.valueOf(2).equals(((Map<?, ?>) card.get("PaymentMethod")).get("Type"))) {
            return StandInApiServer.error("loyalty001", "No such card", null);
        }
        if (amount <= 0) {
            return StandInApiServer.error("loyalty002", "The amount must be more than nothing", null);
        }
        if (!friend.isEmpty() && server.profile(friend) == null) {
            return StandInApiServer.error("loyalty003", "No account has this e-mail address", null);
        }
        String to = friend.isEmpty() ? email : friend;
        String description = friend.isEmpty() ? "Top-up" : "Gift from " + email;
        Map<String, Object> content = new LinkedHashMap<>();
        if (threeDSecure) {
            int id = ++nextId;
            pendingTopUps.put(id, new Object[]{to, amount, description});
            Map<String, Object> secure = new LinkedHashMap<>();
            secure.put("AcsUrl", server.baseUrl() + "/3ds/acs");
            secure.put("PaReq", "topup-" + id);
            secure.put("ThreeDSecurePostPge", server.baseUrl() + "/3ds/post");
            content.put("SagePayThreeDAuthResult", secure);
        } else {
            credit(to, amount, description);
        }
        Map<String, Object> balance = new LinkedHashMap<>();
        balance.put("Value", loyaltyBalance(email));
        balance.put("Currency", "GBP");
        content.put("Balance", balance);
        content.put("Email", friend);
        return StandInApiServer.result(content);
    }

    /**
     * The 3-D Secure pages: the pre-authorisation message, the post page that sends the request on
     * to the bank's page, and the bank's page, which authorises the booking or the top-up and goes
     * back to the booking's page ("termurl") or the top-up's ("SagePayAuthorized") as a browser
     * would be sent.
     */
    void threeDSecure(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String query = exchange.getRequestURI().getRawQuery() == null ? body : exchange.getRequestURI().getRawQuery();
        Map<String, String> form = new LinkedHashMap<>();
        for (String pair : query.split("&")) {
            String[] parts = pair.split("=", 2);
            form.put(parts[0], parts.length > 1 ? URLDecoder.decode(parts[1], "UTF-8") : "");
        }
        if (path.startsWith("/3ds/post")) {
            exchange.getResponseHeaders().set("Location", form.get("AcsUrl") + "?PaReq=" + form.get("PaReq"));
            exchange.sendResponseHeaders(302, -1);
            exchange.close();
            return;
        }
        // Both /acs branches below authorise the top-up or booking named by PaReq on any request,
        // with no challenge, and answer with a plain redirect; a 3-D Secure access control server
        // authenticates the cardholder first and sends its PaRes back to the term URL by a form
        // post.
        if (path.endsWith("/acs") && form.getOrDefault("PaReq", "").startsWith("topup-")) {
            synchronized (this) {
                Object[] topUp = pendingTopUps.remove(Integer.parseInt(form.get("PaReq").substring(6)));
                if (topUp != null) {
                    credit((String) topUp[0], (Double) topUp[1], (String) topUp[2]);
                }
            }
            exchange.getResponseHeaders().set("Location", server.baseUrl() + "/3ds/SagePayAuthorized");
            exchange.sendResponseHeaders(302, -1);
            exchange.close();
            return;
        }
        if (path.endsWith("/acs")) {
            synchronized (this) {
                Map<String, Object> booking = bookings.get(Integer.parseInt(form.getOrDefault("PaReq", "booking-0").substring(8)));
                if (booking != null && Boolean.TRUE.equals(booking.remove("pending"))) {
                    booking.put("BookingReference", "V1-A1-" + booking.get("BookingId"));
                }
            }
            exchange.getResponseHeaders().set("Location", server.baseUrl() + "/3ds/termurl");
            exchange.sendResponseHeaders(302, -1);
            exchange.close();
            return;
        }
        byte[] page = ("<html><body><p>" + (path.endsWith("/termurl") ? "Your card is checked." : "Your bank will now check your card.")
                + "</p></body></html>").getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/html");
        exchange.sendResponseHeaders(200, page.length);
        exchange.getResponseBody().write(page);
        exchange.close();
    }

    private void event(Map<String, Object> booking, String type) {
        Map<String, Object> event = new LinkedHashMap<>();
        event.put("account", booking.get("account"));
        event.put("BookingId", booking.get("BookingId"));
        event.put("EventType", type);
        events.add(event);
    }

    /** A booking as the account sees it: with its car and driver once one is sent. */
    private static Map<String, Object> visible(Map<String, Object> booking) {
        Map<String, Object> copy = new LinkedHashMap<>(booking);
        if (booking.get("car") != null) {
            copy.put("VehicleDetails", car(booking, true));
        }
        copy.remove("account");
        copy.remove("car");
        copy.remove("pending");
        return copy;
    }

    private static Map<String, Object> address(JsonObject pickupAddress) {
        Map<String, Object> address = new LinkedHashMap<>();
        address.put("AddressFirstLine", StandInApiServer.text(pickupAddress, "FirstLine"));
        double[] position = position(pickupAddress);
        address.put("Latitude", position[0]);
        address.put("Longitude", position[1]);
        return address;
    }

    private static double[] position(JsonObject pickupAddress) {
        return new double[]{Double.parseDouble(StandInApiServer.text(pickupAddress, "Latitude")), Double.parseDouble(StandInApiServer.text(pickupAddress, "Longitude"))};
    }

    private static double[] position(Map<String, Object> address) {
        return new double[]{(Double) address.get("Latitude"), (Double) address.get("Longitude")};
    }

    private static double kilometres(double[] a, double[] b) {
        double dLat = Math.toRadians(b[0] - a[0]), dLon = Math.toRadians(b[1] - a[1]);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(a[0])) * Math.cos(Math.toRadians(b[0])) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 2 * 6371 * Math.asin(Math.sqrt(h));
    }
}
