// The offers and fares part of the passenger API stand-in (see StandInPassengerApiServer), kept in memory. The fleets
// that it is given each have a base (a point), a speed and vehicle classes with their tariff. GET
// v4/offersEta/{offerType} offers each class of the kind asked for whose fleet covers the pickup, with the minutes
// that a vehicle needs from the fleet's base to the pickup; each offer remembers the trip asked for. POST /v2/fare
// prices the offer's trip from the request's pickup to the trip's destination by its class's tariff: a fixed fare,
// an estimate, or a range around the estimate. GET v1/eta gives the minutes (unrounded) that the quickest fleet covering
// a point needs from its base to it. GET v1/vehicles lists the vehicles of a status (AVAILABLE or BUSY) within
// proximityMeters of a point whose fleets cover the point, nearest first.
package com.ralvirex.stubs.passenger;

import com.ralvirex.stubs.passenger.StandInPassengerApiServer.Reply;
import com.ralvirex.stubs.passenger.StandInPassengerApiServer.Request;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class OfferEndpoints {
    private static final double EARTH_RADIUS_KM = 6371.0;
    private static final double RANGE_LOW = 0.9;
    private static final double RANGE_HIGH = 1.2;

    private final List<Map<String, Object>> fleets = new ArrayList<>();
    private final Map<String, Map<String, Object>> offers = new LinkedHashMap<>();
    private final List<Map<String, Object>> vehicles = new ArrayList<>();

    public OfferEndpoints(StandInPassengerApiServer server) {
        server.route("GET", "v4/offersEta/([^/]+)", this::offers);
        server.route("POST", "v2/fare", this::fare);
        server.route("GET", "v1/eta", this::eta);
        server.route("GET", "v1/vehicles", this::vehicles);
    }

    /**
     * Adds a fleet: its company name, STANDARD or PARTNER, its base, how far from it it takes pickups (km) and how
     * fast its vehicles come (km/h).
     */
    public synchronized void addFleet(String id, String companyName, String fleetType, double latitude, double longitude,
                                      double radiusKm, double speedKmh) {
        Map<String, Object> fleet = new LinkedHashMap<>();
        fleet.put("id", id);
        fleet.put("companyName", companyName);
        fleet.put("fleetType", fleetType);
        fleet.put("latitude", latitude);
        fleet.put("longitude", longitude);
        fleet.put("radiusKm", radiusKm);
        fleet.put("speedKmh", speedKmh);
        fleet.put("classes", new ArrayList<Map<String, Object>>());
        fleets.add(fleet);
    }

    /**
     * Adds a vehicle class to a fleet, for offers of [offerType] (RIDE or DELIVERY), priced [fareType] (FIXED, ESTIMATE
     * or RANGE) as a start charge plus a charge a kilometre.
     */
    @SuppressWarnings("unchecked")
    public synchronized void addVehicleClass(String fleetId, String name, String offerType, String fareType,
                                             double startCharge, double perKm) {
        Map<String, Object> vehicleClass = new LinkedHashMap<>();
        vehicleClass.put("name", name);
        vehicleClass.put("offerType", offerType);
        vehicleClass.put("fareType", fareType);
        vehicleClass.put("startCharge", startCharge);
        vehicleClass.put("perKm", perKm);
        for (Map<String, Object> fleet : fleets) {
            if (fleet.get("id").equals(fleetId)) ((List<Map<String, Object>>) fleet.get("classes")).add(vehicleClass);
        }
    }

    /** Adds a vehicle of a fleet where it is now, heading (degrees) and AVAILABLE or BUSY, with its image's address. */
    public synchronized void addVehicle(String fleetId, String id, double latitude, double longitude, float heading,
                                        String status, String imageUrl) {
        Map<String, Object> vehicle = new LinkedHashMap<>();
        vehicle.put("fleetId", fleetId);
        vehicle.put("id", id);
        Map<String, Object> coordinates = new LinkedHashMap<>();
        coordinates.put("latitude", latitude);
        coordinates.put("longitude", longitude);
        vehicle.put("coordinates", coordinates);
        vehicle.put("heading", heading);
        vehicle.put("status", status);
        vehicle.put("imageUrl", imageUrl);
        vehicles.add(vehicle);
    }

    @SuppressWarnings("unchecked")
    private synchronized Reply vehicles(Request request) {
        double latitude = Double.parseDouble(request.query.get("latitude"));
        double longitude = Double.parseDouble(request.query.get("longitude"));
        String proximity = request.query.get("proximityMeters");
        String status = request.query.get("status");
        List<Map<String, Object>> found = new ArrayList<>();
        List<Double> distances = new ArrayList<>();
        for (Map<String, Object> vehicle : vehicles) {
            Map<String, Object> at = (Map<String, Object>) vehicle.get("coordinates");
            double metres = distanceKm(latitude, longitude, (Double) at.get("latitude"), (Double) at.get("longitude")) * 1000;
            if (status != null && !status.equals(vehicle.get("status"))) continue;
            if (proximity != null && metres > Double.parseDouble(proximity)) continue;
            if (!covers(vehicle.get("fleetId"), latitude, longitude)) continue;
            int index = 0;
            while (index < distances.size() && distances.get(index) <= metres) index++;
            distances.add(index, metres);
            Map<String, Object> item = new LinkedHashMap<>(vehicle);
            item.remove("fleetId");
            item.remove("status");
            found.add(index, item);
        }
        return Reply.ok(found);
    }

    private boolean covers(Object fleetId, double latitude, double longitude) {
        for (Map<String, Object> fleet : fleets) {
            if (fleet.get("id").equals(fleetId)) {
                return distanceKm((Double) fleet.get("latitude"), (Double) fleet.get("longitude"), latitude, longitude)
                        <= (Double) fleet.get("radiusKm");
            }
        }
        return false;
    }

    /** The fleet of an offer made (its id), or null. */
    public synchronized Object fleetOf(String offerId) {
        Map<String, Object> trip = offers.get(offerId);
        return trip == null ? null : trip.get("fleetId");
    }

    /** The price of an offer made (its id) from a pickup to its trip's destination by its class's tariff, or null. */
    public synchronized Double priceOf(String offerId, double pickupLatitude, double pickupLongitude) {
        Map<String, Object> trip = offers.get(offerId);
        if (trip == null) return null;
        double km = distanceKm(pickupLatitude, pickupLongitude, (Double) trip.get("destinationLatitude"), (Double) trip.get("destinationLongitude"));
        return Math.round(((Double) trip.get("startCharge") + km * (Double) trip.get("perKm")) * 100) / 100.0;
    }

    @SuppressWarnings("unchecked")
    private Reply offers(Request request) {
        String offerType = request.group(1);
        double pickupLatitude = Double.parseDouble(request.query.get("pickupLatitude"));
        double pickupLongitude = Double.parseDouble(request.query.get("pickupLongitude"));
        double destinationLatitude = Double.parseDouble(request.query.get("destinationLatitude"));
        double destinationLongitude = Double.parseDouble(request.query.get("destinationLongitude"));
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> fleet : fleets) {
            double fromBase = distanceKm((Double) fleet.get("latitude"), (Double) fleet.get("longitude"), pickupLatitude, pickupLongitude);
            if (fromBase > (Double) fleet.get("radiusKm")) continue;
            int eta = (int) Math.ceil(fromBase / (Double) fleet.get("speedKmh") * 60);
            for (Map<String, Object> vehicleClass : (List<Map<String, Object>>) fleet.get("classes")) {
                if (!offerType.equals(vehicleClass.get("offerType"))) continue;
                String id = "offer-" + (offers.size() + 1);
                Map<String, Object> offer = new LinkedHashMap<>();
                offer.put("id", id);
                offer.put("fleetId", fleet.get("id"));
                offer.put("fleetType", fleet.get("fleetType"));
                offer.put("name", vehicleClass.get("name"));
                offer.put("eta", eta);
                Map<String, Object> properties = new LinkedHashMap<>();
                properties.put("companyName", fleet.get("companyName"));
                offer.put("properties", properties);
                list.add(offer);
                Map<String, Object> trip = new LinkedHashMap<>(vehicleClass);
                trip.put("destinationLatitude", destinationLatitude);
                trip.put("destinationLongitude", destinationLongitude);
                trip.put("fleetId", fleet.get("id"));
                offers.put(id, trip);
            }
        }
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("offers", list);
        return Reply.ok(reply);
    }

    private Reply eta(Request request) {
        double latitude = Double.parseDouble(request.query.get("latitude"));
        double longitude = Double.parseDouble(request.query.get("longitude"));
        Double quickest = null;
        for (Map<String, Object> fleet : fleets) {
            double fromBase = distanceKm((Double) fleet.get("latitude"), (Double) fleet.get("longitude"), latitude, longitude);
            if (fromBase > (Double) fleet.get("radiusKm")) continue;
            double minutes = fromBase / (Double) fleet.get("speedKmh") * 60;
            if (quickest == null || minutes < quickest) quickest = minutes;
        }
        if (quickest == null) return Reply.error(404, "ETA-404", "No fleet covers the point");
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("duration", quickest);
        return Reply.ok(reply);
    }

    private Reply fare(Request request) {
        @SuppressWarnings("unchecked")
        Map<String, Object> body = request.json(Map.class);
        Map<String, Object> trip = body == null ? null : offers.get(String.valueOf(body.get("offerId")));
        if (trip == null) return Reply.error(404, "FARE-404", "No offer " + (body == null ? null : body.get("offerId")));
        Object pickup = body.get("pickup");
        if (!(pickup instanceof Map) || !(((Map<?, ?>) pickup).get("latitude") instanceof Number)
                || !(((Map<?, ?>) pickup).get("longitude") instanceof Number)) {
            return Reply.error(400, "FARE-400", "The pickup needs its point");
        }
        double price = priceOf(String.valueOf(body.get("offerId")), ((Number) ((Map<?, ?>) pickup).get("latitude")).doubleValue(),
                ((Number) ((Map<?, ?>) pickup).get("longitude")).doubleValue());
        Map<String, Object> fare = new LinkedHashMap<>();
        String fareType = (String) trip.get("fareType");
        fare.put("type", fareType);
        fare.put("price", price);
        fare.put("roundedPrice", (double) Math.round(price));
        if ("RANGE".equals(fareType)) {
            fare.put("minimumFare", Math.floor(price * RANGE_LOW));
            fare.put("maximumFare", Math.ceil(price * RANGE_HIGH));
        }
        return Reply.ok(fare);
    }

    private static double distanceKm(double latitude1, double longitude1, double latitude2, double longitude2) {
        double dLatitude = Math.toRadians(latitude2 - latitude1);
        double dLongitude = Math.toRadians(longitude2 - longitude1);
        double a = Math.pow(Math.sin(dLatitude / 2), 2)
                + Math.cos(Math.toRadians(latitude1)) * Math.cos(Math.toRadians(latitude2)) * Math.pow(Math.sin(dLongitude / 2), 2);
        return 2 * EARTH_RADIUS_KM * Math.asin(Math.sqrt(a));
    }
}
